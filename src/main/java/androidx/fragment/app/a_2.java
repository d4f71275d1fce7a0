package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.LocaleUtils;
import feedback.ClickFeedback;

/** R8 outline of app helpers: localized texts, backgrounds by name and string building. */
public final class a_2 {

    public static String f(String a, String b) {
        return a + b;
    }

    public static String h(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder i(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    public static void o(StringBuilder builder, String a, long value, String b) {
        builder.append(a);
        builder.append(value);
        builder.append(b);
    }
}
