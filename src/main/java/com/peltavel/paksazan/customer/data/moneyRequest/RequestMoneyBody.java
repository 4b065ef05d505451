/*
 * Wraps a single amount, kept as a String, which Gson serialises under the key "Value" and which
 * travels through a Parcel as one string.
 */
package com.peltavel.paksazan.customer.data.moneyRequest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class RequestMoneyBody extends JsonModel implements IJsonModel, Parcelable
{
   /**
    * Because the amount is a String, whatever text the caller passes, such as "50000", is sent
    * without numeric parsing or range checks.
    */
   @SerializedName("Value")
   @Expose
   public String mValue;

   public RequestMoneyBody(String value)
   {
      mValue = value;
   }

   public String getValue()
   {
      return mValue;
   }

   public void setValue(String value)
   {
      mValue = value;
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      // Only one string is written, so the Parcel constructor reads exactly one string back, and a
      // null value round-trips as null.
      dest.writeString(mValue);
   }

   public static final Creator<RequestMoneyBody> CREATOR = new Creator()
   {
      public RequestMoneyBody createFromParcel(Parcel in)
      {
         return new RequestMoneyBody(in);
      }

      public RequestMoneyBody[] newArray(int size)
      {
         return new RequestMoneyBody[size];
      }
   };

   public RequestMoneyBody()
   {
   }

   public RequestMoneyBody(Parcel in)
   {
      mValue = in.readString();
   }

}
