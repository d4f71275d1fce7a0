/*
 * Receives the load result of a rewarded interstitial ad for BackupFileActivity and shares it
 * through the activity's rewardedAd field.
 */
package app.settings;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import kr.co.brivitia.bokgi.settings.BackupFileActivity;

public class BackupAdCallback extends RewardedInterstitialAdLoadCallback {
    public final BackupFileActivity backupActivity;

    public BackupAdCallback(BackupFileActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        RewardedInterstitialAd interstitialAd = ad;
        backupActivity.rewardedAd = interstitialAd;
        // The full-screen callback is given this loader rather than the ad, because it reaches the
        // activity through loader.backupActivity to clear the field and to load the next ad.
        interstitialAd.setFullScreenContentCallback(new BackupFullScreenAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load sets the field to null, so the activity holds no ad instead of a previous
        // one.
        backupActivity.rewardedAd = null;
    }
}
