package cache;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kr.co.brivitia.bokgi.diary.DiaryActivity;

/**
 * Reward listener of DiaryActivity's rewarded ad: once the reward is earned, the diary is saved.
 */
public final class DeleteConfirmListener implements OnUserEarnedRewardListener {
    public final DiaryActivity activity;

    public DeleteConfirmListener(DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The reward item is never read. Getting the callback is enough to save the diary.
        activity.saveDiary();
    }
}
