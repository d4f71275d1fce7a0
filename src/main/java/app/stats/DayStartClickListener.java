/*
 * Handles a choice in the week-start dialog: it shows the chosen day name on the settings button,
 * stores whether an entry other than the first was picked, and broadcasts an update to the placed
 * instances of three home-screen widget classes so they redraw.
 */
package app.stats;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.util.Objects;

import kr.co.brivitia.bokgi.widget.AppWidget1;
import kr.co.brivitia.bokgi.widget.AppWidget2;
import kr.co.brivitia.bokgi.widget.AppWidget3;

public final class DayStartClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final String[] dayNames;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Objects.requireNonNull(fragment);
        Log.d("", "days======>[" + dayNames[which] + "]");
        fragment.startWeekButton.setText(dayNames[which]);
        // dayStart is false only for index 0; any other index, e.g. 1, stores true. which must
        // fall within dayNames, or the lookups above throw.
        fragment.prefs.edit().putBoolean("dayStart", which != 0).apply();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(fragment.getContext());
        // The three blocks differ only in the provider class; each sends APPWIDGET_UPDATE with
        // that provider's ids under appWidgetIds, the extra key AppWidgetManager defines for
        // widget ids. An empty id array still sends the broadcast.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(fragment.getContext(), AppWidget1.class));
        Intent intent = new Intent(fragment.getContext(), AppWidget1.class);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("appWidgetIds", appWidgetIds);
        // The fragment must be attached here, since getActivity supplies the broadcast sender.
        fragment.getActivity().sendBroadcast(intent);
        int[] appWidgetIds2 = appWidgetManager.getAppWidgetIds(new ComponentName(fragment.getContext(), AppWidget2.class));
        Intent intent2 = new Intent(fragment.getContext(), AppWidget2.class);
        intent2.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent2.putExtra("appWidgetIds", appWidgetIds2);
        fragment.getActivity().sendBroadcast(intent2);
        int[] appWidgetIds3 = appWidgetManager.getAppWidgetIds(new ComponentName(fragment.getContext(), AppWidget3.class));
        Intent intent3 = new Intent(fragment.getContext(), AppWidget3.class);
        intent3.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        intent3.putExtra("appWidgetIds", appWidgetIds3);
        fragment.getActivity().sendBroadcast(intent3);
    }

    public DayStartClickListener(SettingsFragment fragment, String[] dayNames) {
        this.fragment = fragment;
        this.dayNames = dayNames;
    }
}
