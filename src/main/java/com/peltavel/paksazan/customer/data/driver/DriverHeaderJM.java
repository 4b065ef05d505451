/*
 * Wraps a server response about a driver: Gson fills the status code, message and driver details
 * from the statusCode, message and data keys, and the object can be passed between Android
 * components as a Parcelable that nests a DriverInfoJM.
 */
package com.peltavel.paksazan.customer.data.driver;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class DriverHeaderJM extends JsonModel implements IJsonModel, Parcelable {

    @SerializedName("data")
    @Expose
    public DriverInfoJM mDriverInfo;

    @SerializedName("statusCode")
    @Expose
    public int mStatus;

    @SerializedName("message")
    @Expose
    public String mMessage;

    public DriverInfoJM getDriverInfo() {
        return mDriverInfo;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setDriverInfo(DriverInfoJM mDriverInfo) {
        this.mDriverInfo = mDriverInfo;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads driver info, status and message in this same order;
        // changing one order without the other mixes up the fields.
        dest.writeParcelable(this.mDriverInfo, flags);
        dest.writeInt(this.mStatus);
        dest.writeString(this.mMessage);
    }

    public DriverHeaderJM() {
    }

    public DriverHeaderJM(Parcel in) {
        // The DriverInfoJM class loader is needed to rebuild the nested Parcelable, and a null
        // driver info written out comes back as null.
        this.mDriverInfo = in.readParcelable(DriverInfoJM.class.getClassLoader());
        this.mStatus = in.readInt();
        this.mMessage = in.readString();
    }

    public static final Creator<DriverHeaderJM> CREATOR = new Creator<DriverHeaderJM>() {
        @Override
        public DriverHeaderJM createFromParcel(Parcel source) {
            return new DriverHeaderJM(source);
        }

        @Override
        public DriverHeaderJM[] newArray(int size) {
            return new DriverHeaderJM[size];
        }
    };
}
