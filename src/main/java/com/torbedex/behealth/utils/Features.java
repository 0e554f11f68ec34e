/*
 * Holds stateless static helpers for services, views, location and dates. The location helpers
 * chain together: getTotalDistance reads a run's points through the given DbHelper, sums
 * getDistancBetweenTwoPoints over each consecutive pair, and returns metres.
 */
package com.torbedex.behealth.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.torbedex.behealth.dataBase.DbHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class Features {

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // The service is matched by its fully qualified class name against every running service;
        // Integer.MAX_VALUE asks the manager for all of them. From Android O on, only the caller's
        // own services are reported.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fades the current image out, swaps in resId, then fades it in.
     */
    public static void ImageViewAnimatedChange(Context context, final ImageView imageView, final int resId) {
        final Animation animOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        final Animation animIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The new image is set only once the fade-out has ended, so the old one stays
                // visible for the whole fade.
                imageView.setImageResource(resId);
                imageView.startAnimation(animIn);
            }
        });
        imageView.startAnimation(animOut);
    }

    /**
     * Metres per second to km/h with two decimals, e.g. 2.5 gives "9.00".
     */
    public static String getSpeedInKPH(float mps) {
        // Locale.ENGLISH keeps '.' as the decimal mark whatever the device language.
        return String.format(Locale.ENGLISH, "%.2f", mps * 3.6f);
    }

    /**
     * Distance in metres.
     */
    public static float getDistancBetweenTwoPoints(LatLng start, LatLng end) {
        float[] results = new float[1];
        // distanceBetween writes into the array, and with length 1 only index 0, the distance in
        // metres, is filled.
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results);
        return results[0];
    }

    public static boolean isGpsOn(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Total metres of a run: the sum over consecutive tracked points, in recorded order.
     */
    public static float getTotalDistance(long runId, DbHelper dbHelper) {
        ArrayList<LatLng> list = dbHelper.getTrackingRunning(runId);
        float distance = 0;
        // The loop covers size() - 1 pairs, so zero or one point gives 0; three points A, B, C sum
        // the legs A-B and B-C.
        for (int i = 0; i < list.size() - 1; i++) {
            distance = distance + getDistancBetweenTwoPoints(list.get(i), list.get(i + 1));
        }
        return distance;
    }

    /**
     * Age in whole years, by the same rule as PrefManger.getUserAge.
     */
    public static int getAge(long birthday) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob.setTimeInMillis(birthday);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // A year is dropped if today's day-of-year is still before the birth one. For example,
        // birth day-of-year 60 and today 59 turn a year difference of 30 into 29.
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }
}
