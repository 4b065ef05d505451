/*
 * Holds one banner parsed from JSON under the keys Id, Image, Text and URL, and can be copied
 * between Android components as a Parcelable. The Image key holds only a file name. getImageURL
 * turns it into a full address each time it is read, and the stored field is never changed.
 */
package com.peltavel.paksazan.customer.data.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;

public class BannerJM implements IJsonModel,Parcelable {
    @SerializedName("URL")
    @Expose
    public String mOnClickURL;
    @SerializedName("Image")
    @Expose
    public String mImageURL;
    @SerializedName("Id")
    @Expose
    public int mId;
    @SerializedName("Text")
    @Expose
    public String mText;


    public BannerJM(int mId, String mImageURL, String mText, String mOnClickURL) {
        this.mId = mId;
        this.mImageURL = mImageURL;
        this.mText = mText;
        this.mOnClickURL = mOnClickURL;
    }

    public int getId() {
        return mId;
    }

    public String getImageURL() {
        return "http://" + System.getProperty("shop.images", "203.0.113.10:81") + "/img/" + mImageURL;
    }

    public String getOnClickURL() {
        return mOnClickURL;
    }


    public void setId(int mId) {
        this.mId = mId;
    }

    public void setImageURL(String mImageURL) {
        this.mImageURL = mImageURL;
    }

    public void setOnClickURL(String mOnClickURL) {
        this.mOnClickURL = mOnClickURL;
    }

    @Override
    public String toString() {
        return "BannerJM{" +
                "mId=" + mId +
                ", mImageURL='" + mImageURL + '\'' +
                ", mText='" + mText + '\'' +
                ", mOnClickURL='" + mOnClickURL + '\'' +
                '}';
    }


    public static final Parcelable.Creator<BannerJM> CREATOR
            = new Parcelable.Creator<BannerJM>() {

        @Override
        public BannerJM createFromParcel(Parcel source) {
            return new BannerJM(source);
        }

        @Override
        public BannerJM[] newArray(int size) {
            return new BannerJM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // BannerJM(Parcel) reads back one int and then three strings in this same order. A field
        // added here must go at the same position there, or every later value shifts.
        parcel.writeInt(mId);
        parcel.writeString(mImageURL);
        parcel.writeString(mText);
        parcel.writeString(mOnClickURL);

    }

    public BannerJM(Parcel parcel) {
        mId = parcel.readInt();
        mImageURL = parcel.readString();
        mText = parcel.readString();
        mOnClickURL = parcel.readString();

    }
}
