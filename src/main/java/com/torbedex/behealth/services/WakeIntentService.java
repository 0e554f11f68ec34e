package com.torbedex.behealth.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * An IntentService that keeps the CPU awake while it works. OnAlarmReceiver takes the static wake
 * lock before it starts the service, so the device cannot sleep between the alarm and the work;
 * onHandleIntent holds it while doReminderWork runs and releases it after.
 */
public abstract class WakeIntentService extends IntentService {
    private static PowerManager.WakeLock lockStatic = null;

    public WakeIntentService(String name) {
        super(name);
    }

    /**
     * Not reference counted: taking it again while held changes nothing, and one release frees it.
     */
    static synchronized PowerManager.WakeLock getLock(Context context) {
        if (lockStatic == null) {
            PowerManager mgr = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "behealth:WakeIntentService");
            lockStatic.setReferenceCounted(false);
        }
        return lockStatic;
    }

    abstract void doReminderWork(Intent intent);

    @Override
    protected final void onHandleIntent(Intent intent) {
        getLock(this).acquire();
        try {
            doReminderWork(intent);
        } finally {
            getLock(this).release();
        }
    }
}
