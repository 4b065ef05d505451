/*
 * Keeps the signed-in user's account and a set of boolean flags. The account is stored as Gson
 * JSON in a private file named UserAccount.txt and cached in mUserAccount after the first
 * successful read, so later reads skip the file. saveUserAccount rewrites the file, replaces the
 * cache and posts a LoginEvent on the default EventBus. Flags live in SharedPreferences named
 * after the package, and callers reach the shared instance through getInstance.
 */
package com.peltavel.paksazan.customer.data.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

import app.data.profile.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SPrefs {

    /**
     * Created lazily by getInstance and null until its first call.
     */
    public static SPrefs mInstance = null;
    public SharedPreferences mPrefs;
    public UserAccountJM mUserAccount;
    public Context mContext;

    public SPrefs(Context context) {
        // Holding the application context keeps this long-lived instance from pinning an Activity
        // that was passed in.
        this.mPrefs = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.mContext = context.getApplicationContext();

    }

    /**
     * A context passed after the first call is ignored, since the existing instance is returned.
     */
    public static SPrefs getInstance(Context context) {
        if(mInstance == null) {
            mInstance = new SPrefs(context);
        }

        return mInstance;
    }

    /**
     * Returns the cache, or joins every line of the file and parses it; if reading or parsing
     * throws, the result stays null and the file is tried again on the next call.
     */
    public UserAccountJM getUserAccount() {
        if(this.mUserAccount == null) {
            Gson gson = new Gson();
            StringBuffer buffer = new StringBuffer();
            try {
                FileInputStream stream = mContext.openFileInput("UserAccount.txt");
                DataInputStream dataStream = new DataInputStream(stream);
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                dataStream.close();
                stream.close();
                this.mUserAccount = gson.fromJson(buffer.toString(), UserAccountJM.class);
            } catch (Exception e) {
                // a missing, unreadable or malformed file leaves the account empty
            }
        }
        return mUserAccount;
    }


    /**
     * A key that was never set reads as false.
     */
    public boolean isUsed(String key) {
        return this.mPrefs.getBoolean(key, false);
    }


    /**
     * The cache and the event follow even when the write throws, so memory can hold an account the
     * file lacks.
     */
    public void saveUserAccount(UserAccountJM userAccount) {
        String json = new Gson().toJson(userAccount);
        try {
            FileOutputStream stream = mContext.openFileOutput("UserAccount.txt", Context.MODE_PRIVATE);
            stream.write(json.getBytes());
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.mUserAccount = userAccount;
        // notify subscribers that the stored account changed
        EventBus.getDefault().post(new LoginEvent(userAccount));
    }

    public void setUsed(String key, boolean value) {
        // commit writes before returning, so a following read sees the value.
        this.mPrefs.edit().putBoolean(key, value).commit();
    }

}
