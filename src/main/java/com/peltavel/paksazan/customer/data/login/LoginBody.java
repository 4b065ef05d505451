/*
 * Request body carrying only a mobile number under the mobileNumber key, the same key Login2Body
 * uses.
 */
package com.peltavel.paksazan.customer.data.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class LoginBody extends JsonModel implements IJsonModel {

    @SerializedName("mobileNumber")
    @Expose
    public String mPhoneNumber;

    public LoginBody(String phoneNumber) {
        // Stored as given, with no formatting or check.
        this.mPhoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }
}
