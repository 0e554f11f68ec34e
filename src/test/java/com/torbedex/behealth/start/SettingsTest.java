/*
 * Opens Settings from the main screen's drawer and changes three choices through their list
 * dialogs. For each it checks the stored PrefManger value and, for two of them, the effect on code
 * that reads it. A weight reminder posts a notification in the first mode and opens the popup
 * activity in the second, and the weight goal screen shows pounds. fireWeightReminder replays the
 * alarm path by hand: the receiver, then the service it starts, then every looper.
 */
package com.torbedex.behealth.start;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.goalsSection.GoalWeightActivity;
import com.torbedex.behealth.activities.introSection.BaseActivity;
import com.torbedex.behealth.activities.navSession.SettingsActivity;
import com.torbedex.behealth.activities.reminders.RemindMealPopupNotificationActivity;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.services.AlarmService;
import com.torbedex.behealth.services.OnAlarmReceiver;
import com.torbedex.behealth.utils.Constrains;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit makes a new instance per test, so each test reads the application Robolectric prepared
     * for it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static String choose(SettingsActivity settings, int row, int position, int shown) {
        settings.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list position is passed as both position and id, as the dialog's item click handler
        // receives them.
        dialog.getListView().performItemClick(null, position, position);
        // Lets the dialog's choice handler and any label update run before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) settings.findViewById(shown)).getText().toString();
    }

    /** Fires a weight reminder as the alarm does and returns the activity it opened, if any. */
    private String fireWeightReminder() {
        // The extras the scheduled alarm would carry for a weight reminder.
        Intent alarm = new Intent(app, OnAlarmReceiver.class).putExtra("id", 1L)
                .putExtra("primaryNode", Constrains.ALARM_PRIMARY_WEIGHT).putExtra("foreignNode", 0).putExtra("alert", "Weight");
        // The receiver is called directly, with no broadcast; the intent of the service it starts
        // is taken from the application's started-service queue.
        new OnAlarmReceiver().onReceive(app, alarm);
        // create() then startCommand with flags 0 and start id 1, as the system would run it.
        Robolectric.buildService(AlarmService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Idles every looper, not only the main one, so work the service posts on another thread
        // runs before the check.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        // The popup is started from an application context, so it is recorded on the application's
        // shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        return opened == null ? null : opened.getComponent().getClassName();
    }

    @Test
    public void eachChoiceIsStoredAndChangesWhatItsReaderDoes() {
        BaseActivity base = MainScreenTest.signedUpMainScreen();
        Intent intent = MainScreenTest.openFromDrawer(base, R.id.navSettings);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PrefManger prefManger = new PrefManger(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification mode: a plain notification at first, the popup screen once chosen.
        assertEquals(app.getString(R.string.notification_simple),
                ((TextView) settings.findViewById(R.id.tvNotification)).getText().toString());
        assertNull(fireWeightReminder());
        assertTrue(shadowOf(notifications).size() > 0);
        assertEquals(app.getString(R.string.notification_popup),
                choose(settings, R.id.rowNotification, 1, R.id.tvNotification));
        // The stored value equals the list position chosen, here 1.
        assertEquals(1, prefManger.getSettingNotification());
        assertEquals(RemindMealPopupNotificationActivity.class.getName(), fireWeightReminder());

        // Weight unit: the weight goal is shown in pounds.
        assertEquals(app.getString(R.string.unit_weight_lbs_short),
                choose(settings, R.id.rowWeightUnit, 1, R.id.tvWeightUnit));
        // Built after the unit change so it reads the new setting while it is created.
        GoalWeightActivity goal = Robolectric.buildActivity(GoalWeightActivity.class).setup().get();
        assertTrue(((EditText) goal.findViewById(R.id.etCurrentWeight)).getText().toString()
                .endsWith(app.getString(R.string.unit_weight_lbs_short)));

        // Language of the floating quote.
        assertEquals(app.getString(R.string.language_ar), choose(settings, R.id.rowLanguage, 1, R.id.tvLanguage));
        // Only the stored index is checked for the language.
        assertEquals(1, prefManger.getSettingLanguage());
    }
}
