/*
 * Models the server's reply to an order request: an integer status code, a message and an optional
 * OrderResponseData payload, read from the JSON keys status, message and data. The STATUS_
 * constants name the codes that callers compare against getStatus(). The object is Parcelable, so
 * the reply can be handed to another component, and the payload travels nested through its own
 * writeToParcel and CREATOR.
 */
package com.peltavel.paksazan.customer.data.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;

public class OrderResponse implements IJsonModel, Parcelable {
    public final static int STATUS_RESULT_BUY = 1;
    public final static int STATUS_ERROR_DISTANCE_NOT_SUPPORTED = 2;
    public static final int STATUS_RESULT_INQUIRY = 3;
    public static final int STATUS_ERROR_DISCOUNT_INCORRECT_CODE = 4;
    public static final int STATUS_ERROR_DISCOUNT_PRICE_MUST_BE_HIGHER = 5;
    public static final int STATUS_RESULT_RATE = 7;
    public static final int STATUS_ERROR_INCORRECT_PAY_METHOD = 8;
    @SerializedName("status")
    @Expose
    public int mStatus;
    @SerializedName("message")
    @Expose
    public String mMessage;
    @SerializedName("data")
    @Expose
    public OrderResponseData mOrderResponseData;

    public String getMessage() {
        return mMessage;
    }

    public OrderResponseData getOrderResponseData() {
        return mOrderResponseData;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setOrderResponseData(OrderResponseData orderResponseData) {
        this.mOrderResponseData = orderResponseData;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String toJson() {
        // Uses a default Gson, so @Expose does not filter any field. A null mOrderResponseData is
        // omitted from the output instead of being written as null.
        return new Gson().toJson(this);
    }


    public OrderResponse(Parcel in) {
        mStatus = in.readInt();
        mMessage = in.readString();
        // The class loader of OrderResponseData is passed so the nested Parcelable's CREATOR can
        // be found. A null payload written by writeParcelable reads back as null.
        mOrderResponseData = in.readParcelable(OrderResponseData.class.getClassLoader());
    }

    public static final Creator<OrderResponse> CREATOR = new Creator<OrderResponse>() {
        @Override
        public OrderResponse createFromParcel(Parcel in) {
            return new OrderResponse(in);
        }

        @Override
        public OrderResponse[] newArray(int size) {
            return new OrderResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus);
        dest.writeString(mMessage);
        dest.writeParcelable(mOrderResponseData, flags);
    }

    /**
     * Leaves status 0 and message and data null. Gson can use this no-argument constructor when it
     * parses a reply.
     */
    public OrderResponse() {
    }

    @Override
    public String toString() {
        // OrderResponseData as shown has no toString override, so the payload appears in its
        // default Object form of class name and hash.
        return "OrderResponse{" +
                "mStatus=" + mStatus +
                ", mMessage='" + mMessage + '\'' +
                ", mOrderResponseData=" + mOrderResponseData +
                '}';
    }

    public static final int STATUS_ADDRESS_REGISTERED = 2;
    public static final int STATUS_ERROR_DISCOUNT_THIS_CODE_IS_NOT_BELONG_TO_YOU = 9;
    public static final int STATUS_ERROR_INSUFFICIENT_BALLANCE = 10;
    public static final int STATUS_ERROR_DISCOUNT_INCORRECT_CODE_TYPE = 15;
    public static final int STATUS_ERROR_PRODUCT_UNAVAILABLE = 16;
    public static final int STATUS_ERROR_PRICE_HAS_CHANGED = 17;
    public static final int STATUS_SEND_METHOD_ADDED = 22;
}
