package com.torbedex.behealth.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that AlertLogic arms and hands its extras (id, primaryNode, foreignNode,
 * alert) to AlarmService, holding the wake lock until the service takes over.
 */
public class OnAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WakeIntentService.getLock(context).acquire();
        Intent i = new Intent(context, AlarmService.class);
        i.putExtras(intent);
        // AlarmService calls startForeground, which a foreground start requires from O on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }
}
