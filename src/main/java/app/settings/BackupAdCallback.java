package app.settings;

import kr.co.brivitia.bokgi.settings.BackupFileActivity;

/**
 * Load callback for the backup file screen. After each successful load it chains a
 * BackupFullScreenAdCallback.
 */
public class BackupAdCallback extends e5.b_2 {
    public final BackupFileActivity backupActivity;

    public BackupAdCallback(BackupFileActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public void W(Object ad) {
        l5.b_2 interstitialAd = (l5.b_2) ad;
        // The object is stored on the activity, then given a callback that can request the next
        // one.
        backupActivity.interstitialAd = interstitialAd;
        interstitialAd.c(new BackupFullScreenAdCallback(this));
    }

    @Override
    public void U(u4.j_2 loadAdError) {
        // A failed load leaves the field null, so there is nothing stale to show.
        backupActivity.interstitialAd = null;
    }
}
