/*
 * Dialog click handler that sets the BackupActivity's isRunning flag to false, whichever button
 * was pressed.
 */
package app.settings;

import android.content.DialogInterface;

import kr.co.brivitia.bokgi.settings.BackupActivity;

public final class BackupDisableClickListener implements DialogInterface.OnClickListener {
    public final BackupActivity activity;

    public BackupDisableClickListener(BackupActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.isRunning = false;
    }
}
