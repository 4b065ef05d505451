/*
 * Builds the request body for placing an order: the user token, order type, delivery choice,
 * address, shop code list and OrderItem lines. toJson or toJSON turns it into JSON through Gson,
 * with each field keyed by its SerializedName. The same object can cross Android component
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor must list the fields in
 * identical order, with the items written last and rebuilt through OrderItem.CREATOR.
 */
package com.peltavel.paksazan.customer.data.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;

import java.util.ArrayList;
import java.util.List;

public class OrderJm implements IJsonModel, Parcelable {
    public static final int PAYMENT_METHOD_INTERNET = 1;
    public static final int PAYMENT_METHOD_CREDITS = 3;
    @SerializedName("Token")
    @Expose
    public String mUserToken;
    @SerializedName("OrderType")
    @Expose
    public int mOrderType;
    @SerializedName("SendToAddress")
    @Expose
    public boolean mSendToAddress;
    @SerializedName("ItemImage")
    @Expose
    public String mItemImage;
    @SerializedName("AddressId")
    @Expose
    public int mAddressId;
    @SerializedName("ShopsCode")
    @Expose
    public List<String> mShopList;
    @SerializedName("Items")
    @Expose
    public List<OrderItem> mItems = new ArrayList<>();

    public OrderJm(String userToken, int orderType, boolean sendToAddress, String itemImage, int addressId, List<String> shopList){
        this.mUserToken = userToken;
        this.mOrderType = orderType;
        this.mSendToAddress = sendToAddress;
        this.mItemImage = itemImage;
        this.mAddressId = addressId;
        this.mShopList = shopList;
    }

    public OrderJm(Parcel in) {
        mUserToken = in.readString();
        mOrderType = in.readInt();
        // A boolean travels as one byte, 1 for true and 0 for false, matching the cast in
        // writeToParcel.
        mSendToAddress = in.readByte() != 0;
        mItemImage = in.readString();
        mAddressId = in.readInt();
        // createStringArrayList returns null when a null list was written, so mShopList can come
        // back null after a round trip.
        mShopList = in.createStringArrayList();
        mItems = in.createTypedArrayList(OrderItem.CREATOR);
    }

    /**
     * Leaves every field at its default except mItems, which keeps the empty list from its
     * initializer.
     */
    public OrderJm() {

    }

    public static final Creator<OrderJm> CREATOR = new Creator<OrderJm>() {
        @Override
        public OrderJm createFromParcel(Parcel in) {
            return new OrderJm(in);
        }

        @Override
        public OrderJm[] newArray(int size) {
            return new OrderJm[size];
        }
    };

    public int getAddressId() {
        return mAddressId;
    }

    public String getItemImage() {
        return mItemImage;
    }

    public int getOrderType() {
        return mOrderType;
    }

    public List<String> getShopList() {
        return mShopList;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public boolean isSendToAddress() {
        return mSendToAddress;
    }

    public void setAddressId(int addressId) {
        this.mAddressId = addressId;
    }

    public void setItemImage(String itemImage) {
        this.mItemImage = itemImage;
    }

    public void setOrderType(int orderType) {
        this.mOrderType = orderType;
    }

    public void setSendToAddress(boolean sendToAddress) {
        this.mSendToAddress = sendToAddress;
    }

    public void setShopList(List<String> shopList) {
        this.mShopList = shopList;
    }

    public void setUserToken(String userToken) {
        this.mUserToken = userToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserToken);
        dest.writeInt(mOrderType);
        dest.writeByte((byte) (mSendToAddress ? 1 : 0));
        dest.writeString(mItemImage);
        dest.writeInt(mAddressId);
        dest.writeStringList(mShopList);
        dest.writeTypedList(mItems);
    }

    public String toJson() {
        // A plain new Gson() ignores @Expose. Every instance field is therefore written, while
        // static fields such as the payment constants are skipped. Null fields, such as an unset
        // mItemImage or mShopList, are left out of the output rather than written as null.
        return new Gson().toJson(this);
    }

    public String toJSON() {
        return new Gson().toJson(this);
    }
}
