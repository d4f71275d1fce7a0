package app.settings;

import android.util.Log;

import h6.j80;

import kr.co.brivitia.bokgi.settings.BackupFileActivity;

public class BackupRewardRetryListener implements u4.m_2 {
    public final BackupFileActivity backupActivity;

    public BackupRewardRetryListener(BackupFileActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public void g(j80 rewardItem) {
        // 리워드 지급
        Log.d("", "리워드광고 완료");

        // The reward item is never read. Getting the callback is enough to run backupAndUpload.
        backupActivity.backupAndUpload();
    }
}
