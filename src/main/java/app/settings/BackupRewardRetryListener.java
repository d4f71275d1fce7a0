/*
 * A reward listener for BackupFileActivity. When the user earns the ad reward, it logs the event
 * and calls backupAndUpload. The type and amount of the reward are never read.
 */
package app.settings;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kr.co.brivitia.bokgi.settings.BackupFileActivity;

public class BackupRewardRetryListener implements OnUserEarnedRewardListener {
    public final BackupFileActivity backupActivity;

    public BackupRewardRetryListener(BackupFileActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // 리워드 지급
        Log.d("", "리워드광고 완료");

        backupActivity.backupAndUpload();
    }
}
