/*
 * Holds one brand parsed from JSON (Id, Name, Image) and can be copied through a Parcel into a
 * Bundle or Intent. The no-argument constructor leaves every field at its default for the JSON
 * reader or a caller to fill. The Parcel constructor rebuilds a copy from the values writeToParcel
 * laid down.
 */
package com.peltavel.paksazan.customer.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;

public class BrandJM implements IJsonModel, Parcelable {

    @SerializedName("Id")
    @Expose
    public int id;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("Image")
    @Expose
    public String mImgLarge;

    public BrandJM() {}

    public int getId() {
        return id;
    }

    public String getImgLarge() {
        return "http://" + System.getProperty("shop.images", "203.0.113.10:81") + "/img/" + mImgLarge;
    }

    public String getName() {
        return name;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setImgLarge(String mImgLarge) {
        this.mImgLarge = mImgLarge;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        return "BrandJM{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mImgLarge='" + mImgLarge + '\'' +
                '}';
    }


    public static final Parcelable.Creator<BrandJM> CREATOR
            = new Parcelable.Creator<BrandJM>() {

        @Override
        public BrandJM createFromParcel(Parcel in) {
            return new BrandJM(in);
        }

        @Override
        public BrandJM[] newArray(int size) {
            return new BrandJM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // BrandJM(Parcel) reads these back as int, string, string in this order.
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(mImgLarge);
    }


    public BrandJM(Parcel parcel) {
        id = parcel.readInt();
        name = parcel.readString();
        mImgLarge = parcel.readString();

    }
}
