/*
 * Holds the details of one order returned by the server: identifiers, date and time strings,
 * prices, a reference code, six lifecycle flags, and nested address, store and medicine objects.
 * getAbsoluteStatus collapses the flags into one ORDER_STATUS_ code. The string and color helpers
 * map that code to resource ids, and the Context overloads resolve those ids into displayable text
 * or a color value. The class is Parcelable: writeToParcel and the Parcel constructor walk the
 * fields in the same order with mSendPrice last, so any new field must be added at the same
 * position in both.
 */
package com.peltavel.paksazan.customer.data.order;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.profile.AddressJM;
import com.peltavel.paksazan.customer.data.store.StoreJM;

public class OrderResponseData implements IJsonModel, Parcelable {
    public static final int ORDER_TYPE_NEAREST_SHOPS = 1;
    public static final int ORDER_TYPE_RARE = 2;
    public static final int ORDER_TYPE_FAVORITE_SHOPS = 3;

    public static final int SEND_METHOD_IN_PLACE = 1;
    public static final int SEND_METHOD_SEND_TO_USER = 2;

    /**
     * Status codes produced by getAbsoluteStatus and switched on by the resource helpers below.
     */
    public static final int ORDER_STATUS_DELETED = 1;
    public static final int ORDER_STATUS_CANCELED = 2;
    public static final int ORDER_STATUS_PAYED_WAITING_FOR_SHOP = 3;
    public static final int ORDER_STATUS_ACCEPTED = 4;
    public static final int ORDER_STATUS_SENT = 5;
    public static final int ORDER_STATUS_NOT_PAYED = 6;
    public static final int ORDER_STATUS_FINISHED = 7;
    public static final int ORDER_STATUS_WAITING_FOR_SHOP_TO_ACCEPT = 8;


    @SerializedName("id")
    @Expose
    public int mId;
    @SerializedName("date")
    @Expose
    public String mDate;
    @SerializedName("time")
    @Expose
    public String mTime;
    /**
     * Server keys differ from field names here: pharmacyId, pharmacy and medicine fill mStoreId,
     * mStoreJM and mMedicine.
     */
    @SerializedName("pharmacyId")
    @Expose
    public int mStoreId;
    /**
     * mPrice, mDiscount and mLastPrice arrive as separate ints, and nothing in this class computes
     * one from the others.
     */
    @SerializedName("price")
    @Expose
    public int mPrice;
    @SerializedName("discount")
    @Expose
    public int mDiscount;
    @SerializedName("lastPrice")
    @Expose
    public int mLastPrice;
    /**
     * This field is a long, so it is written with writeLong and read with readLong. Using an int
     * call on either side would misalign every field after it.
     */
    @SerializedName("refId") @Expose
    public long mReferCode;

    /**
     * The six is-flags are independent booleans from the server, so more than one can be true at
     * once. That is why getAbsoluteStatus needs a fixed checking order.
     */
    @SerializedName("isFinish")
    @Expose
    public boolean mIsFinished;
    @SerializedName("isCancel")
    @Expose
    public boolean mIsCanceled;

    @SerializedName("isSend")
    @Expose
    public boolean mIsSent;
    @SerializedName("isPay")
    @Expose
    public boolean mIsPayed;
    @SerializedName("isAccept")
    @Expose
    public boolean mIsAccept;
    @SerializedName("isDelete")
    @Expose
    public boolean mIsDelete;
    @SerializedName("address")
    @Expose
    public AddressJM mAddress;
    @SerializedName("pharmacy")
    @Expose
    public StoreJM mStoreJM;
    @SerializedName("medicine")
    @Expose
    public MedicineJM mMedicine;
    /**
     * Delivery price, and the only field parceled after the nested objects.
     */
    @SerializedName("sendPrice")
    @Expose
    public int mSendPrice;

    /**
     * mSendPrice is not among the arguments, so it stays 0 after this constructor.
     */
    public OrderResponseData(int id, String date, String time, int storeId, int price, int discount, int lastPrice, long referCode, boolean isFinished, boolean isCanceled, boolean isSent, boolean isPayed, boolean isAccept, boolean isDelete, AddressJM address, StoreJM storeJM, MedicineJM medicine) {
        this.mId = id;
        this.mDate = date;
        this.mTime = time;
        this.mStoreId = storeId;
        this.mPrice = price;
        this.mDiscount = discount;
        this.mLastPrice = lastPrice;
        this.mReferCode = referCode;
        this.mIsFinished = isFinished;
        this.mIsCanceled = isCanceled;
        this.mIsSent = isSent;
        this.mIsPayed = isPayed;
        this.mIsAccept = isAccept;
        this.mIsDelete = isDelete;
        this.mAddress = address;
        this.mStoreJM = storeJM;
        this.mMedicine = medicine;
    }

    public OrderResponseData(Parcel in) {
        mId = in.readInt();
        mDate = in.readString();
        mTime = in.readString();
        mStoreId = in.readInt();
        mPrice = in.readInt();
        mDiscount = in.readInt();
        mLastPrice = in.readInt();
        mReferCode = in.readLong();
        // The six flags take one byte each and are read in the order finished, canceled, sent,
        // payed, accept, delete. This order differs from the priority order in getAbsoluteStatus
        // and must follow writeToParcel instead.
        mIsFinished = in.readByte() != 0;
        mIsCanceled = in.readByte() != 0;
        mIsSent = in.readByte() != 0;
        mIsPayed = in.readByte() != 0;
        mIsAccept = in.readByte() != 0;
        mIsDelete = in.readByte() != 0;
        // Each nested object is read with its own class's loader so its CREATOR can be located. A
        // null written on the other side reads back as null.
        mAddress = in.readParcelable(AddressJM.class.getClassLoader());
        mStoreJM = in.readParcelable(StoreJM.class.getClassLoader());
        mMedicine = in.readParcelable(MedicineJM.class.getClassLoader());
        mSendPrice = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild the class from a Parcel, and it
     * delegates to the Parcel constructor.
     */
    public static final Creator<OrderResponseData> CREATOR = new Creator<OrderResponseData>() {
        @Override
        public OrderResponseData createFromParcel(Parcel in) {
            return new OrderResponseData(in);
        }

        @Override
        public OrderResponseData[] newArray(int size) {
            return new OrderResponseData[size];
        }
    };

    public int getSendPrice() {
        return mSendPrice;
    }

    public AddressJM getAddress() {
        return mAddress;
    }

    public String getDate() {
        return mDate;
    }

    public int getDiscount() {
        return mDiscount;
    }

    public int getId() {
        return mId;
    }

    public int getLastPrice() {
        return mLastPrice;
    }

    public MedicineJM getMedicine() {
        return mMedicine;
    }

    public int getPrice() {
        return mPrice;
    }

    public long getReferCode() {
        return mReferCode;
    }

    public int getStoreId() {
        return mStoreId;
    }

    public StoreJM getStoreJM() {
        return mStoreJM;
    }

    public String getTime() {
        return mTime;
    }

    public boolean isAccept() {
        return mIsAccept;
    }

    public boolean isCanceled() {
        return mIsCanceled;
    }

    public boolean isDelete() {
        return mIsDelete;
    }

    public boolean isFinished() {
        return mIsFinished;
    }

    public boolean isPayed() {
        return mIsPayed;
    }

    public boolean isSent() {
        return mIsSent;
    }

    public void setAccept(boolean accept) {
        this.mIsAccept = accept;
    }

    public void setAddress(AddressJM address) {
        this.mAddress = address;
    }

    public void setCanceled(boolean canceled) {
        this.mIsCanceled = canceled;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public void setDiscount(int discount) {
        this.mDiscount = discount;
    }

    public void setFinished(boolean finished) {
        this.mIsFinished = finished;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setLastPrice(int lastPrice) {
        this.mLastPrice = lastPrice;
    }

    public void setMedicine(MedicineJM medicine) {
        this.mMedicine = medicine;
    }

    public void setPayed(boolean payed) {
        this.mIsPayed = payed;
    }

    public void setPrice(int price) {
        this.mPrice = price;
    }

    public void setReferCode(long referCode) {
        this.mReferCode = referCode;
    }

    public void setSent(boolean sent) {
        this.mIsSent = sent;
    }

    public void setStoreId(int storeId) {
        this.mStoreId = storeId;
    }

    public void setStoreJM(StoreJM storeJM) {
        this.mStoreJM = storeJM;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mDate);
        dest.writeString(mTime);
        dest.writeInt(mStoreId);
        dest.writeInt(mPrice);
        dest.writeInt(mDiscount);
        dest.writeInt(mLastPrice);
        dest.writeLong(mReferCode);
        dest.writeByte((byte) (mIsFinished ? 1 : 0));
        dest.writeByte((byte) (mIsCanceled ? 1 : 0));
        dest.writeByte((byte) (mIsSent ? 1 : 0));
        dest.writeByte((byte) (mIsPayed ? 1 : 0));
        dest.writeByte((byte) (mIsAccept ? 1 : 0));
        dest.writeByte((byte) (mIsDelete ? 1 : 0));
        // writeParcelable stores the class name ahead of the object's data, which is what lets
        // readParcelable rebuild it with the matching class loader.
        dest.writeParcelable(mAddress, flags);
        dest.writeParcelable(mStoreJM, flags);
        dest.writeParcelable(mMedicine, flags);
        dest.writeInt(mSendPrice);
    }

    /**
     * Leaves numbers at 0, flags false and references null, so getAbsoluteStatus on a fresh
     * instance yields ORDER_STATUS_WAITING_FOR_SHOP_TO_ACCEPT.
     */
    public OrderResponseData() {
    }


    // Flags are checked in priority order; the first one set decides the status.
    public int getAbsoluteStatus(){
        // For example, mIsPayed and mIsAccept both true yields
        // ORDER_STATUS_PAYED_WAITING_FOR_SHOP, because payment is checked first. mIsDelete true
        // wins over every other flag, including mIsFinished.
        if(mIsDelete)
            return ORDER_STATUS_DELETED;
        else if(mIsFinished)
            return ORDER_STATUS_FINISHED;
        else if(mIsCanceled)
            return ORDER_STATUS_CANCELED;
        else if(mIsSent)
            return ORDER_STATUS_SENT;
        else if(mIsPayed)
            return ORDER_STATUS_PAYED_WAITING_FOR_SHOP;
        else if(mIsAccept)
            return ORDER_STATUS_ACCEPTED;
        // Reached only when all six flags are false.
        return ORDER_STATUS_WAITING_FOR_SHOP_TO_ACCEPT;
    }

    /**
     * Maps the derived status to a string resource id; an order with no flags set waits for the
     * shop to accept it.
     */
    public int getAbsoluteStatusString() {
        switch (getAbsoluteStatus()){
            case ORDER_STATUS_DELETED:
                return R.string.order_status_deleted;
            case ORDER_STATUS_CANCELED:
                return R.string.order_status_canceled;
            case ORDER_STATUS_PAYED_WAITING_FOR_SHOP:
                return R.string.order_status_waiting_for_shop;
            case ORDER_STATUS_ACCEPTED:
                return R.string.order_status_accepted;
            case ORDER_STATUS_SENT:
                return R.string.order_status_sent;
            case ORDER_STATUS_NOT_PAYED:
                return R.string.order_status_waiting_for_pay;
            case ORDER_STATUS_FINISHED:
                return R.string.order_status_finished;
            case ORDER_STATUS_WAITING_FOR_SHOP_TO_ACCEPT:
                return R.string.order_status_waiting_for_shop_to_accept;
        }
        // Fallback for a code that has no case above.
        return R.string.order_status_unknown;
    }

    public int getAbsoluteStatusColor() {
        // Deleted and canceled share red. Accepted and sent share green with finished. A paid
        // order awaiting the shop is orange.
        switch (getAbsoluteStatus()){
            case ORDER_STATUS_DELETED:
            case ORDER_STATUS_CANCELED:
                return R.color.colorRedTransparent;
            case ORDER_STATUS_PAYED_WAITING_FOR_SHOP:
                return R.color.colorOrangeTransparent;
            case ORDER_STATUS_ACCEPTED:
            case ORDER_STATUS_SENT:
                return R.color.colorGreenTransparent;
            case ORDER_STATUS_NOT_PAYED:
                return R.color.colorRedTransparent;
            case ORDER_STATUS_FINISHED:
                return R.color.colorGreenTransparent;
            case ORDER_STATUS_WAITING_FOR_SHOP_TO_ACCEPT:
                // An order awaiting acceptance uses the body text color, the same one the fallback
                // after the switch returns.
                return R.color.colorTextBlackBody;
        }
        return R.color.colorTextBlackBody;
    }

    public String getAbsoluteStatusString(Context context){
        // Resolves the id from getAbsoluteStatusString() through the given context, so the text
        // follows that context's locale.
        return context.getString(getAbsoluteStatusString());
    }

    public int getAbsoluteStatusColor(Context context){
        // Returns a resolved color value, not a resource id, read from the context's resources for
        // the id chosen by getAbsoluteStatusColor().
        return context.getResources().getColor(getAbsoluteStatusColor());
    }
}
