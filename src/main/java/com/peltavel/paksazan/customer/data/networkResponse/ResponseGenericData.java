package com.peltavel.paksazan.customer.data.networkResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain reply that also carries a text, such as the rules or the about page.
 */
public class ResponseGenericData extends ResponseGeneric {

    @SerializedName("data")
    @Expose
    public String mData;

    public String getData() {
        return mData;
    }
}
