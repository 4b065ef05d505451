/*
 * Holds the image file name of a medicine, read from the JSON key image, and builds the full web
 * address for that image.
 */
package com.peltavel.paksazan.customer.data.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;

public class MedicineJM implements IJsonModel, Parcelable
{
   @SerializedName("image")
   @Expose
   public String mImage;

   public MedicineJM(String image)
   {
      mImage = image;
   }

   public String getImageURL()
   {
      return "http://" + System.getProperty("shop.images", "203.0.113.10:81") + "/img/" + mImage;
   }

   public void setImage(String image)
   {
      mImage = image;
   }

   @Override
   public int describeContents()
   {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(mImage);
   }

   public static final Creator<MedicineJM> CREATOR = new Creator()
   {
      public MedicineJM createFromParcel(Parcel in)
      {
         return new MedicineJM(in);
      }

      public MedicineJM[] newArray(int size)
      {
         return new MedicineJM[size];
      }
   };

   public MedicineJM(Parcel in)
   {
      mImage = in.readString();
   }
}
