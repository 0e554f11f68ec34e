package com.torbedex.behealth.applicationModels;

import com.google.android.gms.maps.model.LatLng;

/**
 * One tracked point of a run; speed is in metres per second.
 */
public class PedDetailsModel {
    private LatLng latLng;
    private float speed;

    public PedDetailsModel(LatLng latLng, float speed) {
        this.latLng = latLng;
        this.speed = speed;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public float getSpeed() {
        return speed;
    }
}
