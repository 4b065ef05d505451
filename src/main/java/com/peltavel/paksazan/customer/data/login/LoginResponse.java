/*
 * Result of a login call as Gson parses it: a success flag, a numeric status code, a message, and
 * the user's account under data. The constructor sets only the first three and leaves the account
 * null.
 */
package com.peltavel.paksazan.customer.data.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;
import com.peltavel.paksazan.customer.data.profile.UserAccountJM;

public class LoginResponse extends JsonModel implements IJsonModel {

    /**
     * Names for values the statusCode key can carry; 3 and 4 have no name here.
     */
    public static final int STATUS_SERVER_ERROR = 0;
    public static final int STATUS_VERIFY_CODE_SENT = 1;
    public static final int STATUS_INCORRECT_INPUT = 2;
    public static final int STATUS_RETURN_TO_LOGIN = 5;
    public static final int STATUS_NOT_REGISTERED = 6;

    @SerializedName("isSuccess")
    @Expose
    public boolean mIsSuccessful;

    @SerializedName("statusCode")
    @Expose
    public int mStatusCode;

    @SerializedName("message")
    @Expose
    public String mMessage;

    @SerializedName("data")
    @Expose
    public UserAccountJM mUserAccountJM;

    public LoginResponse(boolean isSuccessful, int statusCode, String message) {
        this.mIsSuccessful = isSuccessful;
        this.mStatusCode = statusCode;
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Null when the response had no data key or the object came from the constructor.
     */
    public UserAccountJM getUserAccountJM() {
        return mUserAccountJM;
    }

    public boolean isSuccessful() {
        return mIsSuccessful;
    }
}
