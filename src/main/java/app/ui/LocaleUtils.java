package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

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

}
