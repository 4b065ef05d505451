/*
 * Holds the fields of a registration request for Gson to turn into JSON, under the names in the
 * SerializedName annotations, and lets the same object travel between Android components as a
 * Parcelable. Values come in through the six-argument constructor or the setters. writeToParcel
 * and the Parcel constructor copy the same six fields in the same order.
 */
package com.peltavel.paksazan.customer.data.register;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class RegisterBody extends JsonModel implements IJsonModel, Parcelable {

    /**
     * Builds a fresh four-entry label array from string resources on each call. Index 0 holds the
     * choose-user-type prompt, so the worker, family and house-admin labels sit at indexes 1 to 3.
     */
    public static String[] getUserTypeText(Context c) {
        return new String[]{c.getString(R.string.choose_user_type), c.getString(R.string.user_type_worker), c.getString(R.string.user_type_family), c.getString(R.string.user_type_house_admin)};
    }

    public RegisterBody(String name, String family, String phoneNumber, String homeNumber, int userType, String referCode) {
        this.mName = name;
        this.mFamily = family;
        this.mPhoneNumber = phoneNumber;
        this.mHomeNumber = homeNumber;
        this.mUserType = userType;
        this.mReferCode = referCode;
    }

    @Expose
    @SerializedName("name")
    public String mName;

    @Expose
    @SerializedName("family")
    public String mFamily;

    @Expose
    @SerializedName("mobileNumber")
    public String mPhoneNumber;

    @Expose
    @SerializedName("homeNumber")
    public String mHomeNumber;

    /**
     * Sent as a plain JSON number, with no check that keeps it within the indexes that the labels
     * from getUserTypeText cover.
     */
    @Expose
    @SerializedName("userType")
    public int mUserType;

    @Expose
    @SerializedName("reagentCode")
    public String mReferCode;

    public String getFamily() {
        return mFamily;
    }

    public String getHomeNumber() {
        return mHomeNumber;
    }

    public String getName() {
        return mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getReferCode() {
        return mReferCode;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setFamily(String family) {
        mFamily = family;
    }

    public void setHomeNumber(String homeNumber) {
        mHomeNumber = homeNumber;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setReferCode(String referCode) {
        mReferCode = referCode;
    }

    public void setUserType(int userType) {
        mUserType = userType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mFamily);
        dest.writeString(this.mPhoneNumber);
        dest.writeString(this.mHomeNumber);
        dest.writeInt(this.mUserType);
        dest.writeString(this.mReferCode);
    }

    public RegisterBody(Parcel in) {
        this.mName = in.readString();
        this.mFamily = in.readString();
        this.mPhoneNumber = in.readString();
        this.mHomeNumber = in.readString();
        this.mUserType = in.readInt();
        this.mReferCode = in.readString();
    }

    /**
     * Lets the framework rebuild RegisterBody objects and arrays from a Parcel by way of the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<RegisterBody> CREATOR = new Parcelable.Creator() {
        @Override
        public RegisterBody createFromParcel(Parcel source) {
            return new RegisterBody(source);
        }

        @Override
        public RegisterBody[] newArray(int size) {
            return new RegisterBody[size];
        }
    };
}
