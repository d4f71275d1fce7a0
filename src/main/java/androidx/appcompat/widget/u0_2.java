package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingFlowParams;

import java.util.List;

import app.ui.LocaleUtils;

/** R8 outline of app helpers: resources by name, localized texts, boolean prefs and billing flow params. */
public final class u0_2 {

    public static void n(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
