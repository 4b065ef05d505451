/*
 * Represents a store's offer: its id, the offering StoreJM, the price, the postage, whether it is
 * sent to the address, and a comment, each mapped from a capitalised JSON key. toJson serialises
 * the offer with Gson, and the Parcelable methods flatten it, nested store included, so it can be
 * passed between components.
 */
package com.peltavel.paksazan.customer.data.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.store.StoreJM;

public class OfferJM implements IJsonModel, Parcelable
{
   @SerializedName("Id")
   @Expose
   public int mId;

   @SerializedName("Store")
   @Expose
   public StoreJM mStore;

   @SerializedName("Price")
   @Expose
   public int mPrice;

   @SerializedName("Postage")
   @Expose
   public int mPostage;

   @SerializedName("SendToAddress")
   @Expose
   public boolean mSendToAddress;

   @SerializedName("Comment")
   @Expose
   public String Comment;

   public OfferJM(int id, StoreJM store, int price, int postage, boolean sendToAddress, String comment)
   {
      mId = id;
      mStore = store;
      mPrice = price;
      mPostage = postage;
      mSendToAddress = sendToAddress;
      Comment = comment;
   }

   public String toJson()
   {
      // A plain new Gson() does not filter on @Expose, so every non-transient field is written,
      // including the whole nested StoreJM.
      return new Gson().toJson(this);
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      // Fields are written as id, store, price, postage, the delivery flag as a byte (1 or 0),
      // then the comment. The Parcel constructor reads them in this same sequence.
      dest.writeInt(mId);
      dest.writeParcelable(mStore, flags);
      dest.writeInt(mPrice);
      dest.writeInt(mPostage);
      dest.writeByte(mSendToAddress ? (byte) 1 : (byte) 0);
      dest.writeString(Comment);
   }

   public static final Creator<OfferJM> CREATOR = new Creator()
   {
      public OfferJM createFromParcel(Parcel in)
      {
         return new OfferJM(in);
      }

      public OfferJM[] newArray(int size)
      {
         return new OfferJM[size];
      }
   };

   public OfferJM(Parcel in)
   {
      mId = in.readInt();
      // StoreJM's class loader lets readParcelable find its CREATOR. A store written as null above
      // comes back as null.
      mStore = in.readParcelable(StoreJM.class.getClassLoader());
      mPrice = in.readInt();
      mPostage = in.readInt();
      mSendToAddress = in.readByte() != 0;
      Comment = in.readString();
   }
}
