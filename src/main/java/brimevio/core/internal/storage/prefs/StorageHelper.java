/*
 * Opens the private "brimevio" SharedPreferences through the application context.
 */
package brimevio.core.internal.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push service's own preferences.
 */
public class StorageHelper {
    public SharedPreferences preferences;

    public StorageHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("brimevio", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new helper on every call rather than caching one; every helper opens the same
     * preferences file.
     */
    public static StorageHelper getInstance(Context context) {
        return new StorageHelper(context);
    }
}
