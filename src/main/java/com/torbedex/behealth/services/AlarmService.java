/*
 * Handles a fired reminder alarm. doReminderWork reads the alarm's extras, logs them and picks a
 * delivery style from the notification setting: 0 posts a system notification, 1 opens
 * RemindMealPopupNotificationActivity and 2 has CoachSound speak the reminder. In every style the
 * motivation node starts FloatingViewService instead of a reminder. Each style ends with
 * startForeground on id 1 with a plain app notification. After the switch,
 * AlertLogic.MangeNextAlert is called with the same DbHelper whatever the setting was.
 */
package com.torbedex.behealth.services;

import android.app.Notification;
import android.content.Intent;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.reminders.RemindMealPopupNotificationActivity;
import com.torbedex.behealth.applicationModels.MedicationModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.AlertLogic;
import com.torbedex.behealth.notification.SystemNotifications;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.Constrains;
import com.torbedex.behealth.utils.DateTimeFormating;

/**
 * doReminderWork is the override point of WakeIntentService. The DbHelper and PrefManger fields
 * are rebuilt on each call and shared with the type methods below.
 */
public class AlarmService extends WakeIntentService {
    private PrefManger prefManger;
    private DbHelper dbHelper;

    public AlarmService() {
        super("AlarmService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    void doReminderWork(Intent intent) {
        dbHelper = new DbHelper(getApplicationContext());
        prefManger = new PrefManger(getApplicationContext());
        // A missing extra falls back to -1, which matches no case below, so only the plain
        // foreground notification is posted.
        long id = intent.getLongExtra("id", -1);
        int primaryNode = intent.getIntExtra("primaryNode", -1);
        int foreignNode = intent.getIntExtra("foreignNode", -1);
        // getExtras() must not be null here, so the intent has to carry at least one extra. The
        // alert string is used only in the log line.
        String alert = (String) intent.getExtras().get("alert");
        String time = DateTimeFormating.timeFormating(System.currentTimeMillis());
        AppLogger.log("Alarm", time + "//" + alert + "//" + foreignNode + "//" + primaryNode + "//" + id);
        // A setting outside 0 to 2 matches no case, so no reminder is shown and startForeground is
        // not called, but MangeNextAlert below still runs.
        switch (prefManger.getSettingNotification()) {
            case 0:
                typeNotification(primaryNode, foreignNode);
                break;
            case 1:
                typePopUp(primaryNode, foreignNode);
                break;
            case 2:
                typeCoachSound(primaryNode, foreignNode);
                break;
        }
        // Runs after the chosen style returns, using the dbHelper opened at the top of this call.
        AlertLogic.MangeNextAlert(getApplicationContext(), dbHelper);
    }

    private void typeNotification(int primaryNode, int foreignNode) {
        // A plain notification on the app's channel, so startForeground below always gets one, even
        // for the widget code or an unknown node, and does not post the reminder a second time.
        Notification note = foregroundNotification();
        // Each kind posts under its own notification id: 1001 to 1004 for the four meals, 2000 for
        // medication, 3000 for weight and 4000 for water. A meal with an unmatched foreign node
        // posts nothing.
        switch (primaryNode) {
            case Constrains.ALARM_PRIMARY_MEAL:
                switch (foreignNode) {
                    case Constrains.ALARM_FORIEGN_MEAL_BEAKFAST:
                        SystemNotifications.addNotification(getApplicationContext(), R.drawable.notification_breackfast, "BreakFast", "Time To BreakFast", 1001);
                        break;
                    case Constrains.ALARM_FORIEGN_MEAL_LAUNCH:
                        SystemNotifications.addNotification(getApplicationContext(), R.drawable.notification_launch, "LAUNCH", "Time To LAUNCH", 1002);
                        break;
                    case Constrains.ALARM_FORIEGN_MEAL_SNACKS:
                        SystemNotifications.addNotification(getApplicationContext(), R.drawable.notification_snacks, "SNACKS", "Time To SNACKS", 1003);
                        break;
                    case Constrains.ALARM_FORIEGN_MEAL_DINNER:
                        SystemNotifications.addNotification(getApplicationContext(), R.drawable.notification_dinner, "DINNER", "Time To DINNER", 1004);
                        break;
                }
                break;
            case Constrains.ALARM_PRIMARY_MEDICAL:
                // Here foreignNode is the medication id, and the model is dereferenced directly,
                // so the id must name a stored medication. Dosage and unit form the text, e.g.
                // dosage 2 and unit mg give "2 mg".
                MedicationModel model = dbHelper.getMedicationById(foreignNode);
                SystemNotifications.addNotification(getApplicationContext(), R.drawable.notification_medicine, model.getName(), model.getDosage() + " " + model.getUnit(), 2000);
                break;
            case Constrains.ALARM_PRIMARY_WEIGHT:
                SystemNotifications.addNotification(getApplicationContext(), R.drawable.notification_weight, "WEIGHT", "Time To WEIGHT", 3000);
                break;
            case Constrains.ALARM_PRIMARY_WATER:
                SystemNotifications.addNotification(getApplicationContext(), R.drawable.notification_water, "Water", "Time To Water", 4000);
                break;
            //show the floating widget
            case Constrains.ALARM_PRIMARY_MOTIVATION:
                // A failure to start the widget service is only logged, so startForeground below
                // still runs.
                try {
                    Intent i = new Intent(getApplicationContext(), FloatingViewService.class);
                    startService(i);
                }catch (Exception e){
                    AppLogger.log("Error", e.getMessage());
                }
                break;
        }
        startForeground(1, note);
    }

    /**
     * Builds the plain foreground notification shared by all three styles, from the bell icon and
     * the app name string.
     */
    private Notification foregroundNotification() {
        return SystemNotifications.foregroundNotification(getApplicationContext(),
                R.drawable.ic_notifications_black_24dp, getString(R.string.app_name));
    }

    private void typePopUp(int primaryNode, int foreignNode) {
        //show the floating widget
        if (primaryNode == Constrains.ALARM_PRIMARY_MOTIVATION) {
            startService(new Intent(getApplicationContext(), FloatingViewService.class));
        } else {
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context. The
            // nodes travel under the same keys this service read them from.
            Intent i = new Intent(getApplicationContext(), RemindMealPopupNotificationActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            i.putExtra("primaryNode", primaryNode);
            i.putExtra("foreignNode", foreignNode);
            startActivity(i);
        }
        startForeground(1, foregroundNotification());
    }

    private void typeCoachSound(int primaryNode, int foreignNode) {
        //show the floating widget
        if (primaryNode == Constrains.ALARM_PRIMARY_MOTIVATION) {
            startService(new Intent(getApplicationContext(), FloatingViewService.class));
        } else {
            // CoachSound reads the same two extras and builds its spoken text from them.
            Intent i = new Intent(getApplicationContext(), CoachSound.class);
            i.putExtra("primaryNode", primaryNode);
            i.putExtra("foreignNode", foreignNode);
            startService(i);
        }
        startForeground(1, foregroundNotification());
    }
}
