/*
 * Holds a user account as returned in JSON: identity, contact details, token, user type, an
 * address flag, a credit amount, two presenter codes and three store ids. isAuthenticated decides
 * login state from the token alone. The account can be copied through a Parcel, where
 * writeToParcel and the Parcel constructor share one fixed order of eleven values.
 */
package com.peltavel.paksazan.customer.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;

public class UserAccountJM implements IJsonModel, Parcelable {

    /**
     * The account id is text here, unlike the numeric ids of products and addresses.
     */
    @Expose
    @SerializedName("idPaksazan")
    public String mId;

    @Expose
    @SerializedName("name")
    public String mName;

    @Expose
    @SerializedName("family")
    public String mLastName;

    @Expose
    @SerializedName("email")
    public String mEmail;

    @Expose
    @SerializedName("token")
    public String mToken;

    @Expose
    @SerializedName("mobileNumber")
    public String mMobile;

    @Expose
    @SerializedName("userType")
    public int mUserType;

    @Expose
    @SerializedName("hasAddress")
    public boolean mHasAddress;

    @Expose
    @SerializedName("price")
    public int mCredit;

    @Expose
    @SerializedName("reagentCode")
    public String mPresenterCode;

    @Expose
    @SerializedName("reagentCodeInvitation")
    public String mPresenter;

    /**
     * Ids of the three favourite stores; 0 is an empty slot.
     */
    @Expose
    @SerializedName("choicePharmacyFirstId")
    public int mStoreId1;

    @Expose
    @SerializedName("choicePharmacySecondId")
    public int mStoreId2;

    @Expose
    @SerializedName("choicePharmacyThirdId")
    public int mStoreId3;

    /**
     * Leaves every field empty, so isAuthenticated returns false until a token is set.
     */
    public UserAccountJM() {
    }

    public int getCredit() {
        return mCredit;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getId() {
        return mId;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getMobile() {
        return mMobile;
    }

    public String getName() {
        return mName;
    }

    public String getPresenter() {
        return mPresenter;
    }

    public String getPresenterCode() {
        return mPresenterCode;
    }

    public String getToken() {
        return mToken;
    }

    public int getUserType() {
        return mUserType;
    }

    public boolean hasAddress() {
        return mHasAddress;
    }

    public void setCredit(int mCredit) {
        this.mCredit = mCredit;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public void setHasAddress(boolean mHasAddress) {
        this.mHasAddress = mHasAddress;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPresenter(String mPresenter) {
        this.mPresenter = mPresenter;
    }


    public void setPresenterCode(String mPresenterCode) {
        this.mPresenterCode = mPresenterCode;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    public void setUserType(int mUserType) {
        this.mUserType = mUserType;
    }

    public boolean isAuthenticated() {
        // Treats both a null and an empty token as not authenticated, for example after parsing a
        // reply with no token key. Any non-empty text, even whitespace, counts as authenticated.
        return mToken != null && !mToken.equals("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mId);
        parcel.writeString(mName);
        parcel.writeString(mLastName);
        parcel.writeString(mEmail);
        // The token is parcelled with the other values, so a copy made this way is authenticated
        // whenever the original was.
        parcel.writeString(mToken);
        parcel.writeString(mMobile);
        parcel.writeInt(mUserType);
        // The flag goes out as one byte, 1 for true and 0 for false. The constructor maps any
        // non-zero byte back to true.
        parcel.writeByte(mHasAddress ? (byte) 0x01 : 0x00);
        parcel.writeInt(mCredit);
        parcel.writeString(mPresenterCode);
        parcel.writeString(mPresenter);
    }


    public static final Parcelable.Creator<UserAccountJM> CREATOR
            = new Parcelable.Creator<UserAccountJM>() {

        @Override
        public UserAccountJM createFromParcel(Parcel parcel) {
            return new UserAccountJM(parcel);
        }

        @Override
        public UserAccountJM[] newArray(int size) {
            return new UserAccountJM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the eleven values in the order writeToParcel wrote them. A field added to the parcel
     * must go at the same position in both methods.
     */
    public UserAccountJM(Parcel parcel) {
        mId = parcel.readString();
        mName = parcel.readString();
        mLastName = parcel.readString();
        mEmail = parcel.readString();
        mToken = parcel.readString();
        mMobile = parcel.readString();
        mUserType = parcel.readInt();
        mHasAddress = parcel.readByte() != 0x00;
        mCredit = parcel.readInt();
        mPresenterCode = parcel.readString();
        mPresenter = parcel.readString();
    }

}
