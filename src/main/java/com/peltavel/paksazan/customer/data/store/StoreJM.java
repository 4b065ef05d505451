/*
 * Models a store as read from JSON: its id, name, phone, address, coordinates kept as strings, and
 * whether it can deliver orders. Getters and setters give plain field access, and toJson
 * serialises the object through Gson. The Parcel constructor reads the fields back in exactly the
 * order writeToParcel writes them, so instances can pass between Android components.
 */
package com.peltavel.paksazan.customer.data.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltavel.paksazan.customer.data.IJsonModel;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreJM implements IJsonModel, Parcelable {
    @Expose
    @SerializedName("id")
    public int mId;
    /**
     * Filled from the JSON key pharmacyName, not name.
     */
    @Expose
    @SerializedName("pharmacyName")
    public String mName;
    @Expose
    @SerializedName("phone")
    public String mPhoneNumber;
    @Expose
    @SerializedName("address")
    public String mAddress;
    /**
     * Coordinates are stored as text, so callers must parse them before using them as numbers.
     */
    @Expose
    @SerializedName("longitude")
    public String mLongitude;
    @Expose
    @SerializedName("latitude")
    public String mLatitude;
    /**
     * Read from the CanSendMedicine key, which starts with a capital letter unlike the other keys
     * here.
     */
    @Expose
    @SerializedName("CanSendMedicine")
    public boolean mCanDeliverOrder;

    /**
     * Sets every field directly, with no checks.
     */
    public StoreJM(int mId, String mName, String mPhoneNumber, String mAddress, String mLongitude,
                   String mLatitude, boolean mCanDeliverOrder) {
        this.mId = mId;
        this.mName = mName;
        this.mPhoneNumber = mPhoneNumber;
        this.mAddress = mAddress;
        this.mLongitude = mLongitude;
        this.mLatitude = mLatitude;
        this.mCanDeliverOrder = mCanDeliverOrder;
    }

    public boolean canDeliverOrder() {
        return mCanDeliverOrder;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getId() {
        return mId;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setCanDeliverOrder(boolean canDelivery) {
        this.mCanDeliverOrder = canDelivery;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setLatitude(String latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.mLongitude = longitude;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPhoneNumber(String phone) {
        this.mPhoneNumber = phone;
    }

    @Override
    public String toJson() {
        // A fresh default Gson ignores the @Expose marks and writes every non-static,
        // non-transient field.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the Parcel layout; reordering either this method or the Parcel
        // constructor alone breaks restoring.
        dest.writeInt(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mPhoneNumber);
        dest.writeString(this.mAddress);
        dest.writeString(this.mLongitude);
        dest.writeString(this.mLatitude);
        // The boolean is packed into one byte, 1 for true and 0 for false; reading treats any
        // non-zero byte as true.
        dest.writeByte(this.mCanDeliverOrder ? (byte) 1 : (byte) 0);
    }

    public StoreJM(Parcel in) {
        this.mId = in.readInt();
        this.mName = in.readString();
        this.mPhoneNumber = in.readString();
        this.mAddress = in.readString();
        this.mLongitude = in.readString();
        this.mLatitude = in.readString();
        this.mCanDeliverOrder = in.readByte() != 0;
    }

    public static final Creator<StoreJM> CREATOR = new Creator<StoreJM>() {
        @Override
        public StoreJM createFromParcel(Parcel source) {
            return new StoreJM(source);
        }

        @Override
        public StoreJM[] newArray(int size) {
            return new StoreJM[size];
        }
    };
}
