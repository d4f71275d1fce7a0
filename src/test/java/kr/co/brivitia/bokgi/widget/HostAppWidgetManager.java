package kr.co.brivitia.bokgi.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The widget host as a device runs it: an update addressed to a provider reaches every widget of
 * that provider (Robolectric's own shadow only applies updates addressed by widget id).
 */
@Implements(AppWidgetManager.class)
public class HostAppWidgetManager extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        for (int id : getAppWidgetIds(provider)) {
            updateAppWidget(id, views);
        }
    }
}
