/*
 * Holds the server's reply to a withdrawal-history request: a status code, a message, and the list
 * of WithdrawRequestHistoryJm entries under the key data. The list is parcelled as a typed list,
 * so each entry goes through that class's own writeToParcel and CREATOR.
 */
package com.peltavel.paksazan.customer.data.moneyRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

import java.util.List;

public class WithdrawRequestList extends JsonModel implements IJsonModel, Parcelable
{

   public static final Creator<WithdrawRequestList> CREATOR = new Creator()
   {
      public WithdrawRequestList createFromParcel(Parcel in)
      {
         return new WithdrawRequestList(in);
      }

      public WithdrawRequestList[] newArray(int size)
      {
         return new WithdrawRequestList[size];
      }
   };


   @SerializedName("data")
   @Expose
   public List<WithdrawRequestHistoryJm> mData;

   /**
    * The status code is a long here, while BankInfoResponse keeps its statusCode as an int.
    */
   @SerializedName("statusCode")
   @Expose
   public long mStatus;

   @SerializedName("message")
   @Expose
   public String mMessage;


   public List<WithdrawRequestHistoryJm> getData()
   {
      return mData;
   }

   public String getMessage()
   {
      return mMessage;
   }

   public long getStatus()
   {
      return mStatus;
   }

   public void setData(List<WithdrawRequestHistoryJm> data)
   {
      mData = data;
   }

   public void setMessage(String message)
   {
      mMessage = message;
   }

   public void setStatus(long status)
   {
      mStatus = status;
   }


   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      // writeTypedList records the size and then each element. A null list is written as size -1,
      // and createTypedArrayList turns that back into null, not an empty list.
      dest.writeTypedList(this.mData);
      dest.writeLong(this.mStatus);
      dest.writeString(this.mMessage);
   }

   public WithdrawRequestList()
   {
   }

   public WithdrawRequestList(Parcel in)
   {
      // The list is read first, matching the write order, and the status and message follow.
      this.mData = in.createTypedArrayList(WithdrawRequestHistoryJm.CREATOR);
      this.mStatus = in.readLong();
      this.mMessage = in.readString();
   }
}
