package app.blockorder;

import android.util.Log;

import kr.co.brivitia.bokgi.diary.DiaryActivity;

/**
 * The status argument is ignored. Pass flags and the trial end date are read when the callback
 * runs.
 */
public final class AdRequestListener implements z4.b_2 {

    public final DiaryActivity activity;

    @Override
    public final void a(z4.a_2 status) {
        DiaryActivity diaryActivity = this.activity;
        // Ads are only requested when no pass is active.
        if (!diaryActivity.purchasedLifetime && !diaryActivity.purchasedYear && !diaryActivity.purchasedMonth && !diaryActivity.purchasedHalf && !diaryActivity.purchased3Month && !diaryActivity.purchasedSaleYear && !ec.b_2.d().u.K0(diaryActivity.trialEndDate) && !diaryActivity.purchasedTest) {
            Log.d("", "Request Ad!!!");
            u4.e.a_2 builder = new u4.e.a_2();
            u4.e request = new u4.e(builder);
            // AdLoadCallback stores the loaded ad on the activity, or clears it on failure.
            l5.b_2.b(diaryActivity, diaryActivity.adUnitId, request, new AdLoadCallback(diaryActivity));
        } else {
            Log.d("", "Plus Pass");
        }
    }

    public AdRequestListener(DiaryActivity activity) {
        this.activity = activity;
    }

}
