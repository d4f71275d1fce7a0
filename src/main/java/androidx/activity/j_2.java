package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.List;

/** R8 outline of app helpers: billing list steps, screen metrics, images by name and a pref log. */
public final class j_2 {

    public static void h(Activity activity, DisplayMetrics metrics) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }
}
