/*
 * Restarts PedometerService on screen on or screen off while PrefManger says a run is in progress
 * and the service is not already running. Broadcasts with any other action, or with no action, are
 * ignored.
 */
package com.torbedex.behealth.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.Features;

public class ScreenLockReceiver extends BroadcastReceiver {
    private PrefManger prefManger;

    @Override
    public void onReceive(Context context, Intent intent) {
        prefManger = new PrefManger(context);
        if (intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                controlService(context);
                AppLogger.log("BraodCast", "ACTION_SCREEN_OFF");
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                AppLogger.log("BraodCast", "ACTION_SCREEN_ON");
                controlService(context);
            }
        }
    }

    /**
     * From Android O onward a background start needs startForegroundService. PedometerService then
     * calls startForeground in its onStartCommand.
     */
    private void controlService(Context context) {
        // savePedometerData clears this flag, so after a run has been saved the service is not
        // restarted.
        if (prefManger.getIsUserRun()) {
            if (!Features.isMyServiceRunning(context, PedometerService.class)) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, PedometerService.class));
                } else {
                    context.startService(new Intent(context, PedometerService.class));
                }
            }
        }

    }
}
