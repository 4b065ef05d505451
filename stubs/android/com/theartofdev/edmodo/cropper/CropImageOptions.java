// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper): a plain stand-in written for this project.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** What CropImageActivity does with the picked image; sent to it in the intent's bundle. */
public class CropImageOptions implements Parcelable {
    /**
     * Only a few of the library's options are kept; the crop shape, border and guideline styling,
     * zoom, minimum crop size and the rest do not exist here, and guidelines and
     * cropMenuCropButtonTitle travel in the parcel, but nothing in this stub draws or shows them.
     */
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    /** Centre-crop to aspectRatioX:aspectRatioY when true. */
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public Uri outputUri;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputCompressQuality = 90;
    public int outputRequestWidth;
    public int outputRequestHeight;
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.NONE;
    public String cropMenuCropButtonTitle;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        fixAspectRatio = in.readInt() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
        outputRequestWidth = in.readInt();
        outputRequestHeight = in.readInt();
        outputRequestSizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
        cropMenuCropButtonTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeParcelable(outputUri, flags);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeInt(outputRequestSizeOptions.ordinal());
        dest.writeString(cropMenuCropButtonTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    /** Throws IllegalArgumentException for an option out of range. */
    public void validate() {
        // Checks only the fields kept in this stub; the library's validate also checks options
        // this stub omits, such as zoom and minimum crop sizes.
        if (guidelines == null || outputCompressFormat == null || outputRequestSizeOptions == null)
            throw new IllegalArgumentException("Cannot set an option to null");
        if (aspectRatioX <= 0) throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        if (aspectRatioY <= 0) throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        if (outputCompressQuality < 0 || outputCompressQuality > 100)
            throw new IllegalArgumentException("Cannot set output compress quality outside 0..100.");
        if (outputRequestWidth < 0) throw new IllegalArgumentException("Cannot set request width value to a number < 0");
        if (outputRequestHeight < 0) throw new IllegalArgumentException("Cannot set request height value to a number < 0");
    }
}
