/*
 * Holds a server reply of a status code and a message parsed from JSON, and can be copied through
 * a Parcel. writeToParcel puts the int status before the message string, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.peltavel.paksazan.customer.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class AddAddressResponseJm extends JsonModel implements IJsonModel, Parcelable {

    @Expose
    @SerializedName("statusCode")
    public int mStatus;
    @Expose
    @SerializedName("message")
    public String mMessage;


    public static final Parcelable.Creator<AddAddressResponseJm> CREATOR
            = new Parcelable.Creator<AddAddressResponseJm>() {

        @Override
        public AddAddressResponseJm createFromParcel(Parcel parcel) {
            return new AddAddressResponseJm(parcel);
        }

        @Override
        public AddAddressResponseJm[] newArray(int size) {
            return new AddAddressResponseJm[size];
        }
    };

    /**
     * Serves a JSON reader or a caller building the reply by hand. The status stays 0 and the
     * message stays null until they are set.
     */
    public AddAddressResponseJm() {}

    public String getMessage() {
        return mMessage;
    }

    public int getStatus() {
        return mStatus;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mStatus);
        parcel.writeString(mMessage);
    }

    public AddAddressResponseJm(Parcel parcel) {
        mStatus = parcel.readInt();
        mMessage = parcel.readString();

    }


}
