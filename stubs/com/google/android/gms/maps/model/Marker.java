// Stand-in for play-services-maps' Marker: an added marker's position, look, tag and visibility.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private final BitmapDescriptor icon;
    private Object tag;
    private boolean visible = true;

    /**
     * Built straight from options here; in the library, markers come from GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
