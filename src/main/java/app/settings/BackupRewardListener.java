package app.settings;

import android.util.Log;

import h6.j80;

import kr.co.brivitia.bokgi.settings.BackupActivity;

public class BackupRewardListener implements u4.m_2 {
    public final BackupActivity backupActivity;

    public BackupRewardListener(BackupActivity backupActivity) {
        this.backupActivity = backupActivity;
    }

    @Override
    public void g(j80 rewardItem) {
        // 리워드 지급
        Log.d("", "리워드광고 완료");

        // The reward item is never read. Getting the callback is enough to start the backup.
        backupActivity.startBackup();
    }
}
