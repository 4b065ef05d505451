// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.maps;

/** Receives the GoogleMap once SupportMapFragment has its view. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
