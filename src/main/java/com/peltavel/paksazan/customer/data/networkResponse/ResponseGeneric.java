package com.peltavel.paksazan.customer.data.networkResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The plain reply of most requests: a status (1 for success) and the server's message.
 */
public class ResponseGeneric {

    @SerializedName("status")
    @Expose
    public int mStatus;

    @SerializedName("message")
    @Expose
    public String mMessage;

    public int getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }
}
