/*
 * Holds one driver's name, family name, car, mobile number, image file name and plaque number as
 * Gson reads them from the keys named on each field, and can travel through a Parcel. The image
 * field stores only a file name, and getImgUrl turns it into a full address on each call.
 */
package com.peltavel.paksazan.customer.data.driver;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class DriverInfoJM extends JsonModel implements IJsonModel, Parcelable{

    @Expose
    @SerializedName("driverName")
    public String mDriverName;

    @Expose
    @SerializedName("driverFamily")
    public String mDriverFamily;

    @Expose
    @SerializedName("carName")
    public String mCarName;

    @Expose
    @SerializedName("mobileDriver")
    public String mMobileNumber;

    @Expose
    @SerializedName("imageName")
    public String mImgUrl;

    @Expose
    @SerializedName("numberTag")
    public String mPlaqueNumber;

    public DriverInfoJM(){
    }

    public String getCarName(){
        return mCarName;
    }

    public String getDriverFamily(){
        return mDriverFamily;
    }

    public String getDriverName(){
        return mDriverName;
    }

    public String getImgUrl(){
        return "http://" + System.getProperty("shop.images", "web.service.example") + "/img/Driver/" + mImgUrl;
    }

    public String getMobileNumber(){
        return mMobileNumber;
    }

    public String getPlaqueNumber(){
        return mPlaqueNumber;
    }

    public void setCarName(String mCarName){
        this.mCarName = mCarName;
    }

    public void setDriverFamily(String mDriverFamily){
        this.mDriverFamily = mDriverFamily;
    }

    public void setDriverName(String mDriverName){
        this.mDriverName = mDriverName;
    }

    public void setImgUrl(String mImgUrl){
        this.mImgUrl = mImgUrl;
    }

    public void setMobileNumber(String mMobileNumber){
        this.mMobileNumber = mMobileNumber;
    }

    public void setPlaqueNumber(String mPlaqueNumber){
        this.mPlaqueNumber = mPlaqueNumber;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeString(this.mDriverName);
        dest.writeString(this.mDriverFamily);
        dest.writeString(this.mCarName);
        dest.writeString(this.mMobileNumber);
        dest.writeString(this.mImgUrl);
        dest.writeString(this.mPlaqueNumber);
    }

    /**
     * Restores fields in the order writeToParcel wrote them; a string written as null reads back
     * as null.
     */
    public DriverInfoJM(Parcel in){
        this.mDriverName = in.readString();
        this.mDriverFamily = in.readString();
        this.mCarName = in.readString();
        this.mMobileNumber = in.readString();
        this.mImgUrl = in.readString();
        this.mPlaqueNumber = in.readString();
    }

    public static final Creator<DriverInfoJM> CREATOR = new Creator<DriverInfoJM>(){
        @Override
        public DriverInfoJM createFromParcel(Parcel source){
            return new DriverInfoJM(source);
        }

        @Override
        public DriverInfoJM[] newArray(int size){
            return new DriverInfoJM[size];
        }
    };
}
