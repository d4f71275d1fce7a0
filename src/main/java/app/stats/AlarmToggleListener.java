/*
 * Reacts to the alarm switch on the settings screen: it shows or hides the alarm time button and a
 * second image button, stores the inverted state under offAlram, then reschedules the alarm.
 */
package app.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import app.ui.AlarmScheduler;

public final class AlarmToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final ImageButton button;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor;
        if (isChecked) {
            fragment.alarmTimeButton.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            // offAlram holds the opposite of isChecked, so a checked switch writes false.
            editor = fragment.prefs.edit().putBoolean("offAlram", false);
        } else {
            fragment.alarmTimeButton.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            editor = fragment.prefs.edit().putBoolean("offAlram", true);
        }
        editor.apply();
        Context context = fragment.context;
        // Rescheduling runs on both branches after apply, using the time read back from
        // AlarmScheduler.getAlarmTime.
        AlarmScheduler.scheduleAlarm(context, AlarmScheduler.getAlarmTime(context));
    }

    public AlarmToggleListener(SettingsFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }
}
