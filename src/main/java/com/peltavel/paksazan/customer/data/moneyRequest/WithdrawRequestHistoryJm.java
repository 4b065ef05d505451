/*
 * Describes one withdrawal request as the server lists it: ids for the request, user and wallet,
 * three progress flags, the amount, and its creation date and time, each mapped by Gson from the
 * same-named JSON key. getStatusText turns the flags into a localized label through the Context's
 * string resources. The Parcelable methods let a request be handed between screens, and
 * WithdrawRequestList holds a list of these and rebuilds each one through CREATOR.
 */
package com.peltavel.paksazan.customer.data.moneyRequest;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class WithdrawRequestHistoryJm extends JsonModel implements IJsonModel, Parcelable
{

   @SerializedName("requestMoneyId")
   @Expose
   public long requestMoneyId;

   @SerializedName("userId")
   @Expose
   public long userId;

   @SerializedName("walletId")
   @Expose
   public long walletId;

   @SerializedName("recordOrder")
   @Expose
   public boolean recordOrder;

   @SerializedName("orderConfirmation")
   @Expose
   public boolean orderConfirmation;

   @SerializedName("payment")
   @Expose
   public boolean payment;

   /**
    * The amount is a long, as in the JSON, whereas RequestMoneyBody sends its amount as a String.
    */
   @SerializedName("value")
   @Expose
   public long value;

   /**
    * Date and time are kept as the server's text, unparsed, so any formatting is left to the
    * caller.
    */
   @SerializedName("createDate")
   @Expose
   public String createDate;

   @SerializedName("createTime")
   @Expose
   public String createTime;


   public String getCreateDate()
   {
      return createDate;
   }

   public String getCreateTime()
   {
      return createTime;
   }

   public long getRequestMoneyId()
   {
      return requestMoneyId;
   }

   /**
    * The order of the checks sets the priority: payment wins over confirmation, since a request is
    * confirmed before it is paid. When neither is true, the waiting text is used, and recordOrder
    * is never consulted.
    */
   public String getStatusText(Context context)
   {
      if (payment)
         return context.getString(R.string.order_status_payed);
      if (orderConfirmation)
         return context.getString(R.string.status_order_confirmed);
      return context.getString(R.string.status_order_waiting);
   }

   public long getUserId()
   {
      return userId;
   }

   public long getValue()
   {
      return value;
   }

   public long getWalletId()
   {
      return walletId;
   }

   public boolean isOrderConfirmation()
   {
      return orderConfirmation;
   }

   public boolean isPayment()
   {
      return payment;
   }

   public boolean isRecordOrder()
   {
      return recordOrder;
   }

   public void setCreateDate(String createDate)
   {
      this.createDate = createDate;
   }

   public void setCreateTime(String createTime)
   {
      this.createTime = createTime;
   }

   public void setOrderConfirmation(boolean orderConfirmation)
   {
      this.orderConfirmation = orderConfirmation;
   }

   public void setPayment(boolean payment)
   {
      this.payment = payment;
   }

   public void setRecordOrder(boolean recordOrder)
   {
      this.recordOrder = recordOrder;
   }

   public void setRequestMoneyId(long requestMoneyId)
   {
      this.requestMoneyId = requestMoneyId;
   }

   public void setUserId(long userId)
   {
      this.userId = userId;
   }

   public void setValue(long value)
   {
      this.value = value;
   }

   public void setWalletId(long walletId)
   {
      this.walletId = walletId;
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      // On the wire the order is the three ids, the three flags, the amount, then date and time.
      // The Parcel constructor mirrors this, so any added field must go at the same position in
      // both methods.
      dest.writeLong(this.requestMoneyId);
      dest.writeLong(this.userId);
      dest.writeLong(this.walletId);
      // Each flag is stored as one byte, 1 for true and 0 for false. When reading, any non-zero
      // byte counts as true.
      dest.writeByte(this.recordOrder ? (byte) 1 : (byte) 0);
      dest.writeByte(this.orderConfirmation ? (byte) 1 : (byte) 0);
      dest.writeByte(this.payment ? (byte) 1 : (byte) 0);
      dest.writeLong(this.value);
      dest.writeString(this.createDate);
      dest.writeString(this.createTime);
   }

   public WithdrawRequestHistoryJm()
   {
   }

   public WithdrawRequestHistoryJm(Parcel in)
   {
      this.requestMoneyId = in.readLong();
      this.userId = in.readLong();
      this.walletId = in.readLong();
      this.recordOrder = in.readByte() != 0;
      this.orderConfirmation = in.readByte() != 0;
      this.payment = in.readByte() != 0;
      this.value = in.readLong();
      this.createDate = in.readString();
      this.createTime = in.readString();
   }

   /**
    * Android uses this to rebuild a single request, and WithdrawRequestList's createTypedArrayList
    * uses it to rebuild each list element.
    */
   public static final Creator<WithdrawRequestHistoryJm> CREATOR = new Creator()
   {
      public WithdrawRequestHistoryJm createFromParcel(Parcel source)
      {
         return new WithdrawRequestHistoryJm(source);
      }

      public WithdrawRequestHistoryJm[] newArray(int size)
      {
         return new WithdrawRequestHistoryJm[size];
      }
   };
}
