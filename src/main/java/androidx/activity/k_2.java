package androidx.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/** R8 outline of app helpers: string building and backgrounds by name. */
public final class k_2 {

    public static String c(String prefix, int value) {
        return prefix + value;
    }

    public static StringBuilder d(String a, String b) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        return builder;
    }
}
