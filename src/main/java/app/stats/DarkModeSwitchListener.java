/*
 * Responds to the dark-mode switch by saving its new state, restyling the owning settings screen,
 * and then asking three home-screen widget providers to redraw. Each widget refresh follows the
 * same pattern: it looks up the provider's current widget ids and broadcasts an update intent
 * carrying those ids to that provider.
 */
package app.stats;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CompoundButton;

import kr.co.brivitia.bokgi.widget.AppWidget1;
import kr.co.brivitia.bokgi.widget.AppWidget2;
import kr.co.brivitia.bokgi.widget.AppWidget3;

public final class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    public final SettingsFragment owner;

    public DarkModeSwitchListener(SettingsFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean value) {
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new value, so reads made right after this line see it.
        owner.prefs.edit().putBoolean("darkMode", value).apply();
        owner.applyTheme(owner.rootView);

        // widget1 update
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(owner.getContext());
        ComponentName appWidget= new ComponentName(owner.getContext(), AppWidget1.class);
        // Can be empty when no widget of this kind is placed. The broadcast is still sent in that
        // case.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(appWidget);
        Intent refreshIntent = new Intent(owner.getContext(), AppWidget1.class);
        refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // getActivity() returns null while the fragment is detached, so these broadcasts depend on
        // the fragment being attached when the switch changes.
        owner.getActivity().sendBroadcast(refreshIntent);

        // widget2 update
        int[] markDayIds = appWidgetManager.getAppWidgetIds(new ComponentName(owner.getContext(), AppWidget2.class));
        Intent markDay = new Intent(owner.getContext(), AppWidget2.class);
        markDay.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        markDay.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, markDayIds);
        owner.getActivity().sendBroadcast(markDay);

        // widget3 update
        int[] photoIds = appWidgetManager.getAppWidgetIds(new ComponentName(owner.getContext(), AppWidget3.class));
        Intent photo = new Intent(owner.getContext(), AppWidget3.class);
        photo.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        photo.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, photoIds);
        owner.getActivity().sendBroadcast(photo);
    }
}
