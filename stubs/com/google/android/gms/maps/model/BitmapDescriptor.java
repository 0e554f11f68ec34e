// Stand-in for play-services-maps' BitmapDescriptor: a marker's look, kept as the hue of the default pin.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
