// Stand-in for Google Play services (com.google.android.gms maps/location): a plain stand-in written for this project.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on a GoogleMap; remove() takes it off the map's list. */
public final class Marker {
    private final List<Marker> owner;
    private final Runnable onChange;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker, which passes its marker list and its redraw hook. */
    public Marker(List<Marker> owner, MarkerOptions options, Runnable onChange) {
        this.owner = owner;
        this.onChange = onChange;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon() != null ? options.getIcon() : BitmapDescriptorFactory.defaultMarker();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) throw new IllegalArgumentException("latlng cannot be null");
        this.position = position;
        changed();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Stand-in extra: the pin colour as a hue (for drawing). */
    public float getHue() {
        return icon.hue;
    }

    public void remove() {
        owner.remove(this);
        changed();
    }

    private void changed() {
        if (onChange != null) onChange.run();
    }
}
