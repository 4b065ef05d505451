/*
 * Wraps a server reply holding a status code, a message and the list of package history entries
 * under the data key. It is a Parcelable, so a whole reply can be handed between Android
 * components. The list getter is named getDataList while the setter is setPackages, and both touch
 * the same field.
 */
package com.peltavel.paksazan.customer.data.requestPackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

import java.util.List;

public class PackageHistoryList extends JsonModel implements IJsonModel, Parcelable {
    @Expose
    @SerializedName("statusCode")
    public long statusCode;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("data")
    public List<PackageHistoryJM> mPackages;

    public PackageHistoryList() {
    }

    public List<PackageHistoryJM> getDataList() {
        return mPackages;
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

    public void setPackages(List<PackageHistoryJM> packages) {
        mPackages = packages;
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
        // The list goes first, then the status code, then the message, and the Parcel constructor
        // reads them in this order. A null list writes a marker and reads back as null, so callers
        // of getDataList must still allow for null.
        dest.writeTypedList(this.mPackages);
        dest.writeLong(this.statusCode);
        dest.writeString(this.message);
    }

    public PackageHistoryList(Parcel in) {
        this.mPackages = in.createTypedArrayList(PackageHistoryJM.CREATOR);
        this.statusCode = in.readLong();
        this.message = in.readString();
    }

    public static final Parcelable.Creator<PackageHistoryList> CREATOR = new Parcelable.Creator() {
        @Override
        public PackageHistoryList createFromParcel(Parcel source) {
            return new PackageHistoryList(source);
        }

        @Override
        public PackageHistoryList[] newArray(int size) {
            return new PackageHistoryList[size];
        }
    };
}
