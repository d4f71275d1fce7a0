package app.settings;

import android.util.Log;

import kr.co.brivitia.bokgi.settings.BackupActivity;

public class AdShowCallback extends p6.k0_2 {
    public final BackupAdLoadCallback holder;
    public AdShowCallback(BackupAdLoadCallback holder) {
        this.holder = holder;
    }
    @Override
    public void V(u4.a_2 adError) {
        Log.d("", "Ad failed to show.");
    }
    /**
     * X drops the activity's reference to the current interstitial.
     */
    @Override
    public void X() {
        holder.backupActivity.interstitialAd = null;
    }

    /**
     * T requests a new interstitial with the same adUnitId; a fresh BackupAdLoadCallback receives
     * it.
     */
    @Override
    public void T() {
        BackupActivity backupActivity = holder.backupActivity;
        String adUnitId = backupActivity.adUnitId;
        u4.e.a_2 requestBuilder = new u4.e.a_2();
        u4.e adRequest = new u4.e(requestBuilder);
        l5.b_2.b(backupActivity, adUnitId, adRequest, new BackupAdLoadCallback(backupActivity));
    }
}
