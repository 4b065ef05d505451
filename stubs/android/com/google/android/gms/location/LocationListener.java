// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.location;

import android.location.Location;

/** Receives fused location fixes. */
public interface LocationListener {
    void onLocationChanged(Location location);
}
