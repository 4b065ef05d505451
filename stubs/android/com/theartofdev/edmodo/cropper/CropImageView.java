// Stand-in for the Android Image Cropper library (com.theartofdev.edmodo.cropper): a plain stand-in written for this project.
package com.theartofdev.edmodo.cropper;

/**
 * Holds the option enums that CropImageOptions uses. The stand-in has no crop view: the crop is
 * made by CropImageActivity without showing one.
 */
public final class CropImageView {
    private CropImageView() {
    }

    /** When the crop window guidelines show (kept as an option; nothing is drawn). */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /** How the cropped image is brought to outputRequestWidth x outputRequestHeight. */
    public enum RequestSizeOptions {
        /** Keep the cropped size. */
        NONE,
        /** Only decode with a power-of-two sample size no smaller than the request. */
        SAMPLING,
        /** Scale down, keeping the aspect ratio, if larger than the request; never up. */
        RESIZE_INSIDE,
        /** Scale up or down, keeping the aspect ratio, to fit the request. */
        RESIZE_FIT,
        /** Scale to exactly the requested width and height. */
        RESIZE_EXACT
    }
}
