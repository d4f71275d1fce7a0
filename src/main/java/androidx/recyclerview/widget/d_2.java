package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/** R8 outline of app helpers: string building and backgrounds by name. */
public final class d_2 {

    public static String g(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }
}
