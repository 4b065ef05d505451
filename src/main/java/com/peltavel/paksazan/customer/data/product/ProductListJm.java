/*
 * Wraps a server reply that holds a product list under data, plus a status code and a message, and
 * makes the whole reply Parcelable. The list is parcelled element by element through ProductJM's
 * own writer and CREATOR, so each product keeps its quantity when the wrapper is copied.
 */
package com.peltavel.paksazan.customer.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

import java.util.ArrayList;
import java.util.List;

public class ProductListJm extends JsonModel implements IJsonModel, Parcelable {

    @Expose
    @SerializedName("data")
    public List<ProductJM> mProductList;

    @Expose
    @SerializedName("statusCode")
    public long statusCode;

    @Expose
    @SerializedName("message")
    public String message;

    public ProductListJm(List<ProductJM> mProductList, long statusCode, String message) {
        this.mProductList = mProductList;
        this.statusCode = statusCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductJM> getProductList() {
        // When nothing was parsed or set, creates an empty list on the first call and stores it.
        // Callers then never get null, and later calls return that same list, which they can add
        // to.
        if (mProductList == null){
            mProductList = new ArrayList<>();
        }
        return mProductList;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductList(List<ProductJM> mProductList) {
        this.mProductList = mProductList;
    }

    public void setStatusCode(long statusCode) {
        this.statusCode = statusCode;
    }



    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A typed list is written as its size followed by each product. A null list is written as
        // a marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(mProductList);
        parcel.writeLong(statusCode);
        parcel.writeString(message);
    }

    public static final Parcelable.Creator<ProductListJm> CREATOR
            = new Parcelable.Creator<ProductListJm>() {

        @Override
        public ProductListJm createFromParcel(Parcel in) {
            return new ProductListJm(in);
        }

        @Override
        public ProductListJm[] newArray(int size) {
            return new ProductListJm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ProductListJm(Parcel parcel) {
        // This read must come first to match writeToParcel. A null list that comes back here
        // becomes an empty list once getProductList is called.
        mProductList = parcel.createTypedArrayList(ProductJM.CREATOR);
        statusCode = parcel.readLong();
        message = parcel.readString();

    }
}
