/*
 * Wraps the order-history response: a data list of MyOrderHistoryJM rows, a message and a
 * statusCode, mapped by Gson from those keys. It is parcelable: it writes the list first, then the
 * status code, then the message. The Parcel constructor reads them back in that same order, which
 * differs from the field declaration order.
 */
package com.peltavel.paksazan.customer.data.buy.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderHistoryListJM extends JsonModel implements IJsonModel, Parcelable
{
    public static final Creator<OrderHistoryListJM> CREATOR = new Creator<OrderHistoryListJM>()
    {
        @Override
        public OrderHistoryListJM createFromParcel(Parcel source)
        {
            return new OrderHistoryListJM(source);
        }

        @Override
        public OrderHistoryListJM[] newArray(int size)
        {
            return new OrderHistoryListJM[size];
        }
    };
    @Expose
    @SerializedName(value = "data")
    public List<MyOrderHistoryJM> mMyOrderHistory;
    @Expose
    @SerializedName(value = "message")
    public String message;
    @Expose
    @SerializedName("statusCode")
    public long statusCode;

    public OrderHistoryListJM()
    {
    }

    public String getMessage()
    {
        return message;
    }

    public List<MyOrderHistoryJM> getMyOrderHistory()
    {
        return mMyOrderHistory;
    }

    public long getStatusCode()
    {
        return statusCode;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setMyOrderHistory(List<MyOrderHistoryJM> myOrderHistory)
    {
        mMyOrderHistory = myOrderHistory;
    }

    public void setStatusCode(long statusCode)
    {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each row is written through MyOrderHistoryJM.writeToParcel, and a null list is written
        // as length -1.
        dest.writeTypedList(this.mMyOrderHistory);
        dest.writeLong(this.statusCode);
        dest.writeString(this.message);
    }

    public OrderHistoryListJM(Parcel in)
    {
        // Rebuilds rows with MyOrderHistoryJM.CREATOR, then reads statusCode and message in the
        // order they were written.
        this.mMyOrderHistory = in.createTypedArrayList(MyOrderHistoryJM.CREATOR);
        this.statusCode = in.readLong();
        this.message = in.readString();
    }
}
