/*
 * Carries a bank account's bank name, owner name and card number, mapped by Gson to the keys
 * bankName, userAccountName and cardNumber and flattened into a Parcel as three strings.
 * BankInfoResponse nests it as its data field and rebuilds it through this CREATOR.
 */
package com.peltavel.paksazan.customer.data.moneyRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class RegisterBankInfoBody extends JsonModel implements IJsonModel, Parcelable
{
   @SerializedName("bankName")
   @Expose
   public String mBankName;

   @SerializedName("userAccountName")
   @Expose
   public String mOwnerName;

   @SerializedName("cardNumber")
   @Expose
   public String mCardNumber;


   /**
    * Stores the three values as given, with no checks, so null or empty strings pass through
    * unchanged to JSON and to the Parcel.
    */
   public RegisterBankInfoBody(String bankName, String ownerName, String cardNumber)
   {
      mBankName = bankName;
      mOwnerName = ownerName;
      mCardNumber = cardNumber;
   }

   public String getBankName()
   {
      return mBankName;
   }

   public String getCardNumber()
   {
      return mCardNumber;
   }

   public String getOwnerName()
   {
      return mOwnerName;
   }

   public void setBankName(String bankName)
   {
      mBankName = bankName;
   }

   public void setCardNumber(String cardNumber)
   {
      mCardNumber = cardNumber;
   }

   public void setOwnerName(String ownerName)
   {
      mOwnerName = ownerName;
   }



   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      // The strings go out as bank name, owner name, card number. The Parcel constructor below
      // must read them back in exactly that order, or the values land in the wrong fields.
      dest.writeString(mBankName);
      dest.writeString(mOwnerName);
      dest.writeString(mCardNumber);
   }

   public static final Creator<RegisterBankInfoBody> CREATOR = new Creator()
   {
      public RegisterBankInfoBody createFromParcel(Parcel in)
      {
         return new RegisterBankInfoBody(in);
      }

      public RegisterBankInfoBody[] newArray(int size)
      {
         return new RegisterBankInfoBody[size];
      }
   };

   /**
    * Leaves all three fields null. Gson can use this no-argument constructor before it fills the
    * fields from JSON, and callers can fill them through the setters.
    */
   public RegisterBankInfoBody()
   {
   }

   public RegisterBankInfoBody(Parcel in)
   {
      mBankName = in.readString();
      mOwnerName = in.readString();
      mCardNumber = in.readString();
   }

}
