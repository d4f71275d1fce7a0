/*
 * Saves the haptic switch state and restyles the owning settings screen.
 */
package app.stats;

import android.widget.CompoundButton;

public final class HapticSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    public final SettingsFragment owner;

    public HapticSwitchListener(SettingsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean value)
    {
        // The value is stored inverted: switching on saves offHaptick as false, and switching off
        // saves true.
        owner.prefs.edit().putBoolean("offHaptick", !value).apply();
        owner.applyTheme(owner.rootView);
    }
}
