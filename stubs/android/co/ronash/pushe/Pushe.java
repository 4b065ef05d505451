// Stands in for co.ronash.pushe.Pushe, the push service SDK's entry (not served here): initialize and the push id.
package co.ronash.pushe;

import android.content.Context;

import java.util.UUID;

import brimevio.core.PusheSettings;
import brimevio.core.internal.storage.prefs.StorageHelper;

public final class Pushe {

    /** Registers the device with the push service: it gets a push id, kept from then on. */
    public static void initialize(Context context, boolean showDialog) {
        if (getPusheId(context) == null) {
            String id = "pid_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            StorageHelper.getInstance(context).preferences.edit().putString("$instance_id", id).commit();
        }
    }

    public static String getPusheId(Context context) {
        return PusheSettings.getInstance(context).getInstanceId();
    }
}
