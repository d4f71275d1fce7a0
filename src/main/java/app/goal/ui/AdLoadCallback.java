package app.goal.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kr.co.brivitia.bokgi.goal.WheelOneActivity;

/**
 * Reward of WheelOneActivity's rewarded ad: the wheel values are saved and the screen closes.
 */
public final class AdLoadCallback implements OnUserEarnedRewardListener {

    public final WheelOneActivity activity;

    public AdLoadCallback(WheelOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        activity.saveAndFinish();
    }
}
