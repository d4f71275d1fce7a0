/*
 * Holds the automatic data-collection flag for one app id, resolved once in the constructor. The
 * preference file lives in device-protected storage and is named per app id.
 * readAutomaticDataCollectionEnabled checks that file first, then the app's manifest meta-data,
 * and otherwise falls back to true. The field is not final, but nothing shown here updates it
 * after construction.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

public class DataCollectionConfig {

    public final Publisher callback;
    public final Context context;
    public boolean dataCollectionEnabled;
    public final SharedPreferences prefs;

    public DataCollectionConfig(Context application, String appId, Publisher collectionCallback) {
        this.context = ContextCompat.createDeviceProtectedStorageContext(application);
        // Appending appId gives each app id its own preference file, so separate instances never
        // share the stored flag.
        this.prefs = this.context.getSharedPreferences("com.google.firebase.common.prefs:" + appId, Context.MODE_PRIVATE);
        this.callback = collectionCallback;
        this.dataCollectionEnabled = readAutomaticDataCollectionEnabled();
    }

    // A stored preference wins over the manifest meta-data; enabled when neither is set.
    private boolean readAutomaticDataCollectionEnabled() {
        if (this.prefs.contains("firebase_data_collection_default_enabled")) {
            // The default of true is never used, because the contains check above guarantees the
            // key exists.
            return this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
        }
        try {
            PackageManager packageManager = this.context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 128);
                if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                    // Bundle.getBoolean returns false when the key holds a non-boolean value, so a
                    // mistyped manifest entry disables collection.
                    return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                }
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package's own info cannot be found, this is treated as having no setting, and
            // collection stays enabled.
            return true;
        }
    }
}
