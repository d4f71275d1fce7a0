/*
 * Follows a shown rewarded interstitial for BackupFileActivity through the loader's backupActivity
 * reference. Showing the ad clears the activity's rewardedAd, and closing it starts a new load
 * with a new BackupAdCallback, so each closed ad is followed by a request for the next one.
 */
package app.settings;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.Objects;

import kr.co.brivitia.bokgi.settings.BackupFileActivity;

public class BackupFullScreenAdCallback extends FullScreenContentCallback {
    public final BackupAdCallback loader;

    public BackupFullScreenAdCallback(BackupAdCallback loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Once the ad shows, the field is cleared, so the same object is not used again.
        loader.backupActivity.rewardedAd  = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // When the ad fails to show, the failure is only logged: rewardedAd stays set and no new
        // load starts here.
        Log.d("", "Ad failed to show.");
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        final BackupFileActivity activity = this.loader.backupActivity;
        Objects.requireNonNull(activity);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // The new load uses the activity's adUnitId and a default request, and the new callback
        // stores its result back in rewardedAd.
        RewardedInterstitialAd.load(activity, activity.adUnitId, adRequest, new BackupAdCallback(activity));
      }
}
