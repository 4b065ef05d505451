/*
 * Describes one invited user by first name, last name and an amount taken from the Price key.
 * Instances are filled by Gson or built directly, passed between components as a Parcelable, and
 * toString prints all three fields.
 */
package com.peltavel.paksazan.customer.data.invite;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;

public class InvitedUserJM implements IJsonModel, Parcelable{

    @Expose
    @SerializedName("Name")
    public String mName;

    @Expose
    @SerializedName("Lastname")
    public String mLastname;

    /**
     * Held as an int, so a Price with a fractional part makes Gson's parse fail.
     */
    @Expose
    @SerializedName("Price")
    public int mRevenue;

    /**
     * With no no-argument constructor, Gson creates instances without running a constructor.
     */
    public InvitedUserJM(String name, String lastname, int revenue){
        this.mName = name;
        this.mLastname = lastname;
        this.mRevenue = revenue;
    }

    public String getLastname(){
        return mLastname;
    }

    public String getName(){
        return mName;
    }

    public int getRevenue(){
        return mRevenue;
    }

    public void setLastname(String mLastname){
        this.mLastname = mLastname;
    }

    public void setName(String mName){
        this.mName = mName;
    }

    public void setRevenue(int mRevenue){
        this.mRevenue = mRevenue;
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // Name, last name, then revenue; the Parcel constructor reads them in this order.
        dest.writeString(this.mName);
        dest.writeString(this.mLastname);
        dest.writeInt(this.mRevenue);
    }

    public InvitedUserJM(Parcel in){
        this.mName = in.readString();
        this.mLastname = in.readString();
        this.mRevenue = in.readInt();
    }

    public static final Creator<InvitedUserJM> CREATOR = new Creator<InvitedUserJM>(){
        @Override
        public InvitedUserJM createFromParcel(Parcel source){
            return new InvitedUserJM(source);
        }

        @Override
        public InvitedUserJM[] newArray(int size){
            return new InvitedUserJM[size];
        }
    };

    @Override
    public String toString(){
        // Example: name A, last name B and revenue 5 give InvitedUserJM{mName='A', mLastname='B',
        // mRevenue=5}.
        return "InvitedUserJM{" +
                "mName='" + mName + '\'' +
                ", mLastname='" + mLastname + '\'' +
                ", mRevenue=" + mRevenue +
                '}';
    }
}
