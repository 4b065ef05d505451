/*
 * Holds the push service's settings in one process-wide instance. Each getInstance call repoints
 * that instance at the caller's application context. It reads and writes the token, token state,
 * sender id and instance id in the preferences that StorageHelper opens. The sender id comes from
 * the stored value when present; otherwise it is parsed from the manifest meta-data token and
 * saved. The log level is read from manifest meta-data and kept in a static field shared by all
 * callers.
 */
package brimevio.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import co.ronash.pushe.j.m;

import brimevio.core.internal.storage.prefs.StorageHelper;

public class PusheSettings {
    public static volatile PusheSettings instance;
    public static int logLevel = 0;
    public Context context;

    /**
     * Returns the part after the first underscore of the co.ronash.pushe.token meta-data, up to
     * any next underscore, so "abc_12345" gives "12345". Each check that fails throws m with its
     * own message.
     */
    public static String readSenderIdFromManifest(Context context) throws m {
        String token;
        try {
            token = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("co.ronash.pushe.token");
        } catch (PackageManager.NameNotFoundException e) {

            throw new m("packageName " + context.getPackageName() + " can not be found");
        }

        if (token == null) {

            throw new m("provided token is null");
        } else if (token.isEmpty()) {

            throw new m("provided token is empty");
        } else {
            String senderId = null;
            try {
                // A token with no underscore leaves senderId null. A token like "abc_" splits to a
                // single part, so index 1 throws and is reported as a bad token.
                if (token.contains("_")) {
                    senderId = token.split("_")[1];
                }
            } catch (Exception e) {

                throw new m("provided token problem - bad token - " + e.getLocalizedMessage());
            }
            if (senderId == null) {

                throw new m("provided senderId is null");
            } else if (senderId.isEmpty()) {

                throw new m("provided senderId is empty");
            } else {
                try {
                    // The id is parsed only to check that it is numeric; the unparsed string is
                    // what gets returned, so leading zeros are kept.
                    Long.parseLong(senderId.replaceAll("", ""));
                    return senderId;
                } catch (NumberFormatException e) {

                    throw new m("provided senderId is not a valid integer");
                }
            }
        }
    }

    public static void saveTokenState(Context context, int tokenState) {
        StorageHelper.getInstance(context).preferences.edit().putInt("$token_state", tokenState).apply();
    }

    public PusheSettings(Context context) throws NullPointerException {
        this.context = context;
    }

    /**
     * Creation is double-checked on the volatile field. After that, the context is replaced on
     * every call, so the instance always uses the application context of the latest caller.
     */
    public static PusheSettings getInstance(Context context) {
        if (PusheSettings.instance == null) {
            synchronized (PusheSettings.class) {
                if (PusheSettings.instance == null) {
                    PusheSettings.instance = new PusheSettings(context);
                }
            }
        }
        PusheSettings.instance.context = context.getApplicationContext();
        return PusheSettings.instance;
    }

    public String getToken() {
        return StorageHelper.getInstance(context).preferences.getString("$token", null);
    }

    public int getTokenState() {
        return StorageHelper.getInstance(context).preferences.getInt("$token_state", 0);
    }

    public String getSenderId() throws m {
        String senderId = StorageHelper.getInstance(context).preferences.getString("$sender_id", null);
        boolean hasSenderId = senderId != null && !senderId.isEmpty();
        // When the stored value is missing or empty, this falls back to the manifest, which throws
        // m if its token is unusable, and saves the result.
        if (!hasSenderId) {
            String manifestSenderId = readSenderIdFromManifest(context);
            saveSenderId(manifestSenderId);
            senderId = StorageHelper.getInstance(context).preferences.getString("$sender_id", null);
            boolean hasSavedSenderId = senderId != null && !senderId.isEmpty();
            if (!hasSavedSenderId) {
                // The stored value could not be read back, so the manifest value is used directly
                return manifestSenderId;
            }
        }
        return senderId;
    }

    public String getInstanceId() {
        return StorageHelper.getInstance(context).preferences.getString("$instance_id", null);
    }

    public void saveSenderId(String senderId) {
        StorageHelper.getInstance(context).preferences.edit().putString("$sender_id", senderId).apply();
    }

    public void saveToken(String token) {
        StorageHelper.getInstance(context).preferences.edit().putString("$token", token).apply();
    }

    /**
     * Maps the meta-data level to 1 (debug) through 5 (fatal), ignoring case. An unknown level
     * leaves the static logLevel at its previous value, which is 0 before any match. A missing
     * package returns 0 without touching logLevel.
     */
    public int getLogLevel() {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String level = applicationInfo.metaData.getString("brimevio_log_level", "").toLowerCase();
            if ("debug".equals(level)) {
                logLevel = 1;
            } else if ("info".equals(level)) {
                logLevel = 2;
            } else if ("warning".equals(level)) {
                logLevel = 3;
            } else if ("error".equals(level)) {
                logLevel = 4;
            } else if ("fatal".equals(level)) {
                logLevel = 5;
            }
            return logLevel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
