/*
 * Request body naming a product and a count to buy, serialized as ProductId and Count, and also
 * parcelable. It inherits toJson from JsonModel and also declares IJsonModel. Java picks the class
 * method over the interface default, so either path gives a plain Gson serialization of this
 * object.
 */
package com.peltavel.paksazan.customer.data.buy.buyProduct;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyProductBody extends JsonModel implements IJsonModel, Parcelable
{
    public static final Creator<BuyProductBody> CREATOR = new Creator<BuyProductBody>()
    {
        @Override
        public BuyProductBody createFromParcel(Parcel source)
        {
            return new BuyProductBody(source);
        }

        @Override
        public BuyProductBody[] newArray(int size)
        {
            return new BuyProductBody[size];
        }
    };
    @Expose
    @SerializedName(value = "ProductId")
    public long mProductId;
    /**
     * Stored as mQuantity but sent to the server as Count.
     */
    @Expose
    @SerializedName(value = "Count")
    public long mQuantity;

    public BuyProductBody(long productId, long quantity)
    {
        this.mProductId = productId;
        this.mQuantity = quantity;
    }

    public long getProductId()
    {
        return mProductId;
    }

    public long getQuantity()
    {
        return mQuantity;
    }

    public void setProductId(long productId)
    {
        this.mProductId = productId;
    }

    public void setQuantity(long quantity)
    {
        this.mQuantity = quantity;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the product id, then the quantity; the Parcel constructor reads the two longs in
        // the same order.
        dest.writeLong(this.mProductId);
        dest.writeLong(this.mQuantity);
    }

    /**
     * Leaves both values at 0 until the setters are called.
     */
    public BuyProductBody()
    {
    }

    public BuyProductBody(Parcel in)
    {
        this.mProductId = in.readLong();
        this.mQuantity = in.readLong();
    }
}
