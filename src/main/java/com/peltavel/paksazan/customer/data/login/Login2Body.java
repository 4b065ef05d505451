/*
 * Request body that sends a mobile number together with a code under the mobileNumber and
 * ActiveCode keys; both are strings, so leading zeros in either survive serialization.
 */
package com.peltavel.paksazan.customer.data.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class Login2Body extends JsonModel implements IJsonModel {

    @SerializedName("mobileNumber")
    @Expose
    public String mPhoneNumber;

    /**
     * The key starts with a capital letter, unlike mobileNumber.
     */
    @SerializedName("ActiveCode")
    @Expose
    public String mVerifyCode;

    public Login2Body(String phoneNumber, String verifyCode) {
        this.mPhoneNumber = phoneNumber;
        this.mVerifyCode = verifyCode;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getVerifyCode() {
        return mVerifyCode;
    }

    public void setPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    public void setVerifyCode(String mVerifyCode) {
        this.mVerifyCode = mVerifyCode;
    }
}
