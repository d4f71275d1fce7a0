/*
 * Receives the result of loading a rewarded interstitial ad for a DiaryActivity. On success the ad
 * is stored on the activity and given an AdCallback that points back here; on failure the stored
 * ad is cleared.
 */
package app.blockorder;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import kr.co.brivitia.bokgi.diary.DiaryActivity;

public class AdLoadCallback extends RewardedInterstitialAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new AdCallback(this));
    }


    public AdLoadCallback(DiaryActivity activity) {
        this.activity = activity;
    }

    public final DiaryActivity activity;
}
