/*
 * Holds a category id and name, its remaining time and its product list, read by Gson from
 * CategoryId, CategoryName, RemainingTime and Objects. It can also be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and Android uses CREATOR to rebuild the object.
 */
package com.peltavel.paksazan.customer.data.Category;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltavel.paksazan.customer.data.product.ProductJM;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A SpecialCategory object holds a category of products together with its remaining time.
 */
public class SpecialCategory implements Parcelable
{
    /**
     * Android looks up this static field by name when unparceling; newArray builds arrays of this
     * type.
     */
    public static final Creator<SpecialCategory> CREATOR = new Creator<SpecialCategory>()
    {
        @Override
        public SpecialCategory createFromParcel(Parcel source)
        {
            return new SpecialCategory(source);
        }

        @Override
        public SpecialCategory[] newArray(int size)
        {
            return new SpecialCategory[size];
        }
    };
    @Expose
    @SerializedName(value = "CategoryId")
    public int mId;
    @Expose
    @SerializedName(value = "CategoryName")
    public String mCategoryName;
    @Expose
    @SerializedName(value = "Objects")
    public List<ProductJM> mProducts;
    @Expose
    @SerializedName(value = "RemainingTime")
    public int mRemainingTime;

    public SpecialCategory(int id, String categoryName, int remainingTime, List<ProductJM> products)
    {
        mId = id;
        mCategoryName = categoryName;
        mRemainingTime = remainingTime;
        mProducts = products;
    }

    public String getCategoryName()
    {
        return mCategoryName;
    }

    public int getId()
    {
        return mId;
    }

    public List<ProductJM> getProducts()
    {
        return mProducts;
    }

    public int getRemainingTime()
    {
        return mRemainingTime;
    }

    public void setCategoryName(String categoryName)
    {
        mCategoryName = categoryName;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public void setProducts(List<ProductJM> products)
    {
        mProducts = products;
    }

    public void setRemainingTime(int remainingTime)
    {
        mRemainingTime = remainingTime;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes id, name, remaining time, then products. The Parcel constructor reads in exactly
        // this order, so changing one side means changing the other.
        dest.writeInt(mId);
        dest.writeString(mCategoryName);
        dest.writeInt(mRemainingTime);
        // writeTypedList writes each ProductJM through its own writeToParcel, and writes a null
        // list as length -1.
        dest.writeTypedList(mProducts);
    }

    public SpecialCategory(Parcel in)
    {
        mId = in.readInt();
        mCategoryName = in.readString();
        mRemainingTime = in.readInt();
        // Rebuilds each product with ProductJM.CREATOR, and returns null when the written length
        // was -1.
        mProducts = in.createTypedArrayList(ProductJM.CREATOR);
    }
}
