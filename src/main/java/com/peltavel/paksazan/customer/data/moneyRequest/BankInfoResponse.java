/*
 * Holds the server's reply to a bank-info request. Gson fills the message, the status code and a
 * nested RegisterBankInfoBody from the JSON keys, and the Parcelable methods let the whole reply,
 * nested body included, be passed between Android components.
 */
package com.peltavel.paksazan.customer.data.moneyRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class BankInfoResponse extends JsonModel implements IJsonModel, Parcelable
{

   @SerializedName("message")
   @Expose
   public String mMessage;

   @SerializedName("data")
   @Expose
   public RegisterBankInfoBody mBankInfo;

   @SerializedName("statusCode")
   @Expose
   public int mStatus;

   public static final Creator<BankInfoResponse> CREATOR = new Creator()
   {
      public BankInfoResponse createFromParcel(Parcel in)
      {
         return new BankInfoResponse(in);
      }

      public BankInfoResponse[] newArray(int size)
      {
         return new BankInfoResponse[size];
      }
   };

   public BankInfoResponse()
   {
   }

   public RegisterBankInfoBody getBankInfo()
   {
      return mBankInfo;
   }

   public String getMessage()
   {
      return mMessage;
   }

   public int getStatus()
   {
      return mStatus;
   }

   public void setBankInfo(RegisterBankInfoBody bankInfo)
   {
      mBankInfo = bankInfo;
   }

   public void setMessage(String message)
   {
      mMessage = message;
   }

   public void setStatus(int status)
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
      // Fields are written in the order nested body, status, message, and the Parcel constructor
      // reads them in the same order. Reordering only one side shifts every later field. A null
      // mBankInfo is recorded as null and reads back as null.
      dest.writeParcelable(mBankInfo, flags);
      dest.writeInt(mStatus);
      dest.writeString(mMessage);
   }

   public BankInfoResponse(Parcel in)
   {
      // The class loader of RegisterBankInfoBody lets the Parcel find that class's CREATOR when it
      // rebuilds the nested body.
      mBankInfo = in.readParcelable(RegisterBankInfoBody.class.getClassLoader());
      mStatus = in.readInt();
      mMessage = in.readString();
   }
}
