/*
 * Saves a switch change to the BackupActivity's preferences.
 */
package app.settings;

import android.util.Log;
import android.widget.CompoundButton;

import kr.co.brivitia.bokgi.settings.BackupActivity;

public final class BackupNotiSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final BackupActivity activity;


    public BackupNotiSwitchListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean status) {
        Log.d("", "status=====>" + status);
        // The value is stored inverted: turning the switch on writes false to offBackupNoti, and
        // turning it off writes true.
        activity.prefs.edit().putBoolean("offBackupNoti", !status).apply();

    }
}
