/*
 * Wraps a server reply that carries a status code, a message and a list of discharge package
 * history entries, which Gson reads from the statusCode, message and data keys. The same object
 * can be passed between Android components as a Parcelable, with each list entry written through
 * its own Parcelable code.
 */
package com.peltavel.paksazan.customer.data.requestPackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

import java.util.List;

public class DischargeHistoryList extends JsonModel implements IJsonModel, Parcelable {
    @Expose
    @SerializedName("statusCode")
    public long statusCode;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("data")
    public List<DischargePackageHistoryJM> mDischargePackages;

    public DischargeHistoryList() {
    }

    public List<DischargePackageHistoryJM> getDischargePackages() {
        return mDischargePackages;
    }

    public String getMessage() {
        return message;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDischargePackages(List<DischargePackageHistoryJM> dischargePackages) {
        mDischargePackages = dischargePackages;
    }

    public void setStatusCode(long statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first, then the status code and the message, and the Parcel constructor
        // reads them back in this same order. A null list is written as a marker and comes back as
        // null rather than as an empty list.
        dest.writeTypedList(this.mDischargePackages);
        dest.writeLong(this.statusCode);
        dest.writeString(this.message);
    }

    public DischargeHistoryList(Parcel in) {
        // Entries are rebuilt one by one through DischargePackageHistoryJM.CREATOR.
        this.mDischargePackages = in.createTypedArrayList(DischargePackageHistoryJM.CREATOR);
        this.statusCode = in.readLong();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<DischargeHistoryList> CREATOR = new Parcelable.Creator() {
        @Override
        public DischargeHistoryList createFromParcel(Parcel source) {
            return new DischargeHistoryList(source);
        }

        @Override
        public DischargeHistoryList[] newArray(int size) {
            return new DischargeHistoryList[size];
        }
    };
}
