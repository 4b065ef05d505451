/*
 * Answers whether a user is signed in and what their token is, reading the account through SPrefs
 * on each call rather than keeping a copy; one shared instance comes from getInstance.
 */
package com.peltavel.paksazan.customer.data.database;

import android.content.Context;

import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

public class UserManager {

    public static UserManager mInstance;
    public Context mContext;

    public UserManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static UserManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new UserManager(context);

        }
        return mInstance;
    }

    /**
     * isNullable picks what a signed-out caller gets: null when true, an empty string when false.
     */
    public String getToken(boolean isNullable) {
        if (!isAuthenticated()) {
            return (isNullable) ? null : "";

        } else {
            return SPrefs.getInstance(mContext.getApplicationContext()).getUserAccount().getToken();
        }
    }

    public boolean isAuthenticated() {
        UserAccountJM userAccount = SPrefs.getInstance(mContext.getApplicationContext()).getUserAccount();
        return (userAccount != null && userAccount.isAuthenticated());
    }
}
