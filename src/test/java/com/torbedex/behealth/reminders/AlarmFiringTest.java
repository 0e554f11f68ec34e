/*
 * Arms reminders through AlertLogic.MangeNextAlert, which picks the next one from DbHelper and
 * schedules it with AlarmManager, then checks what each fired reminder leads to. The fire helper
 * stores the notification mode in PrefManger, arms and fires the alarm, and runs the AlarmService
 * it starts. Each mode test then looks for that mode's own effect: a posted notification, the
 * popup activity, the spoken coach service, or, for the motivation reminder, the floating quote
 * bubble and its sound service. In setUp, the basic alarm rows are added before the motivation
 * switch is turned off.
 */
package com.torbedex.behealth.reminders;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.reminders.RemindMealPopupNotificationActivity;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.AlertLogic;
import com.torbedex.behealth.services.AlarmService;
import com.torbedex.behealth.services.CoachSound;
import com.torbedex.behealth.services.FloatingViewService;
import com.torbedex.behealth.services.SoundNotifyService;
import com.torbedex.behealth.services.WakeIntentService;
import com.torbedex.behealth.utils.Constrains;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Arming the next reminder, and a fired reminder reaching the user in each notification mode. */
@RunWith(RobolectricTestRunner.class)
public class AlarmFiringTest {
    private Application app;
    private DbHelper db;
    /**
     * Shadow of the system alarm manager, used both to read the armed alarm and to fire it.
     */
    private ShadowAlarmManager alarms;
    /**
     * Read once per test instance; with hour twelve hours on, at 09:xx hour is 21 and the reminder
     * falls today, while at 15:xx it is 3 and falls tomorrow. It can never equal the current hour,
     * so there is no same-hour case.
     */
    private final Calendar now = Calendar.getInstance();
    // An hour twelve hours away: still ahead today in the morning, already past in the afternoon.
    private final int hour = (now.get(Calendar.HOUR_OF_DAY) + 12) % 24;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DbHelper(app);
        db.addBasicAlarmData();
        // The motivation reminder is switched off so that the medication reminders each test adds
        // are the ones armed; the motivation test turns it back on.
        db.manageAlarmSwitch(Constrains.ALARM_PRIMARY_MOTIVATION, false);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void armsTheEarliestReminderOfTheHour() {
        // Both medications share the hour, with minutes 40 and 20; the later-added Aspirin at :20
        // comes first and is expected to be armed, with foreignNode 2.
        db.addMedication("Vitamin D", 1, "pill", hour, 40, "morning");
        db.addMedication("Aspirin", 2, "mg", hour, 20, "after food");
        AlertLogic.MangeNextAlert(app, db);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // RTC_WAKEUP fires at a wall-clock time and wakes the device if it is asleep.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Intent extras = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Constrains.ALARM_PRIMARY_MEDICAL, extras.getIntExtra("primaryNode", -1));
        assertEquals(2, extras.getIntExtra("foreignNode", -1));
        Calendar armed = Calendar.getInstance();
        armed.setTimeInMillis(alarm.triggerAtTime);
        // If the chosen hour is earlier than now, the reminder belongs to tomorrow, so the
        // expected day moves on by one.
        if (hour < now.get(Calendar.HOUR_OF_DAY)) now.add(Calendar.DATE, 1);
        assertEquals(now.get(Calendar.DAY_OF_YEAR), armed.get(Calendar.DAY_OF_YEAR));
        assertEquals(hour, armed.get(Calendar.HOUR_OF_DAY));
        assertEquals(20, armed.get(Calendar.MINUTE));
    }

    /**
     * Arms and fires the next reminder in the given mode and runs the AlarmService that
     * OnAlarmReceiver starts, checking the wake lock is held from the receiver to the end of the work.
     */
    private AlarmService fire(int mode) throws Exception {
        // Modes 0, 1 and 2 select notification, popup and spoken coach in the tests below.
        new PrefManger(app).setSettingNotification(mode);
        AlertLogic.MangeNextAlert(app, db);
        // Firing sends the alarm's PendingIntent, and idling lets the receiver run and take the
        // wake lock.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        // WakeIntentService's static lock, kept across tests as in the app.
        Field held = WakeIntentService.class.getDeclaredField("lockStatic");
        // setAccessible is needed because the field is private; get(null) works because it is
        // static.
        held.setAccessible(true);
        PowerManager.WakeLock lock = (PowerManager.WakeLock) held.get(null);
        assertTrue(lock.isHeld());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());
        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();
        // Idling every non-main looper runs the service's background work; the lock must stay held
        // until then and be released afterwards.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) shadowOf(looper).idle();
        }
        assertFalse(lock.isHeld());
        // The next reminder is armed again.
        assertNotNull(alarms.peekNextScheduledAlarm());
        return service;
    }

    private void assertOnAppChannel(AlarmService service) {
        // "ChannelId" is the channel that the foreground notification is expected to use in every
        // mode.
        assertEquals("ChannelId", shadowOf(service).getLastForegroundNotification().getChannelId());
    }

    @Test
    public void notificationModePostsTheReminder() throws Exception {
        db.addMedication("Aspirin", 2, "mg", hour, 20, "after food");
        fire(0);
        ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Notification mode posts the reminder under id 2000, titled with the medication's name,
        // with dose and unit as its text: 2 and "mg" give "2 mg".
        Notification posted = shown.getNotification(2000);
        assertEquals("Aspirin", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("2 mg", posted.extras.getString(Notification.EXTRA_TEXT));
        // The foreground notification is the plain one, not a second copy of the reminder.
        int copies = 0;
        // Counting by title proves that exactly one posted notification carries the reminder.
        for (Notification n : shown.getAllNotifications()) {
            if ("Aspirin".equals(n.extras.getString(Notification.EXTRA_TITLE))) copies++;
        }
        assertEquals(1, copies);
    }

    @Test
    public void popupModeOpensThePopupScreen() throws Exception {
        db.addMedication("Aspirin", 2, "mg", hour, 20, "after food");
        AlarmService service = fire(1);
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(RemindMealPopupNotificationActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(Constrains.ALARM_PRIMARY_MEDICAL, popup.getIntExtra("primaryNode", -1));
        // With only one medication added, foreignNode is 1 here, not 2 as in the arming test.
        assertEquals(1, popup.getIntExtra("foreignNode", -1));
        assertOnAppChannel(service);
    }

    @Test
    public void spokenModeStartsTheCoach() throws Exception {
        db.addMedication("Aspirin", 2, "mg", hour, 20, "after food");
        AlarmService service = fire(2);
        Intent coach = shadowOf(app).getNextStartedService();
        assertEquals(CoachSound.class.getName(), coach.getComponent().getClassName());
        assertEquals(Constrains.ALARM_PRIMARY_MEDICAL, coach.getIntExtra("primaryNode", -1));
        assertEquals(1, coach.getIntExtra("foreignNode", -1));
        assertOnAppChannel(service);
    }

    @Test
    public void motivationReminderShowsTheQuoteBubble() throws Exception {
        // With motivation on and no medication added, the motivation reminder is the one armed.
        db.manageAlarmSwitch(Constrains.ALARM_PRIMARY_MOTIVATION, true);
        AlarmService service = fire(0);
        Intent bubble = shadowOf(app).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), bubble.getComponent().getClassName());
        assertOnAppChannel(service);

        FloatingViewService floating = Robolectric.buildService(FloatingViewService.class, bubble).create().get();
        // The bubble lives in a window, so it is found through the shadow of the service's window
        // manager.
        ShadowWindowManagerImpl window = Shadow.extract(floating.getSystemService(Context.WINDOW_SERVICE));
        TextView quote = window.getViews().get(0).findViewById(R.id.tvQuote);
        // The quote is checked only for being one of the daily_quote strings.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.daily_quote))
                .contains(quote.getText().toString()));
        Intent sound = shadowOf(app).getNextStartedService();
        assertEquals(SoundNotifyService.class.getName(), sound.getComponent().getClassName());
        // SoundNotifyService is built from the intent that the bubble service requested.
        SoundNotifyService notify = Robolectric.buildService(SoundNotifyService.class, sound).create().get();
        assertEquals("ChannelId", shadowOf(notify).getLastForegroundNotification().getChannelId());
        // The sound service is started once.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aCancelledTouchOnTheBubbleTakesTheDeleteTargetAway() {
        FloatingViewService floating = Robolectric.buildService(FloatingViewService.class).create().get();
        ShadowWindowManagerImpl window = Shadow.extract(floating.getSystemService(Context.WINDOW_SERVICE));
        View bubble = window.getViews().get(0).findViewById(R.id.root_container);
        // Pressing the bubble adds a second window view, the delete target.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(2, window.getViews().size());
        // A cancelled gesture removes the target and leaves only the bubble.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertEquals(1, window.getViews().size());
        // The next touch adds the target again, and lifting the finger takes it away.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(1, window.getViews().size());
    }
}
