/*
 * Wraps a wallet credit response: a status code, a message and the credit amount taken from the
 * data key. It extends JsonModel and is Parcelable, so it can be passed between Android
 * components.
 */
package com.peltavel.paksazan.customer.data.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCreditJm extends JsonModel implements IJsonModel, Parcelable {
    @Expose
    @SerializedName("statusCode")
    public int status;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public long mCredit;

    public long getCredit() {
        return mCredit;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public UserCreditJm() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes status, then message, then credit; the Parcel constructor must read them in this
        // same order.
        dest.writeInt(this.status);
        dest.writeString(this.message);
        dest.writeLong(this.mCredit);
    }

    /**
     * Restores only these three fields from the Parcel, reading them in the same order they were
     * written.
     */
    public UserCreditJm(Parcel in) {
        this.status = in.readInt();
        this.message = in.readString();
        this.mCredit = in.readLong();
    }

    public static final Creator<UserCreditJm> CREATOR = new Creator<UserCreditJm>() {
        @Override
        public UserCreditJm createFromParcel(Parcel source) {
            return new UserCreditJm(source);
        }

        @Override
        public UserCreditJm[] newArray(int size) {
            return new UserCreditJm[size];
        }
    };
}
