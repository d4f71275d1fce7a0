package app.settings;

import android.util.Log;

import java.util.Objects;

import kr.co.brivitia.bokgi.settings.BackupFileActivity;

/**
 * Attached by BackupAdCallback to the object it loaded. It works on that loader's
 * BackupFileActivity.
 */
public class BackupFullScreenAdCallback extends p6.k0_2 {
    public final BackupAdCallback loader;

    public BackupFullScreenAdCallback(BackupAdCallback loader) {
        this.loader = loader;
    }

    @Override
    public void X() {
        // After X the field is cleared, so the same object is not used again.
        loader.backupActivity.interstitialAd  = null;
    }

    @Override
    public void V(u4.a_2 adError) {
        Log.d("", "Ad failed to show.");
    }

    @Override
    public void T()
    {
        final BackupFileActivity activity = this.loader.backupActivity;
        Objects.requireNonNull(activity);
        u4.e.a_2 builder = new u4.e.a_2();
        u4.e adRequest = new u4.e(builder);
        // A new BackupAdCallback refills the activity field once the next load succeeds.
        l5.b_2.b(activity, activity.adUnitId, adRequest, new BackupAdCallback(activity));
      }
}
