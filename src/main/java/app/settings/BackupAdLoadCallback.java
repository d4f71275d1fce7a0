/*
 * Follows the same load flow for BackupActivity: a loaded rewarded interstitial is stored in the
 * activity's interstitialAd field and gets an AdShowCallback built from this loader.
 */
package app.settings;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import kr.co.brivitia.bokgi.settings.BackupActivity;

public class BackupAdLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final BackupActivity backupActivity;

    public BackupAdLoadCallback(BackupActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        RewardedInterstitialAd interstitialAd = ad;
        backupActivity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new AdShowCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // After a failed load interstitialAd is null, so the activity does not keep an ad from an
        // earlier load.
        backupActivity.interstitialAd = null;
    }
}
