package app.blockorder;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import kr.co.brivitia.bokgi.diary.DiaryActivity;

/**
 * Callbacks for an ad loaded by AdLoadCallback. Dismissal requests a fresh ad with the same unit
 * id, showing drops the stored ad, and a failure to show only logs.
 */
public class AdCallback extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        DiaryActivity activity = owner.activity;
        AdRequest request = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(activity, activity.adUnitId, request, new AdLoadCallback(activity));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.activity.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("", "Ad failed to show.");
    }


    public AdCallback(AdLoadCallback owner) {
        this.owner = owner;
    }

    public final AdLoadCallback owner;
}
