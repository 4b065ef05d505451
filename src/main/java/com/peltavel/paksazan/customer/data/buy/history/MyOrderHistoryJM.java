/*
 * One ordered product line from the customer's order history, mapped by Gson from lowercase keys
 * such as orderId, productName, orderSum, isPay and isCancel. Rows of this type make up the data
 * list of OrderHistoryListJM. Fields are public and are also reached through getters and setters,
 * but the two flags have no accessors. The class is parcelable so rows can be handed between
 * Android components. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.peltavel.paksazan.customer.data.buy.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A MyOrderHistory class holds a product that buy by his owner(customer).
 */
public class MyOrderHistoryJM extends JsonModel implements IJsonModel, Parcelable
{
    public static final Creator<MyOrderHistoryJM> CREATOR = new Creator<MyOrderHistoryJM>()
    {
        @Override
        public MyOrderHistoryJM createFromParcel(Parcel source)
        {
            return new MyOrderHistoryJM(source);
        }

        @Override
        public MyOrderHistoryJM[] newArray(int size)
        {
            return new MyOrderHistoryJM[size];
        }
    };
    @Expose
    @SerializedName(value = "orderId")
    public long mOrderId;

    /**
     * Used when a row is filled through setters; every field keeps its Java default until it is
     * set.
     */
    public MyOrderHistoryJM()
    {
    }

    @Expose
    @SerializedName(value = "userId")
    public long mUserId;

    public long getCount()
    {
        return mCount;
    }

    public String getDate()
    {
        return mDate;
    }

    public long getOrderId()
    {
        return mOrderId;
    }

    public long getPrice()
    {
        return mPrice;
    }

    public long getProductId()
    {
        return mProductId;
    }

    public String getProductName()
    {
        return mProductName;
    }

    /**
     * Returns the value read from orderSum, not the one read from price.
     */
    public long getTotalPrice()
    {
        return mTotalPrice;
    }

    public long getUserId()
    {
        return mUserId;
    }

    public void setCount(long count)
    {
        mCount = count;
    }

    public void setDate(String date)
    {
        mDate = date;
    }

    public void setOrderId(long orderId)
    {
        mOrderId = orderId;
    }

    public void setPrice(long price)
    {
        mPrice = price;
    }

    public void setProductId(long productId)
    {
        mProductId = productId;
    }

    public void setProductName(String productName)
    {
        mProductName = productName;
    }

    public void setTotalPrice(long totalPrice)
    {
        mTotalPrice = totalPrice;
    }

    public void setUserId(long userId)
    {
        mUserId = userId;
    }

    /**
     * These fields are declared after the accessors. Gson matches fields by key and the Parcel
     * code names each field explicitly, so neither depends on declaration order.
     */
    @Expose
    @SerializedName(value = "orderSum")
    public long mTotalPrice;
    @Expose
    @SerializedName(value = "createDate")
    public String mDate;
    @Expose
    @SerializedName(value = "productId")
    public long mProductId;
    @Expose
    @SerializedName(value = "count")
    public long mCount;
    @Expose
    @SerializedName(value = "price")
    public long mPrice;
    @Expose
    @SerializedName(value = "productName")
    public String mProductName;
    /**
     * Both flags stay false when the JSON omits isPay or isCancel.
     */
    @Expose
    @SerializedName(value = "isPay")
    public boolean mIsPayed;
    @Expose
    @SerializedName(value = "isCancel")
    public boolean mIsCanceled;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes eight values in the order orderId, userId, orderSum, date, productId, count,
        // price, productName; the two strings may be null.
        dest.writeLong(this.mOrderId);
        dest.writeLong(this.mUserId);
        dest.writeLong(this.mTotalPrice);
        dest.writeString(this.mDate);
        dest.writeLong(this.mProductId);
        dest.writeLong(this.mCount);
        dest.writeLong(this.mPrice);
        dest.writeString(this.mProductName);
    }

    public MyOrderHistoryJM(Parcel in)
    {
        // Reads back in the same order as writeToParcel. A mismatch would shift every later value
        // into the wrong field.
        this.mOrderId = in.readLong();
        this.mUserId = in.readLong();
        this.mTotalPrice = in.readLong();
        this.mDate = in.readString();
        this.mProductId = in.readLong();
        this.mCount = in.readLong();
        this.mPrice = in.readLong();
        this.mProductName = in.readString();
    }
}
