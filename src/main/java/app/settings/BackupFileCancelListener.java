/*
 * A dialog button handler for BackupFileActivity that only sets the activity's running flag to
 * Boolean.FALSE. It does not read the dialog or check which button was pressed.
 */
package app.settings;

import android.content.DialogInterface;

import kr.co.brivitia.bokgi.settings.BackupFileActivity;

public final class BackupFileCancelListener implements DialogInterface.OnClickListener {

    public final BackupFileActivity backupFileActivity;

    public BackupFileCancelListener(BackupFileActivity backupFileActivity) {
        this.backupFileActivity = backupFileActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        backupFileActivity.running = Boolean.FALSE;

    }
}
