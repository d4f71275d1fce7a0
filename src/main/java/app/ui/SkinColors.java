package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

import app.support.AppUtils;

/** Skin colours applied to views. */
public final class SkinColors {

    /** Tints the view's background with the skin colour prefix + skin (for example "icon_2_" + 3). */
    public static void tintBackground(Context context, int skin, String prefix, View view) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(AppUtils.getColorId(context, skin, prefix)));
    }
}
