/*
 * Carries the result of an update check parsed from JSON: a status code and, where one is sent,
 * the address to fetch the new build from.
 */
package com.peltavel.paksazan.customer.data.other;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;

public class CheckForUpdateResponse implements IJsonModel {

    /**
     * These are the values mStatus is compared against. An int field starts at 0, so a reply
     * without a status key reads as UPDATE_STATUS_FAILED.
     */
    public static final int UPDATE_STATUS_FAILED = 0;
    public static final int UPDATE_STATUS_LATEST_VERSION = 1;
    public static final int UPDATE_STATUS_AVAILABLE = 2;
    public static final int UPDATE_STATUS_AVAILABLE_FORCED = 3;

    @Expose
    @SerializedName("status")
    public int mStatus;

    @Expose
    @SerializedName("url")
    public String mUpdateURL;


    public int getStatus() {
        return mStatus;
    }

    public String getUpdateURL() {
        return mUpdateURL;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void setUpdateURL(String mUpdateURL) {
        this.mUpdateURL = mUpdateURL;
    }
}
