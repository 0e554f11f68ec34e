/*
 * Tracks a run as a foreground service. A main-thread Handler drives a one-second loop that
 * refreshes the ongoing notification and broadcasts the elapsed time, while a GPS listener stores
 * each fix in SQLite and broadcasts it. Run state lives in PrefManger: if a run is already
 * flagged, the stored start time is reused, so a restarted service keeps counting from the
 * original start. onStartCommand starts the loop. onDestroy stops it, saves distance and calories
 * for the run and clears the run flag, id and start time.
 */
package com.torbedex.behealth.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.Equations;
import com.torbedex.behealth.layers.Stopwatch;
import com.torbedex.behealth.notification.PedometerRunningNotification;
import com.torbedex.behealth.utils.Constrains;
import com.torbedex.behealth.utils.Features;

public class PedometerService extends Service {
    private long startTime;
    Stopwatch timer;
    private PrefManger prefManger;
    private DbHelper dbHelper;
    private LocationManager mLocationManager = null;
    /**
     * Minimum time in milliseconds and minimum distance in meters between GPS updates.
     */
    private static final int LOCATION_INTERVAL = 5000;
    private static final float LOCATION_DISTANCE = 10f;
    private Location myCurrentLocation;

    /**
     * Message codes for the timer handler. REFRESH_RATE is the delay in milliseconds between
     * MSG_UPDATE_TIMER messages.
     */
    final int MSG_START_TIMER = 0;
    final int MSG_STOP_TIMER = 1;
    final int MSG_UPDATE_TIMER = 2;
    final int MSG_RESUME_TIMER = 3;
    final int REFRESH_RATE = 1000;

    Handler handler = new Handler();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint({"HandlerLeak", "MissingPermission"})
    @Override
    public void onCreate() {
        super.onCreate();


        prefManger = new PrefManger(getApplicationContext());
        dbHelper = new DbHelper(this);
        // Set only while a run is in progress, e.g. when ScreenLockReceiver restarts the service
        // in the middle of a run.
        if (prefManger.getIsUserRun()) {
            startTime = prefManger.getStartTime();
        } else {
            startTime = System.currentTimeMillis();
        }
        timer = new Stopwatch();


        //handle timer
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_START_TIMER:
                        timer.start(startTime); //start timer
                        // The update message reposts itself after REFRESH_RATE, so one START gives
                        // an update about every second until MSG_STOP_TIMER removes the pending
                        // one.
                        handler.sendEmptyMessage(MSG_UPDATE_TIMER);
                        break;

                    case MSG_UPDATE_TIMER:
                        updateNotification(timer.toString());
                        communicateWithActivity(0, null, timer.toString(), true);
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, REFRESH_RATE);
                        break;

                    case MSG_STOP_TIMER:
                        handler.removeMessages(MSG_UPDATE_TIMER); // no more updates.
                        timer.pause();// stop timer
                        break;

                    case MSG_RESUME_TIMER:
                        timer.resume();//resume timer
                        handler.sendEmptyMessage(MSG_UPDATE_TIMER);
                        break;
                }
            }
        };
        // Queued before any START from onStartCommand, so the timer is paused first and no update
        // loop runs until the service is started.
        handler.sendEmptyMessage(MSG_STOP_TIMER);//stop timer first

        initializeLocationManager();
        try {
            // Uses GPS only. A missing permission or provider is logged, and the service keeps
            // running without location updates.
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[0]);
            myCurrentLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException ex) {
            Log.e("location", "fail to request location update, ignore", ex);
        } catch (IllegalArgumentException ex) {
            Log.e("Location", "gps provider does not exist " + ex.getMessage());
        }

    }

    /**
     * Sends a local broadcast with the action PedometerBroadCast. dataType 0 carries the time
     * text, 1 the latitude, longitude and speed of a fix, and 2 whether the GPS provider is on,
     * under the key getAccuracy. Any other dataType sends the action with no extras.
     */
    private void communicateWithActivity(int dataType, Location location, String time, boolean gpsSignal) {
        Intent intent = new Intent("PedometerBroadCast");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (dataType) {
            case 0:
                intent.putExtra("dataType", dataType);
                intent.putExtra("time", time);
                break;


            case 1:
                intent.putExtra("dataType", dataType);
                intent.putExtra("Latitude", location.getLatitude());
                intent.putExtra("Longitude", location.getLongitude());
                intent.putExtra("getSpeed", location.getSpeed());
                break;


            case 2:
                intent.putExtra("dataType", dataType);
                intent.putExtra("getAccuracy", gpsSignal);
                break;
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private void saveChangesInSqlite(Location location) {
        dbHelper.trackPedLocation(prefManger.getRunningId(), location.getLatitude(), location.getLongitude(), location.getSpeed());

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The ongoing notification starts at "0", and updateNotification reposts under the same
        // PEDOMETER_SERVICE_ID each second.
        startForeground(Constrains.PEDOMETER_SERVICE_ID, PedometerRunningNotification.notify(
                getApplicationContext(), "0", "0"));
        handler.sendEmptyMessage(MSG_START_TIMER);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.sendEmptyMessage(MSG_STOP_TIMER);//stop timer that make refresh continues
        savePedometerData();
        Log.e("onDestroy", "onDestroy");
        if (mLocationManager != null) {
            try {
                mLocationManager.removeUpdates(mLocationListeners[0]);
            } catch (Exception ex) {
                Log.e("Location", "fail to remove location listners, ignore", ex);
            }
        }
    }

    private void savePedometerData() {
        float totalDistance = Features.getTotalDistance(prefManger.getRunningId(), dbHelper);
        // totalDistance is divided by 1000 before the calorie formula, e.g. 2500 becomes 2.5, and
        // is passed with the stored user weight.
        float totalCalories = Equations.getCaloriesBurnedByRunning(totalDistance / 1000, prefManger.getUserWeight());
        dbHelper.endPedometer(prefManger.getRunningId(), totalDistance, totalCalories);
        // Cleared only after the results are written, because the lines above read the running id.
        // Once the flag is off, ScreenLockReceiver no longer restarts the service.
        prefManger.setIsUserRun(false);
        prefManger.setRunningId(-1);
        prefManger.setStartTime(0);
    }

    private class LocationListener implements android.location.LocationListener {
        Location location;

        public LocationListener(String provider) {
            location = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            // GPS_PROVIDER is "gps", so the case-insensitive check accepts fixes from this
            // service's only listener.
            if (location.getProvider().equalsIgnoreCase("GPS")) {
                Log.e("getSpeed", location.getSpeed() + "");
                Log.e("getAccuracy", location.getAccuracy() + "");
                saveChangesInSqlite(location);
                communicateWithActivity(1, location, null, true);
            }


        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
            if (provider.equalsIgnoreCase("Gps")) {
                communicateWithActivity(2, null, null, true);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (provider.equalsIgnoreCase("Gps")) {
                communicateWithActivity(2, null, null, false);
            }

        }
    }

    /**
     * A single GPS listener, registered in onCreate and removed in onDestroy.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER)
    };

    private void initializeLocationManager() {
        Log.e("Location", "initializeLocationManager");
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }

    }

    private void updateNotification(String time) {
        Notification notification = PedometerRunningNotification.notify(getApplicationContext(), time, "0.0");
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(Constrains.PEDOMETER_SERVICE_ID, notification);
    }
}
