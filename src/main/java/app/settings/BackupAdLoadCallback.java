package app.settings;

import kr.co.brivitia.bokgi.settings.BackupActivity;

/**
 * Load callback for the backup screen. It keeps the loaded object on BackupActivity.
 */
public class BackupAdLoadCallback extends e5.b_2 {
    public final BackupActivity backupActivity;

    public BackupAdLoadCallback(BackupActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public void W(Object ad) {
        l5.b_2 interstitialAd = (l5.b_2) ad;
        // The object is stored on the activity, then given an AdShowCallback that points back to
        // this loader.
        backupActivity.interstitialAd = interstitialAd;
        interstitialAd.c(new AdShowCallback(this));
    }

    @Override
    public void U(u4.j_2 loadAdError) {
        // A failed load clears the field, so the activity never keeps an earlier object.
        backupActivity.interstitialAd = null;
    }
}
