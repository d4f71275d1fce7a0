package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class LocaleUtils {
    /**
     * Looks up a string in languageCode through a copied configuration, so the activity's own
     * locale stays unchanged.
     */
    public static String getLocalizedString(Activity activity, int resourceId, String languageCode) {
        // Set the locale
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(new Locale(languageCode));
        Context localizedContext = activity.createConfigurationContext(config);

        // Retrieve and return the localized string
        return localizedContext.getResources().getString(resourceId);
    }

    /** Shows string resId in the language stored under key. */
    public static void setLocalizedText(SharedPreferences prefs, String key, String def, Activity activity, int resId,
                                        TextView view) {
        view.setText(LocaleUtils.getLocalizedString(activity, resId, prefs.getString(key, def)));
    }

    /** Shows string resId in the language stored under key on view, then returns the view with id nextId. */
    public static View setLocalizedTextAndFind(SharedPreferences prefs, String key, String def, Activity activity,
                                               int resId, TextView view, int nextId) {
        view.setText(LocaleUtils.getLocalizedString(activity, resId, prefs.getString(key, def)));
        return activity.findViewById(nextId);
    }

    /** Appends string resId in the language stored under key, then tail. */
    public static void appendLocalizedText(SharedPreferences prefs, String key, String def, Activity activity, int resId,
                                           StringBuilder builder, String tail) {
        builder.append(LocaleUtils.getLocalizedString(activity, resId, prefs.getString(key, def)));
        builder.append(tail);
    }

    /** Adds string resId in the language stored under key to list. */
    public static void addLocalizedText(SharedPreferences prefs, String key, String def, Activity activity, int resId,
                                        List<String> list) {
        list.add(LocaleUtils.getLocalizedString(activity, resId, prefs.getString(key, def)));
    }
}
