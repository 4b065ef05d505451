// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** A camera move made by CameraUpdateFactory: a new target and/or a new zoom. */
public final class CameraUpdate {
    private final LatLng target; // null: keep
    private final Float zoom;    // null: keep

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        float z = zoom != null ? zoom : current.zoom;
        z = Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, z));
        return new CameraPosition(target != null ? target : current.target, z, current.tilt, current.bearing);
    }
}
