/*
 * Describes one discharge order as the server reports it: workflow flags for recorded, confirmed,
 * car sent and paid, a driver id, price and weight, and the creation and delivery date and time
 * strings. Gson fills the fields from the keys in the SerializedName annotations. getStatusText
 * turns the flags into one display label. The Parcelable code copies every field so the entry can
 * travel inside DischargeHistoryList.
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

public class DischargePackageHistoryJM extends JsonModel implements IJsonModel, Parcelable {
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
    @SerializedName("sendCar")
    public boolean mIsCarSent;

    @Expose
    @SerializedName("payment")
    public boolean mIsPayed;

    @Expose
    @SerializedName("price")
    public long mPrice;

    @Expose
    @SerializedName("value")
    public long mWeight;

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
     * Leaves every flag false, every number zero and every string null. Gson then fills in only
     * the keys present in the JSON, so a missing key keeps its default.
     */
    public DischargePackageHistoryJM() {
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

    public long getPrice() {
        return mPrice;
    }

    /**
     * Picks one label by checking the flags from the latest stage back: payment first, then car
     * sent, then order confirmation, falling back to the waiting label. Only the first true flag
     * counts, so an entry with payment true and car sent false still shows the wallet-charged
     * text. mRecordOrder plays no part.
     */
    public String getStatusText(Context context) {
        if (isPayed()) {
            return context.getString(R.string.status_wallet_charged);
        } else if (isCarSent()) {
            return context.getString(R.string.status_driver_is_sent);
        } else if (mIsOrderConfirmed) {
            return context.getString(R.string.status_order_confirmed);
        } else {
            return context.getString(R.string.status_order_waiting);
        }
    }

    public String getTime() {
        return mTime;
    }

    public long getWeight() {
        return mWeight;
    }

    public boolean isCarSent() {
        return mIsCarSent;
    }

    public boolean isOrderConfirmed() {
        return mIsOrderConfirmed;
    }

    public boolean isPayed() {
        return mIsPayed;
    }

    public boolean isRecordOrder() {
        return mRecordOrder;
    }

    public void setCarSent(boolean carSent) {
        mIsCarSent = carSent;
    }

    public void setDate(String date) {
        mDate = date;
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

    public void setPayed(boolean payed) {
        mIsPayed = payed;
    }

    public void setPrice(long price) {
        mPrice = price;
    }

    public void setRecordOrder(boolean recordOrder) {
        mRecordOrder = recordOrder;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public void setWeight(long weight) {
        mWeight = weight;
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
        dest.writeByte(this.mIsCarSent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsPayed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.mPrice);
        dest.writeLong(this.mWeight);
        dest.writeString(this.mDate);
        dest.writeString(this.mTime);
        dest.writeString(this.mDeliveryDay);
        dest.writeString(this.mDeliveryTime);
    }

    public DischargePackageHistoryJM(Parcel in) {
        // Reads follow writeToParcel step for step. Reading a long where a byte was written would
        // shift every later field.
        this.mRecordOrder = in.readByte() != 0;
        this.mDriverId = in.readLong();
        this.mIsOrderConfirmed = in.readByte() != 0;
        this.mIsCarSent = in.readByte() != 0;
        this.mIsPayed = in.readByte() != 0;
        this.mPrice = in.readLong();
        this.mWeight = in.readLong();
        this.mDate = in.readString();
        this.mTime = in.readString();
        this.mDeliveryDay = in.readString();
        this.mDeliveryTime = in.readString();
    }

    /**
     * Used by DischargeHistoryList when it rebuilds its list from a Parcel, and by the framework
     * for single entries and arrays.
     */
    public static final Parcelable.Creator<DischargePackageHistoryJM> CREATOR = new Parcelable.Creator() {
        @Override
        public DischargePackageHistoryJM createFromParcel(Parcel source) {
            return new DischargePackageHistoryJM(source);
        }

        @Override
        public DischargePackageHistoryJM[] newArray(int size) {
            return new DischargePackageHistoryJM[size];
        }
    };
}
