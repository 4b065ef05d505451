/*
 * Models one past order as the server returns it: ids, time and date, price figures, six state
 * flags, and nested store, medicine and address objects, all filled by Gson from the JSON keys.
 * getAbsoluteStatus collapses the flags into a single OrderResponseData status code. The colour
 * and text methods map that code to color and string resources, and their Context overloads
 * resolve those resources to an actual color value or text. The Parcelable methods copy every
 * field, nested objects included, so an order can be handed between screens.
 */
package com.peltavel.paksazan.customer.data.order;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.profile.AddressJM;
import com.peltavel.paksazan.customer.data.store.StoreJM;

public class OrderHistoryJM implements Parcelable
{
   @SerializedName("id")
   @Expose
   public int mId;

   @SerializedName("time")
   @Expose
   public String mTime;

   @SerializedName("date")
   @Expose
   public String mDate;

   /**
    * mPharmacy holds only the numeric id from the key pahrmacyId. The full pharmacy object arrives
    * separately as mStore under the key pharmacy.
    */
   @SerializedName("pahrmacyId")
   @Expose
   public int mPharmacy;

   @SerializedName("price")
   @Expose
   public int mPrice;

   @SerializedName("refID")
   @Expose
   public int mRefId;

   @SerializedName("discount")
   @Expose
   public int mDiscount;

   /**
    * mPrice, mDiscount and mLastPrice are kept exactly as sent; nothing here computes mLastPrice
    * from the other two.
    */
   @SerializedName("lastPrice")
   @Expose
   public int mLastPrice;

   @SerializedName("isPay")
   @Expose
   public boolean mIsPayed;

   @SerializedName("isFinish")
   @Expose
   public boolean mIsFinished;

   @SerializedName("isCancel")
   @Expose
   public boolean mIsCanceled;

   @SerializedName("isSend")
   @Expose
   public boolean mIsSent;

   @SerializedName("isAccept")
   @Expose
   public boolean mIsAccept;

   @SerializedName("isDelete")
   @Expose
   public boolean mIsDelete;

   @SerializedName("pharmacy")
   @Expose
   public StoreJM mStore;

   @SerializedName("medicine")
   @Expose
   public MedicineJM mMedicine;

   @SerializedName("sendMethod")
   @Expose
   public int mSendMethod;

   @SerializedName("address")
   @Expose
   public AddressJM mAddress;


   /**
    * This constructor leaves mSendMethod at 0 and mAddress null. Those two fields are set only by
    * Gson or by the Parcel constructor.
    */
   public OrderHistoryJM(int id, String time, String date, int pharmacy, int price, int refId, int discount, int lastPrice, boolean isPayed, boolean isFinished, boolean isCanceled, boolean isSent, boolean isAccept, boolean isDelete, StoreJM mStore, MedicineJM mMedicine)
   {
      mId = id;
      mTime = time;
      mDate = date;
      mPharmacy = pharmacy;
      mPrice = price;
      mRefId = refId;
      mDiscount = discount;
      mLastPrice = lastPrice;
      mIsPayed = isPayed;
      mIsFinished = isFinished;
      mIsCanceled = isCanceled;
      mIsSent = isSent;
      mIsAccept = isAccept;
      mIsDelete = isDelete;
      this.mStore = mStore;
      this.mMedicine = mMedicine;
   }

   /**
    * The flags are tested in a fixed priority and the first true one wins: deleted, finished,
    * canceled, sent, payed, accepted, otherwise waiting for the shop to accept. For example, an
    * order with both mIsPayed and mIsSent true reports SENT, and an order with no flags set
    * reports WAITING_FOR_SHOP_TO_ACCEPT.
    */
   public int getAbsoluteStatus()
   {
      if (mIsDelete)
         return OrderResponseData.ORDER_STATUS_DELETED;
      else if (mIsFinished)
         return OrderResponseData.ORDER_STATUS_FINISHED;
      else if (mIsCanceled)
         return OrderResponseData.ORDER_STATUS_CANCELED;
      else if (mIsSent)
         return OrderResponseData.ORDER_STATUS_SENT;
      else if (mIsPayed)
         return OrderResponseData.ORDER_STATUS_PAYED_WAITING_FOR_SHOP;
      else if (mIsAccept)
         return OrderResponseData.ORDER_STATUS_ACCEPTED;
      else
         return OrderResponseData.ORDER_STATUS_WAITING_FOR_SHOP_TO_ACCEPT;
   }

   /**
    * Both overloads return an int. This one returns an actual color value read through the
    * Context's resources, ready to paint. The overload below returns only a resource id.
    */
   public int getAbsoluteStatusColor(Context context)
   {
      return context.getResources().getColor(getAbsoluteStatusColor());
   }

   /**
    * Maps each status to a color resource: red for deleted, canceled and not payed; green for
    * finished, sent and accepted; orange for the two waiting states; and the body text color for
    * any other code.
    */
   public int getAbsoluteStatusColor()
   {
      switch (getAbsoluteStatus())
      {
         case OrderResponseData.ORDER_STATUS_DELETED:
            return R.color.colorRedTransparent;
         case OrderResponseData.ORDER_STATUS_FINISHED:
            return R.color.colorGreenTransparent;
         case OrderResponseData.ORDER_STATUS_CANCELED:
            return R.color.colorRedTransparent;
         case OrderResponseData.ORDER_STATUS_SENT:
            return R.color.colorGreenTransparent;
         case OrderResponseData.ORDER_STATUS_PAYED_WAITING_FOR_SHOP:
            return R.color.colorOrangeTransparent;
         case OrderResponseData.ORDER_STATUS_ACCEPTED:
            return R.color.colorGreenTransparent;
         case OrderResponseData.ORDER_STATUS_NOT_PAYED:
            return R.color.colorRedTransparent;
         case OrderResponseData.ORDER_STATUS_WAITING_FOR_SHOP_TO_ACCEPT:
            return R.color.colorOrangeTransparent;
         default:
            return R.color.colorTextBlackBody;
      }
   }

   /**
    * Returns a string resource id, not text. The Context overload below turns it into the
    * localized string, and any code outside the listed cases falls back to the unknown-status
    * string.
    */
   public int getAbsoluteStatusString()
   {
      switch (getAbsoluteStatus())
      {
         case OrderResponseData.ORDER_STATUS_DELETED:
            return R.string.order_status_deleted;
         case OrderResponseData.ORDER_STATUS_FINISHED:
            return R.string.order_status_finished;
         case OrderResponseData.ORDER_STATUS_CANCELED:
            return R.string.order_status_canceled;
         case OrderResponseData.ORDER_STATUS_SENT:
            return R.string.order_status_sent;
         case OrderResponseData.ORDER_STATUS_PAYED_WAITING_FOR_SHOP:
            return R.string.order_status_waiting_for_shop;
         case OrderResponseData.ORDER_STATUS_ACCEPTED:
            return R.string.order_status_accepted;
         case OrderResponseData.ORDER_STATUS_NOT_PAYED:
            return R.string.order_status_waiting_for_pay;
         case OrderResponseData.ORDER_STATUS_WAITING_FOR_SHOP_TO_ACCEPT:
            return R.string.order_status_waiting_for_shop_to_accept;
         default:
            return R.string.order_status_unknown;
      }
   }

   /**
    * Resolves the id from getAbsoluteStatusString() through the Context, so the label comes from
    * the app's string resources for the current locale.
    */
   public String getAbsoluteStatusString(Context context)
   {
      return context.getString(getAbsoluteStatusString());
   }

   public AddressJM getAddress()
   {
      return mAddress;
   }

   public String getDate()
   {
      return mDate;
   }

   public int getDiscount()
   {
      return mDiscount;
   }

   public int getId()
   {
      return mId;
   }

   public int getLastPrice()
   {
      return mLastPrice;
   }

   public MedicineJM getMedicine()
   {
      return mMedicine;
   }

   public int getPharmacy()
   {
      return mPharmacy;
   }

   public int getPrice()
   {
      return mPrice;
   }

   public int getRefId()
   {
      return mRefId;
   }

   public int getSendMethod()
   {
      return mSendMethod;
   }

   public StoreJM getStore()
   {
      return mStore;
   }

   public String getTime()
   {
      return mTime;
   }

   public boolean isAccept()
   {
      return mIsAccept;
   }

   public boolean isCanceled()
   {
      return mIsCanceled;
   }

   public boolean isDelete()
   {
      return mIsDelete;
   }

   public boolean isFinished()
   {
      return mIsFinished;
   }

   public boolean isPayed()
   {
      return mIsPayed;
   }

   public boolean isSent()
   {
      return mIsSent;
   }

   public void setDiscount(int discount)
   {
      mDiscount = discount;
   }

   public void setLastPrice(int lastPrice)
   {
      mLastPrice = lastPrice;
   }

   public void setPrice(int price)
   {
      mPrice = price;
   }

   public String toJson()
   {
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
      dest.writeInt(mId);
      dest.writeString(mTime);
      dest.writeString(mDate);
      dest.writeInt(mPharmacy);
      dest.writeInt(mPrice);
      dest.writeInt(mRefId);
      dest.writeInt(mDiscount);
      dest.writeInt(mLastPrice);
      // mSendMethod is written right after mLastPrice, not in declaration order. The Parcel
      // constructor reads it at the same spot, so both sides must change together.
      dest.writeInt(mSendMethod);
      // The six flags follow as single bytes, 1 for true and 0 for false, in the order payed,
      // finished, canceled, sent, accept, delete.
      dest.writeByte(mIsPayed ? (byte) 1 : (byte) 0);
      dest.writeByte(mIsFinished ? (byte) 1 : (byte) 0);
      dest.writeByte(mIsCanceled ? (byte) 1 : (byte) 0);
      dest.writeByte(mIsSent ? (byte) 1 : (byte) 0);
      dest.writeByte(mIsAccept ? (byte) 1 : (byte) 0);
      dest.writeByte(mIsDelete ? (byte) 1 : (byte) 0);
      // Nested objects go last. Each may be null, which writeParcelable records so that
      // readParcelable later returns null.
      dest.writeParcelable(mStore, flags);
      dest.writeParcelable(mMedicine, flags);
      dest.writeParcelable(mAddress, flags);
   }

   public static final Creator<OrderHistoryJM> CREATOR = new Creator()
   {
      public OrderHistoryJM createFromParcel(Parcel in)
      {
         return new OrderHistoryJM(in);
      }

      public OrderHistoryJM[] newArray(int size)
      {
         return new OrderHistoryJM[size];
      }
   };

   public OrderHistoryJM(Parcel in)
   {
      mId = in.readInt();
      mTime = in.readString();
      mDate = in.readString();
      mPharmacy = in.readInt();
      mPrice = in.readInt();
      mRefId = in.readInt();
      mDiscount = in.readInt();
      mLastPrice = in.readInt();
      mSendMethod = in.readInt();
      mIsPayed = in.readByte() != 0;
      mIsFinished = in.readByte() != 0;
      mIsCanceled = in.readByte() != 0;
      mIsSent = in.readByte() != 0;
      mIsAccept = in.readByte() != 0;
      mIsDelete = in.readByte() != 0;
      // Each nested read uses that class's own class loader so its CREATOR can be found. The order
      // store, medicine, address must match the writes in writeToParcel.
      mStore = in.readParcelable(StoreJM.class.getClassLoader());
      mMedicine = in.readParcelable(MedicineJM.class.getClassLoader());
      mAddress = in.readParcelable(AddressJM.class.getClassLoader());
   }
}
