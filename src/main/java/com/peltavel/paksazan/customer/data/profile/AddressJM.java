/*
 * Describes one address parsed from JSON. Phase, full text, house type, unit count and people
 * count are kept as strings, and the map position as two doubles. Two static helpers build the
 * choice lists for phase and house type, each starting with a localized prompt entry.
 * writeToParcel and the Parcel constructor share one fixed order, with the id after the
 * coordinates.
 */
package com.peltavel.paksazan.customer.data.profile;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.peltavel.paksazan.customer.R;
import com.peltavel.paksazan.customer.data.IJsonModel;
import com.peltavel.paksazan.customer.data.JsonModel;

public class AddressJM extends JsonModel implements IJsonModel, Parcelable {

    /**
     * The phase values as text, which run from 4 straight to 7. getPhaseString copies them in
     * after its prompt entry.
     */
    public static final String[] PHASE_NUMBERS = new String[]{"1", "2", "3", "4", "7"};
    @Expose
    @SerializedName("Id")
    public int mId;

    @Expose
    @SerializedName("Phase")
    public String mPhase;

    @Expose
    @SerializedName("FullAddress")
    public String mFullAddress;

    @Expose
    @SerializedName("HouseType")
    public String mHouseType;

    @Expose
    @SerializedName("NumberUnits")
    public String mUnitCount;

    @Expose
    @SerializedName("NumberPeople")
    public String mPeopleCount;

    @Expose
    @SerializedName("Lat")
    public double mLatitude;

    @Expose
    @SerializedName("Lng")
    public double mLongitude;

    public AddressJM() {}

    /** get string arrays **/

    public static String[] getPhaseString(Context context) {
        // One extra slot holds the prompt, so five phases give six entries: the prompt at index 0,
        // then 1, 2, 3, 4 and 7 at indexes 1 to 5. A phase picked at index i is therefore
        // PHASE_NUMBERS[i - 1].
        String[] items = new String[PHASE_NUMBERS.length + 1];
        items[0] = context.getString(R.string.phase);
        System.arraycopy(PHASE_NUMBERS, 0, items, 1, PHASE_NUMBERS.length);
        return items;
    }

    public static String[] getHouseTypeString(Context context) {
        // Index 0 is a prompt, followed by four house type labels. All five come from string
        // resources, so their text follows the device language.
        return new String[]{
                context.getString(R.string.choose_house_type),
                context.getString(R.string.house_type_apartment),
                context.getString(R.string.house_type_village),
                context.getString(R.string.house_type_office),
                context.getString(R.string.house_type_bussiness)
        };
    }

    /** END get string arrays **/

    public int getId() {
        return mId;
    }

    public String getFullAddress() {
        return mFullAddress;
    }

    public String getHouseType() {
        return mHouseType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getPeopleCount() {
        return mPeopleCount;
    }

    public String getPhase() {
        return mPhase;
    }

    public String getUnitCount() {
        return mUnitCount;
    }

    public void setFullAddress(String mFullAddress) {
        this.mFullAddress = mFullAddress;
    }

    public void setHouseType(String mHouseType) {
        this.mHouseType = mHouseType;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setPeopleCount(String mPeopleCount) {
        this.mPeopleCount = mPeopleCount;
    }

    public void setPhase(String mPhase) {
        this.mPhase = mPhase;
    }

    public void setUnitCount(String mUnitCount) {
        this.mUnitCount = mUnitCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mPhase);
        parcel.writeString(mFullAddress);
        parcel.writeString(mHouseType);
        parcel.writeString(mUnitCount);
        parcel.writeString(mPeopleCount);
        // Both coordinates are written as doubles. An address parsed without Lat or Lng keeps 0.0
        // for both.
        parcel.writeDouble(mLatitude);
        parcel.writeDouble(mLongitude);
        parcel.writeInt(mId);   // and the id last
    }


    public static final Parcelable.Creator<AddressJM> CREATOR
            = new Parcelable.Creator<AddressJM>() {

        @Override
        public AddressJM createFromParcel(Parcel parcel) {
            return new AddressJM(parcel);
        }

        @Override
        public AddressJM[] newArray(int size) {
            return new AddressJM[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the five strings, two doubles and the int in write order. Reading any value out of
     * place would misread every value after it.
     */
    public AddressJM(Parcel parcel) {
        mPhase = parcel.readString();
        mFullAddress = parcel.readString();
        mHouseType = parcel.readString();
        mUnitCount = parcel.readString();
        mPeopleCount = parcel.readString();
        mLatitude = parcel.readDouble();
        mLongitude = parcel.readDouble();
        mId = parcel.readInt();

    }
}
