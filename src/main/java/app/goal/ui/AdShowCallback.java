package app.goal.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kr.co.brivitia.bokgi.goal.WheelOneActivity;

/**
 * Load result of WheelOneActivity's rewarded ad: the ad is kept for the reward dialog, or cleared
 * so that saving goes ahead without one.
 */
public final class AdShowCallback extends RewardedAdLoadCallback {

    public final WheelOneActivity activity;

    public AdShowCallback(WheelOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        activity.rewardAd = ad;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        activity.rewardAd = null;
    }
}
