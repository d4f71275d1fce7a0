package app.blockorder;

import kr.co.brivitia.bokgi.diary.DiaryActivity;

public class AdLoadCallback extends e5.b_2 {
    @Override
    public void U(u4.j_2 adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void W(Object loaded) {
        l5.b_2 interstitialAd = (l5.b_2) loaded;
        activity.interstitialAd = interstitialAd;
        // The ad is stored before its callback is attached. A failed load clears any ad stored
        // earlier.
        interstitialAd.c(new AdCallback(this));
    }


    public AdLoadCallback(DiaryActivity activity) {
        this.activity = activity;
    }

    public final DiaryActivity activity;
}
