/*
 * Holds one order line (an object id, a quantity and a price) that Gson writes under the keys
 * ObjectId, Count and Price, and that Android Parcels carry between components. writeToParcel
 * emits the three ints in a fixed order, the Parcel constructor reads them back in that same
 * order, and CREATOR is how the framework rebuilds instances.
 */
package com.peltavel.paksazan.customer.data.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderItem implements Parcelable {
    @SerializedName("ObjectId") @Expose public int id;
    @SerializedName("Count") @Expose public int count;
    /**
     * Stored exactly as given; nothing in this class multiplies it by count or derives it from
     * another field.
     */
    @SerializedName("Price") @Expose public int discountedPrice;

    public OrderItem(int id, int count, int discountedPrice) {
        this.id = id;
        this.count = count;
        this.discountedPrice = discountedPrice;
    }

    public OrderItem(Parcel in) {
        id = in.readInt();
        count = in.readInt();
        discountedPrice = in.readInt();
    }

    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    public int getCount() {
        return count;
    }

    public int getDiscountedPrice() {
        return discountedPrice;
    }

    public int getId() {
        return id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiscountedPrice(int discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor. Because all three values are ints,
        // swapping two writes would not fail but would silently swap the values on the reading
        // side.
        dest.writeInt(id);
        dest.writeInt(count);
        dest.writeInt(discountedPrice);
    }
}
