// SDK branches of app.backup.drive.FileQueryCallbacks (R8 lambda group), moved out of
// FileQueryCallbacks.java (cut, not copied): Firebase In-App Messaging / RxJava mappers, a FIAM flag
// setter and Crashlytics' JSON report reader. Kept verbatim; this file is not part of the build
// (see README).
package app.backup.drive;

import android.util.JsonReader;
import app.backup.drive.d_2;
import cache.v_2;
import java.io.IOException;
import k6.q_2;
import kd.i_2;
import s.f_2;
import reactive.operators.m_2;

// Field kind, the instances and the constructor are in FileQueryCallbacks.java.
public final class FileQueryCallbacks implements d_2.a_2, pd.a_2, pd.c_2, r8.b_2 {

    @Override
    public Object apply(Object o) {
        // Only kinds 2 and 3 have their own mapping; every other kind returns ud.c_2.a.
        switch (kind) {
            case 2:
                return ((xb.a_2) o).z();
            case 3: {
                wb.c_2 content = (wb.c_2) o;
                int messageType = f_2.c(content.x().B());
                i_2 disposable;
                // Only message types 0 to 3 are passed on; any other type is logged and replaced
                // by i_2.f().
                if (messageType != 0 && messageType != 1
                        && messageType != 2 && messageType != 3) {
                    q_2.m("Filtering non-displayable message");
                    disposable = i_2.f();
                } else {
                    disposable = new m_2<>(content);
                }
                return disposable;
            }
            default:
                return ud.c_2.a;
        }
    }

    @Override
    public void run() {
        // Sets the flag regardless of kind.
        v_2.j = true;
    }

    @Override
    public Object b(JsonReader reader) throws IOException {
        // Parsing is the same for every kind and is delegated to d_2.b.
        return d_2.b(reader);
    }
}
