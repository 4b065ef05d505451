/*
 * Holds a favourite store's id and name as read from JSON. Gson turns it back into JSON through
 * toJson, and the Parcelable members copy both fields into and out of an Android Parcel.
 */
package com.peltavel.paksazan.customer.data.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltavel.paksazan.customer.data.IJsonModel;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavouriteStoreJM implements IJsonModel,Parcelable {
    @Expose
    @SerializedName("id")
    public long mId;
    @Expose
    @SerializedName("name")
    public String mName;

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public FavouriteStoreJM() {
    }

    @Override
    public String toJson() {
        // Uses a fresh default Gson, which does not apply the @Expose marks, so every non-static,
        // non-transient field is written.
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: id first, then name.
        dest.writeLong(this.mId);
        dest.writeString(this.mName);
    }

    public FavouriteStoreJM(Parcel in) {
        this.mId = in.readLong();
        this.mName = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<FavouriteStoreJM> CREATOR = new Creator<FavouriteStoreJM>() {
        @Override
        public FavouriteStoreJM createFromParcel(Parcel source) {
            return new FavouriteStoreJM(source);
        }

        @Override
        public FavouriteStoreJM[] newArray(int size) {
            return new FavouriteStoreJM[size];
        }
    };
}
