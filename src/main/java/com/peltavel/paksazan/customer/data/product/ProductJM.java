/*
 * Models one product parsed from JSON, together with a quantity that can be changed locally.
 * increaseQuantity and decreaseQuantity adjust that count, and getTotalPrice multiplies it by the
 * unit price. The quantity is part of the Parcel layout as well.
 */
package com.peltavel.paksazan.customer.data.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class ProductJM extends JsonModel implements IJsonModel, Parcelable {

    @Expose
    @SerializedName("productId")
    public long mId;

    @Expose
    @SerializedName("groupId")
    public long mCategoryId;

    @Expose
    @SerializedName("productName")
    public String mName;

    @Expose
    @SerializedName("description")
    public String mDescription;

    @Expose
    @SerializedName("imageName")
    public String mImgUrl;

    @Expose
    @SerializedName("price")
    public long mPrice;

    @Expose
    @SerializedName("quantity")
    public int mQuantity;

    /**
     * Quantity is not a parameter, so a product built here starts at 0 until increaseQuantity is
     * called.
     */
    public ProductJM(long mId, long mCategoryId, String mName, String mDescription, String mImgUrl, long mPrice) {
        this.mId = mId;
        this.mCategoryId = mCategoryId;
        this.mName = mName;
        this.mDescription = mDescription;
        this.mImgUrl = mImgUrl;
        this.mPrice = mPrice;
    }

    /**
     * Lowers the count by one only while it is at least 1, so 1 becomes 0 and 0 stays 0.
     */
    public void decreaseQuantity(){
        if (mQuantity >= 1){
            mQuantity--;
        }
    }

    public long getCategoryId() {
        return mCategoryId;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getId() {
        return mId;
    }

    public String getImgUrl() {
        return "http://" + System.getProperty("shop.images", "images.example") + "/img/Product/" + mImgUrl;
    }

    public String getName() {
        return mName;
    }

    public long getPrice() {
        return mPrice;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public long getTotalPrice() {
        // The int quantity is widened to long before the multiply. So quantity 3 at price 25000
        // gives 75000, and a quantity of 0 gives 0.
        return getQuantity() * getPrice();
    }

    public void increaseQuantity(){
        // Has no upper bound, unlike the floor at zero that decreaseQuantity keeps.
        mQuantity++;
    }

    public void setCategoryId(long mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setId(long mId) {
        this.mId = mId;
    }

    public void setImgUrl(String mImgUrl) {
        this.mImgUrl = mImgUrl;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPrice(long mPrice) {
        this.mPrice = mPrice;
    }



    public static final Parcelable.Creator<ProductJM> CREATOR
            = new Parcelable.Creator<ProductJM>() {

        @Override
        public ProductJM createFromParcel(Parcel in) {
            return new ProductJM(in);
        }

        @Override
        public ProductJM[] newArray(int size) {
            return new ProductJM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * mQuantity is written last, so a product that crosses a Parcel keeps its quantity.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(mId);
        parcel.writeLong(mCategoryId);
        parcel.writeString(mName);
        parcel.writeString(mDescription);
        parcel.writeString(mImgUrl);
        parcel.writeLong(mPrice);
        parcel.writeInt(mQuantity);
    }

    /**
     * Leaves every field at its default, including quantity 0, for the JSON reader or a caller to
     * fill.
     */
    public ProductJM() {}

    /**
     * Reads the seven written fields in write order.
     */
    public ProductJM(Parcel parcel) {
        mId = parcel.readLong();
        mCategoryId = parcel.readLong();
        mName = parcel.readString();
        mDescription = parcel.readString();
        mImgUrl = parcel.readString();
        mPrice = parcel.readLong();
        mQuantity = parcel.readInt();
    }

}
