/*
 * Carries the delivery day and time a customer asks for, in the two JSON keys DeliveryDay and
 * DeliveryTime, plus the numeric parts those strings were built from. setDeliveryDate and
 * setDeliveryTime fill both forms at once, and the Parcelable code copies all seven fields.
 */
package com.peltavel.paksazan.customer.data.requestPackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class RequestPackageBody extends JsonModel implements IJsonModel, Parcelable {

    @Expose
    @SerializedName("DeliveryDay")
    public String mDeliveryDate;

    @Expose
    @SerializedName("DeliveryTime")
    public String mDeliveryTime;

    /**
     * These fields have no Expose annotation, so a Gson instance set to honor Expose leaves them
     * out of the request. The single-value setters below change only these numbers, not the
     * strings.
     */
    public int mYear, mMonth, mDay, mHour, mMin;

    public RequestPackageBody() {
    }

    public int getDay() {
        return mDay;
    }

    public String getDeliveryDate() {
        return mDeliveryDate;
    }

    public String getDeliveryTime() {
        return mDeliveryTime;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMin;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getYear() {
        return mYear;
    }

    public void setDay(int day) {
        mDay = day;
    }

    /**
     * Builds the date string without padding from a 0-based month (as the picker and the Persian
     * calendar give it), e.g. year 1402, month 3, day 7 gives "1402/4/7".
     */
    public void setDeliveryDate(int year, int month, int day) {
        mDeliveryDate = year + "/" + (month + 1) + "/" + day;
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setDeliveryTime(int hour, int min) {
        String h = String.valueOf(hour);
        String m = String.valueOf(min);
        // Pads each part to two digits only when its text is one character long. For example, hour
        // 9 and minute 5 give 09:05, while 14 and 30 stay 14:30. A negative value such as -5 is
        // already two characters and gets no zero.
        mDeliveryTime = (h.length() == 1 ? "0" + h : h) + ":" + (m.length() == 1 ? "0" + m : m);
        mHour = hour;
        mMin = min;
    }

    public void setHour(int hour) {
        mHour = hour;
    }

    public void setMin(int min) {
        mMin = min;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public void setYear(int year) {
        mYear = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mDeliveryDate);
        dest.writeString(this.mDeliveryTime);
        dest.writeInt(this.mYear);
        dest.writeInt(this.mMonth);
        dest.writeInt(this.mDay);
        dest.writeInt(this.mHour);
        dest.writeInt(this.mMin);
    }

    public RequestPackageBody(Parcel in) {
        this.mDeliveryDate = in.readString();
        this.mDeliveryTime = in.readString();
        this.mYear = in.readInt();
        this.mMonth = in.readInt();
        this.mDay = in.readInt();
        this.mHour = in.readInt();
        this.mMin = in.readInt();
    }

    public static final Parcelable.Creator<RequestPackageBody> CREATOR = new Parcelable.Creator<RequestPackageBody>() {
        @Override
        public RequestPackageBody createFromParcel(Parcel source) {
            return new RequestPackageBody(source);
        }

        @Override
        public RequestPackageBody[] newArray(int size) {
            return new RequestPackageBody[size];
        }
    };
}
