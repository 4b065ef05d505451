/*
 * Describes one package order from the server's history: flags for recorded, confirmed, bag sent
 * and delivered, a driver id, and the creation and delivery date and time strings. Gson fills the
 * fields from the annotated keys, and getStatusText reduces the flags to one display label. The
 * Parcelable code copies every field so the entry can travel inside PackageHistoryList. The layout
 * matches the discharge entry, except that bag-sent and delivered flags replace car-sent and
 * payment, and there is no price or weight.
 */
package com.peltavel.paksazan.customer.data.requestPackage;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class PackageHistoryJM extends JsonModel implements IJsonModel, Parcelable {

    @Expose
    @SerializedName("recordOrder")
    public boolean mRecordOrder;

    @Expose
    @SerializedName("driverId")
    public long mDriverId;

    @Expose
    @SerializedName("orderConfirmation")
    public boolean mIsOrderConfirmed;

    @Expose
    @SerializedName("sendBag")
    public boolean mIsBagSent;

    @Expose
    @SerializedName("delivery")
    public boolean mIsDelivered;

    @Expose
    @SerializedName("createDate")
    public String mDate;

    @Expose
    @SerializedName("createTime")
    public String mTime;

    @Expose
    @SerializedName("deliveryDay")
    public String mDeliveryDay;

    @Expose
    @SerializedName("deliveryTime")
    public String mDeliveryTime;

    /**
     * Leaves the flags false, the driver id zero and the strings null. Gson keeps those defaults
     * for any keys missing from the reply.
     */
    public PackageHistoryJM() {
    }

    public String getDate() {
        return mDate;
    }

    public String getDeliveryDay() {
        return mDeliveryDay;
    }

    public String getDeliveryTime() {
        return mDeliveryTime;
    }

    public long getDriverId() {
        return mDriverId;
    }

    /**
     * Checks the flags from the last stage back: delivered, then bag sent, then confirmed, else
     * waiting. The first true flag wins, so delivered true with bag sent false still gives the
     * delivered label. mRecordOrder and the dates are not used.
     */
    public String getStatusText(Context context) {
        if (mIsDelivered)
            return context.getString(R.string.status_package_delivered);
        else if (mIsBagSent)
            return context.getString(R.string.status_bag_sent);
        else if (mIsOrderConfirmed)
            return context.getString(R.string.status_order_confirmed);
        else
            return context.getString(R.string.status_order_waiting);
    }

    public String getTime() {
        return mTime;
    }

    public boolean isBagSent() {
        return mIsBagSent;
    }

    public boolean isDelivered() {
        return mIsDelivered;
    }

    public boolean isOrderConfirmed() {
        return mIsOrderConfirmed;
    }

    public boolean isRecordOrder() {
        return mRecordOrder;
    }

    public void setBagSent(boolean bagSent) {
        mIsBagSent = bagSent;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setDelivered(boolean delivered) {
        mIsDelivered = delivered;
    }

    public void setDeliveryDay(String deliveryDay) {
        mDeliveryDay = deliveryDay;
    }

    public void setDeliveryTime(String deliveryTime) {
        mDeliveryTime = deliveryTime;
    }

    public void setDriverId(long driverId) {
        mDriverId = driverId;
    }

    public void setOrderConfirmed(boolean orderConfirmed) {
        mIsOrderConfirmed = orderConfirmed;
    }

    public void setRecordOrder(boolean recordOrder) {
        mRecordOrder = recordOrder;
    }

    public void setTime(String time) {
        mTime = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mRecordOrder ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mDriverId);
        dest.writeByte(this.mIsOrderConfirmed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsBagSent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsDelivered ? (byte) 1 : (byte) 0);
        dest.writeString(this.mDate);
        dest.writeString(this.mTime);
        dest.writeString(this.mDeliveryDay);
        dest.writeString(this.mDeliveryTime);
    }

    public PackageHistoryJM(Parcel in) {
        this.mRecordOrder = in.readByte() != 0;
        this.mDriverId = in.readLong();
        this.mIsOrderConfirmed = in.readByte() != 0;
        this.mIsBagSent = in.readByte() != 0;
        this.mIsDelivered = in.readByte() != 0;
        this.mDate = in.readString();
        this.mTime = in.readString();
        this.mDeliveryDay = in.readString();
        this.mDeliveryTime = in.readString();
    }

    /**
     * Called by PackageHistoryList through createTypedArrayList to rebuild each entry.
     */
    public static final Parcelable.Creator<PackageHistoryJM> CREATOR = new Parcelable.Creator() {
        @Override
        public PackageHistoryJM createFromParcel(Parcel source) {
            return new PackageHistoryJM(source);
        }

        @Override
        public PackageHistoryJM[] newArray(int size) {
            return new PackageHistoryJM[size];
        }
    };
}
