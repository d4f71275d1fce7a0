package app.settings;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import kr.co.brivitia.bokgi.settings.BackupActivity;

public class AdShowCallback extends FullScreenContentCallback {
    public final BackupAdLoadCallback holder;
    public AdShowCallback(BackupAdLoadCallback holder) {
        this.holder = holder;
    }
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("", "Ad failed to show.");
    }
    /**
     * Once the ad shows, the activity drops its reference to it.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        holder.backupActivity.interstitialAd = null;
    }

    /**
     * When the ad is dismissed, a new one is requested with the same adUnitId; a fresh
     * BackupAdLoadCallback receives it.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        BackupActivity backupActivity = holder.backupActivity;
        String adUnitId = backupActivity.adUnitId;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        RewardedInterstitialAd.load(backupActivity, adUnitId, adRequest, new BackupAdLoadCallback(backupActivity));
    }
}
