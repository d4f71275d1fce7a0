/*
 * Runs once the mobile ads SDK finishes initializing and decides whether to load a rewarded
 * interstitial ad for the DiaryActivity. The load is skipped when any purchase flag or the test
 * flag is set, or while the trial is running; otherwise an AdLoadCallback receives the loaded ad.
 */
package app.blockorder;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import kr.co.brivitia.bokgi.diary.DiaryActivity;

import org.threeten.bp.LocalDate;

public final class AdRequestListener implements OnInitializationCompleteListener {

    public final DiaryActivity activity;

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        DiaryActivity diaryActivity = this.activity;
        // Ads are only requested when no pass is active.
        if (!diaryActivity.purchasedLifetime && !diaryActivity.purchasedYear && !diaryActivity.purchasedMonth && !diaryActivity.purchasedHalf && !diaryActivity.purchased3Month && !diaryActivity.purchasedSaleYear && !LocalDate.now().isBefore(diaryActivity.trialEndDate) && !diaryActivity.purchasedTest) {
            // The trial counts as running only while today is strictly before trialEndDate, so on
            // trialEndDate itself the ad is requested.
            Log.d("", "Request Ad!!!");
            AdRequest request = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(diaryActivity, diaryActivity.adUnitId, request, new AdLoadCallback(diaryActivity));
        } else {
            Log.d("", "Plus Pass");
        }
    }

    public AdRequestListener(DiaryActivity activity) {
        this.activity = activity;
    }

}
