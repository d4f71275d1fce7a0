package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.support.AppUtils;

/** R8 outline of app helpers: skin tints, backgrounds by name and debug logs. */
public final class a_2 {

    /** Tints the view's background with the skin colour prefix + skin (for example "icon_2_" + 3). */
    public static void e(Context context, int skin, String prefix, View view) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(AppUtils.getColorId(context, skin, prefix)));
    }
}
