/*
 * Callers pass a Context and a LocationCallback to requestSingleUpdate. The method chooses a
 * provider, registers a listener for one fix and returns at once. The callback runs later, only if
 * a fix arrives.
 */
package com.torbedex.behealth.layers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Asks the LocationManager for one current fix and hands it to the callback on the main thread.
 */
public class SingleShotLocationProvider {

    public interface LocationCallback {
        void onNewLocationAvailable(Location location);
    }

    /**
     * This only silences the lint check; without location permission granted at run time, the
     * request throws a SecurityException.
     */
    @SuppressLint("MissingPermission")
    public static void requestSingleUpdate(Context context, final LocationCallback callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS gives the closer fix; without it the network provider answers.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // This is a one-shot request: the manager drops the listener after the first fix, so
        // onLocationChanged runs at most once per call.
        locationManager.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onNewLocationAvailable(location);
            }

            // These are required by LocationListener and do nothing, so a provider switched off
            // mid-request never reaches the callback.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }
}
