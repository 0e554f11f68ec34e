/*
 * Keeps at most one scheduled broadcast to OnAlarmReceiver, pointing at the next alarm stored in
 * the database. MangeNextAlert asks DbHelper for the next alarm today and falls back to tomorrow.
 * It then cancels whatever broadcast is pending for the receiver and, if an alarm exists,
 * schedules a wakeup at its hour and minute carrying the alarm's fields as extras.
 */
package com.torbedex.behealth.layers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torbedex.behealth.applicationModels.AlarmModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.services.OnAlarmReceiver;
import com.torbedex.behealth.utils.AppLogger;

import java.util.Calendar;

public class AlertLogic {
    public static void MangeNextAlert(Context context, DbHelper dbHelper) {
        AlarmModel nextAlarmModel = dbHelper.getNextAlarm(0);
        Boolean foundToday = true;
        // An id of 0 means no alarm was found. foundToday false marks the tomorrow lookup and later
        // shifts the time by one day.
        if (nextAlarmModel.getId() == 0) {
            nextAlarmModel = dbHelper.getNextAlarm(1);
            foundToday = false;
            AppLogger.log("Next Alarm Tomorrow", nextAlarmModel.getAlert());
        } else {
            AppLogger.log("Next Alarm Today", nextAlarmModel.getAlert());
        }


        Intent alarmIntent = new Intent(context, OnAlarmReceiver.class);
        // Extras are not part of PendingIntent matching, so this bare intent with request code 0
        // finds and cancels an earlier alarm that was scheduled with extras below. If both lookups
        // return id 0, only this cancel runs and no alarm remains scheduled.
        PendingIntent pendingIntentClear = PendingIntent.getBroadcast(context, 0,
                alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntentClear);
        }
        if (nextAlarmModel.getId() != 0) {
            Intent intent = new Intent(context, OnAlarmReceiver.class);
            intent.putExtra("id", nextAlarmModel.getId());
            intent.putExtra("primaryNode", nextAlarmModel.getPrimaryNode());
            intent.putExtra("foreignNode", nextAlarmModel.getForeignNode());
            intent.putExtra("alert", nextAlarmModel.getAlert());

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AppLogger.log("Set Alarm Today", "Setup");
            // Only hour and minute are overwritten, so seconds and milliseconds stay at the
            // current time. For example, at 22:10:45 with an alarm of 07:30 found tomorrow, the
            // trigger is tomorrow at 07:30:45.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, nextAlarmModel.getHours());
            calendar.set(Calendar.MINUTE, nextAlarmModel.getMinutes());
            if (!foundToday) {
                calendar.add(Calendar.DATE, 1);
            }

            if ( alarmManager != null) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }

    }

}
