// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.common.api;

/** Status codes shared by all APIs. */
public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int NETWORK_ERROR = 7;
    public static final int INTERNAL_ERROR = 8;
    public static final int ERROR = 13;
    public static final int CANCELED = 16;

    protected CommonStatusCodes() {
    }
}
