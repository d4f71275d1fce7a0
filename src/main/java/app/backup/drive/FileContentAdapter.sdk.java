// SDK branches of app.backup.drive.FileContentAdapter (R8 lambda group), moved out of
// FileContentAdapter.java (cut, not copied): Crashlytics report encoder and JSON file reader, and an
// RxJava predicate. Kept verbatim; this file is not part of the build (see README).
package app.backup.drive;

import android.util.Base64;
import android.util.JsonReader;
import ea.a0;
import ea.f_2;
import f4.e;
import app.backup.drive.d_2;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

// The instances are in FileContentAdapter.java.
public final class FileContentAdapter implements d_2.a_2, e, pd.d_2 {

    @Override
    public Object apply(Object o) {
        a0 fileContent = (a0) o;

        String content = ia.a_2.b.h(fileContent);

        // UTF-8 is named explicitly so the bytes do not depend on the platform default charset.
        return content.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public boolean test(Object valid) {
        // Passes only when the value is false; the argument must be a non-null Boolean.
        return !(Boolean) valid;
    }

    /** Reads a file entry with its name and Base64 contents. */
    @Override
    public Object b(JsonReader reader) throws IOException {
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        // Unknown keys are skipped so extra fields do not break parsing.
        while (reader.hasNext()) {
            String name = reader.nextName();
            Objects.requireNonNull(name);
            if (name.equals("filename")) {
                filename = reader.nextString();
                Objects.requireNonNull(filename, "Null filename");
            } else if (name.equals("contents")) {
                // Base64.decode throws IllegalArgumentException on malformed input.
                contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                Objects.requireNonNull(contents, "Null contents");
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Gathers every missing field before failing, e.g. both absent gives "Missing required
        // properties: filename contents".
        String missing;
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = missing + " contents";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new f_2(filename, contents, null);
    }
}
