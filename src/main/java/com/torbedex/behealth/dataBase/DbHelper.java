/*
 * Stores and reads the app's health records and reminder alarms in a SQLite database. The
 * SQLiteOpenHelper side only creates the twelve tables when the database file is first made. Every
 * later read and write goes through a ContentResolver against DbColumns content URIs, so the
 * provider registered for those URIs does the actual storage work. Alarms are grouped by
 * primaryNode, with foreignNode telling members of a group apart, and custom-repeat groups take
 * their week days from a matching repeatingAlarms row; getNextAlarm combines both to pick the next
 * due reminder. Linked writes keep tables in step: a medication insert also adds its alarm, and
 * startPedometer's returned id keys the session's end update and its location points.
 */
package com.torbedex.behealth.dataBase;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.torbedex.behealth.applicationModels.ActivityModel;
import com.torbedex.behealth.applicationModels.AlarmModel;
import com.torbedex.behealth.applicationModels.ChartsModel;
import com.torbedex.behealth.applicationModels.FoodModel;
import com.torbedex.behealth.applicationModels.MedicationModel;
import com.torbedex.behealth.applicationModels.PedDetailsModel;
import com.torbedex.behealth.applicationModels.PedometerModel;
import com.torbedex.behealth.applicationModels.VitalsModel;
import com.torbedex.behealth.applicationModels.WaterModel;
import com.torbedex.behealth.layers.DefaultData;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.Constrains;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves two roles: the framework calls onCreate to build the schema, and app code calls the
 * public methods as a data layer over the content provider.
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "healthy.db";
    /**
     * onCreate runs only when no database file exists yet. Edits to the CREATE statements
     * therefore reach existing installs only if this number is raised, which makes the framework
     * call onUpgrade instead.
     */
    private static final int DB_VERSION = 1;
    /**
     * Taken from the constructor's context and shared by every query, insert, update and delete
     * below; none of them use the SQLiteDatabase handed to onCreate.
     */
    private ContentResolver myCR;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        myCR = context.getContentResolver();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside one transaction, so a failing CREATE rolls back
        // every table. No table references another by a constraint, so the order of these calls
        // does not matter. No rows are seeded here; addBasicAlarmData inserts the default alarms
        // separately through the resolver.
        addWaterEntity(db);
        addActivityEntity(db);
        addFoodEntity(db);
        addHeartEntity(db);
        addSugarEntity(db);
        addSleepEntity(db);
        addSWeightEntity(db);
        addPedometerEntity(db);
        addPedLocationEntity(db);
        addAlarmEntity(db);
        addRepeatingEntity(db);
        addMedicationEntity(db);
    }

    /**
     * Called only when DB_VERSION is higher than the stored version; with the body empty, an
     * upgrade keeps the old tables unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void addWaterEntity(SQLiteDatabase db) {
        // position is an index into DefaultData.getWaterVolumeList, which getTodayWaterList uses
        // to restore the icon and name. Reads match date exactly, so every writer must store a day
        // in the same form.
        String sql = "CREATE TABLE water ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "position INTEGER,"
                + "volume REAL,"
                + "date INTEGER,"
                + "time INTEGER"
                + ");";
        db.execSQL(sql);
    }

    private void addActivityEntity(SQLiteDatabase db) {
        // position indexes the list from DefaultData.GetAllActivityCatogery. Daily reads and sums
        // filter on an exact date match.
        String sql = "CREATE TABLE activity ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "position INTEGER,"
                + "calories INTEGER,"
                + "date INTEGER,"
                + "notes TEXT,"
                + "minutes INTEGER"
                + ");";
        db.execSQL(sql);
    }

    private void addFoodEntity(SQLiteDatabase db) {
        // catogery holds the meal type passed to addFood and updateFood. getTodayFoodCaloriesSum
        // adds up the calories column per exact date.
        String sql = "CREATE TABLE food ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT,"
                + "catogery INTEGER,"
                + "calories REAL,"
                + "carbohydrates REAL,"
                + "fats REAL,"
                + "protens REAL,"
                + "date INTEGER"
                + ");";
        db.execSQL(sql);
    }

    private void addHeartEntity(SQLiteDatabase db) {
        // Heart readings are one value per row with the reading's date, listed newest insert first
        // by getAllHeartRate.
        String sql = "CREATE TABLE heartRate ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "rate INTEGER,"
                + "date INTEGER"
                + ");";
        db.execSQL(sql);
    }

    private void addSugarEntity(SQLiteDatabase db) {
        // Same two-value shape as heartRate; each row holds one sugar reading and its date.
        String sql = "CREATE TABLE sugarRate ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "rate INTEGER,"
                + "date INTEGER"
                + ");";
        db.execSQL(sql);
    }

    private void addSleepEntity(SQLiteDatabase db) {
        // dutation holds the value passed as rate to addSleepRate and updateSleepRate.
        String sql = "CREATE TABLE sleeprate ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "dutation INTEGER,"
                + "notes TEXT,"
                + "date INTEGER"
                + ");";
        db.execSQL(sql);
    }

    private void addSWeightEntity(SQLiteDatabase db) {
        // The newest rows by _id feed the last-session value, the last-update text and the
        // five-point chart.
        String sql = "CREATE TABLE weighttrack ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "weight INTEGER,"
                + "date INTEGER"
                + ");";
        db.execSQL(sql);
    }

    private void addPedometerEntity(SQLiteDatabase db) {
        // One row per walking session: startPedometer inserts it with the current time and zeros,
        // and endPedometer fills in endTime, Distance and calories.
        String sql = "CREATE TABLE pedometer ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "startTime INTEGER,"
                + "endTime INTEGER,"
                + "Distance REAL,"
                + "PauseTime INTEGER,"
                + "calories RAEL"
                + ");";
        db.execSQL(sql);
    }

    private void addPedLocationEntity(SQLiteDatabase db) {
        // pedId holds the pedometer row id returned by startPedometer, so each location fix
        // belongs to one session; readers order fixes by _id to replay the route.
        String sql = "CREATE TABLE pedLocation ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "pedId INTEGER,"
                + "lat REAL,"
                + "lng REAL,"
                + "speed RAEL"
                + ");";
        db.execSQL(sql);
    }

    private void addAlarmEntity(SQLiteDatabase db) {
        // primaryNode names the alarm group and foreignNode tells rows in a group apart, such as
        // the meal or the medication row id. repeatMode selects every-day or custom repetition,
        // interval records the spacing used for the water group, and alert is the reminder text.
        String sql = "CREATE TABLE alarms ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "hour INTEGER, "
                + "minutes INTEGER, "
                + "primaryNode INTEGER, "
                + "foreignNode INTEGER, "
                + "enabled INTEGER, "
                + "repeatMode INTEGER, "
                + "interval INTEGER, "
                + "alert TEXT"
                + ");";
        db.execSQL(sql);
    }

    private void addRepeatingEntity(SQLiteDatabase db) {
        // Holds one set of seven day flags per alarm group, matched by primaryKey against an
        // alarm's primaryNode. getDaysRepeat reads the flags in Saturday-to-Friday order.
        String sql = "CREATE TABLE repeatingAlarms ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "primaryKey INTEGER, "
                + "saturday INTEGER, "
                + "sunday INTEGER, "
                + "monday INTEGER, "
                + "tuesday INTEGER, "
                + "wednesday INTEGER, "
                + "thursday INTEGER, "
                + "friday INTEGER"
                + ");";
        db.execSQL(sql);
    }

    private void addMedicationEntity(SQLiteDatabase db) {
        // Each medication row's _id becomes the foreignNode of its reminder alarm, which keeps
        // houreRemind and minuteRemind in step through updateMedication.
        String sql = "CREATE TABLE medicationTable ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name TEXT, "
                + "doase INTEGER, "
                + "unitDoase TEXT, "
                + "houreRemind INTEGER, "
                + "minuteRemind INTEGER, "
                + "notes TEXT"
                + ");";
        db.execSQL(sql);
    }

    public void addBasicAlarmData() {
        // Seeds the default alarm set with plain inserts, so calling it twice adds a second copy
        // of every row. The four meal alarms are stored disabled (enabled 0), repeat every day,
        // and differ only in foreignNode and time; the Get…RemindTime and change…Remind methods
        // later find each one by its node pair.
        String bfIntervalRemind = "BreakFast Alert";
        String lunchIntervalRemind = "Launch Alert";
        String snacksIntervalRemind = "Snacks Alert";
        String dinnerIntervalRemind = "Dinner Alert";
        /*Add Food Alarms*/
        addAlarm(8, 30, Constrains.ALARM_PRIMARY_MEAL, Constrains.ALARM_FORIEGN_MEAL_BEAKFAST, 0, Constrains.ALARM_MODE_EVERYDAY, 0, bfIntervalRemind);
        addAlarm(12, 30, Constrains.ALARM_PRIMARY_MEAL, Constrains.ALARM_FORIEGN_MEAL_LAUNCH, 0, Constrains.ALARM_MODE_EVERYDAY, 0, lunchIntervalRemind);
        addAlarm(16, 30, Constrains.ALARM_PRIMARY_MEAL, Constrains.ALARM_FORIEGN_MEAL_SNACKS, 0, Constrains.ALARM_MODE_EVERYDAY, 0, snacksIntervalRemind);
        addAlarm(20, 0, Constrains.ALARM_PRIMARY_MEAL, Constrains.ALARM_FORIEGN_MEAL_DINNER, 0, Constrains.ALARM_MODE_EVERYDAY, 0, dinnerIntervalRemind);

        // The weight alarm uses custom repetition, so its days come from the repeatingAlarms row
        // added next. Its flags, given in Saturday-to-Friday order as 1, 0, 1, 0, 1, 0, 1, enable
        // Saturday, Monday, Wednesday and Friday.
        String weightAlert = "WEIGHT Alert";
        /*Add Weight Alarm*/
        addAlarm(8, 0, Constrains.ALARM_PRIMARY_WEIGHT, 0, 0, Constrains.ALARM_MODE_CUSTOM, 0, weightAlert);
        /*Add Weight Repeating Alarm*/
        addRepeatingAlarm(Constrains.ALARM_PRIMARY_WEIGHT, 1, 0, 1, 0, 1, 0, 1);

        // Water reminders start disabled and are spaced interval hours apart from startHoure at
        // the same minute.
        int primaryKey = Constrains.ALARM_PRIMARY_WATER;
        int interval = 4;
        String waterIntervalRemind = "Water Alert";
        int startHoure = 9;
        int endHoure = 21;
        int minutes = 43;
        // The bound is inclusive: (21 - 9) / 4 = 3 gives i from 0 to 3, so alarms land at 9:43,
        // 13:43, 17:43 and 21:43, four rows that all record interval 4.
        for (int i = 0; i <= (endHoure - startHoure) / interval; i++) {
            int hour = startHoure + (i * interval);
            addAlarm(hour, minutes, primaryKey, 0, 0, Constrains.ALARM_MODE_EVERYDAY, interval, waterIntervalRemind);
        }
        /*Add Motivation Alarm*/
        primaryKey = Constrains.ALARM_PRIMARY_MOTIVATION;
        // Both motivation alarms are inserted enabled (the fifth argument is 1), unlike the other
        // seeded groups, and share foreignNode 0.
        addAlarm(11, 5, primaryKey, 0, 1, Constrains.ALARM_MODE_EVERYDAY, 0, "Motivation Alert");
        addAlarm(12, 46, primaryKey, 0, 1, Constrains.ALARM_MODE_EVERYDAY, 0, "Motivation Alert");
    }

    /**
     * Returns the first enabled alarm still due on the chosen day and set to repeat on that week
     * day. todayOrTomorrow is 0 for today and 1 for tomorrow. When nothing qualifies, it returns an
     * "Empty" model with id 0 and a null repeat list rather than null, so callers check the id or
     * alert text, not for null.
     */
    public AlarmModel getNextAlarm(final int todayOrTomorrow) {
        // Stays null only until one of the branches below assigns it; every path ends with either
        // a real alarm or the "Empty" placeholder.
        AlarmModel model = null;

        // futureDate is moved to the day being searched; it supplies the current hour for today
        // and the week day for both cases.
        Calendar futureDate = Calendar.getInstance();
        futureDate.setTimeInMillis(System.currentTimeMillis());
        futureDate.add(Calendar.DATE, todayOrTomorrow);

        int nowHour = futureDate.get(Calendar.HOUR_OF_DAY);

        // For tomorrow every alarm from midnight on counts, so the hour filter is opened to 0.
        if (todayOrTomorrow == 1) {
            nowHour = 0;
        }

        futureDate.get(Calendar.MINUTE);
        // The week day's index in getRepeatMode's Saturday-first list: Saturday (7) gives 0,
        // Sunday (1) gives 1 and Friday (6) gives 6.
        int day = futureDate.get(Calendar.DAY_OF_WEEK) % 7;

        /*Get Today Next Alarm*/
        String order = "hour" + " ASC, minutes ASC";
        // The LIMIT rides in the sort string, so only the ten earliest enabled alarms from nowHour
        // onward are examined. A due alarm sorted after the tenth row is never reached.
        order += " LIMIT 10 ";

        String[] projection = {"_id", "hour", "minutes"
                , "primaryNode", "foreignNode"
                , "enabled", "repeatMode", "interval",
                "alert"};
        // The hour filter is coarse: at 12:50 an alarm at 12:30 still passes here and is rejected
        // later by the minute-level check.
        String selection = "hour >= ? AND enabled=?";
        String[] selectionArgs = {"" + nowHour, "1"};
        // Values are passed as selection arguments rather than spliced into the SQL; hour and
        // enabled are compared against their string forms.
        Cursor cursor = myCR.query(DbColumns.AlarmEntity.CONTENT_URI, projection, selection, selectionArgs, order);

        if (cursor == null || cursor.getCount() == 0) {
            model = new AlarmModel(0L, 0, 0, 0, 0, 0, null, 0, "Empty");
            if (cursor != null) cursor.close();
        } else {
            cursor.moveToFirst();
            /*Case 1 For Next Alarms Today*/
            if (todayOrTomorrow == 0) {
                // Skips alarms that have already passed today or do not repeat today, and stops at
                // the first one still ahead. If all fetched rows are skipped, the last assignment
                // leaves the "Empty" model as the result.
                for (int i = 0; i < cursor.getCount(); i++) {
                    // nowDate is pushed one minute ahead, so an alarm less than a minute away
                    // counts as already passed. At 12:30:20, an alarm at 12:30 is skipped because
                    // 12:31:20 is later than 12:30:20, while an alarm at 12:32 is chosen.
                    Calendar nowDate = Calendar.getInstance();
                    nowDate.setTimeInMillis(System.currentTimeMillis());
                    nowDate.add(Calendar.MINUTE, 1);
                    // Starting from the current time keeps today's date and the current seconds,
                    // so only the hour and minute from the row differ from now.
                    Calendar alarmDate = Calendar.getInstance();
                    alarmDate.setTimeInMillis(System.currentTimeMillis());
                    alarmDate.set(Calendar.HOUR_OF_DAY, cursor.getInt(1));
                    alarmDate.set(Calendar.MINUTE, cursor.getInt(2));

                    // Columns 6 and 3 are repeatMode and primaryNode, which getRepeatMode needs to
                    // read a custom group's days.
                    int[] repeatMode = getRepeatMode(cursor.getInt(6), cursor.getInt(3));
                    /*Alarm time already passed today, or not set for today*/
                    if (nowDate.getTimeInMillis() > alarmDate.getTimeInMillis() || repeatMode[day] != 1) {
                        model = new AlarmModel(0L, 0, 0, 0, 0, 0, null, 0, "Empty");
                        cursor.moveToNext();
                        continue;
                    } else {
                        /*today Date*/
                        model = new AlarmModel(cursor.getLong(0), cursor.getInt(1), cursor.getInt(2),
                                cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
                                repeatMode, cursor.getInt(7), cursor.getString(8));
                        break;
                    }
                }
                cursor.close();
            } else {
                // For tomorrow the first row set for that day is taken without a time check,
                // because rows sorted by time from midnight already start with the earliest.
                model = new AlarmModel(0L, 0, 0, 0, 0, 0, null, 0, "Empty");
                for (int i = 0; i < cursor.getCount(); i++, cursor.moveToNext()) {
                    int[] repeatMode = getRepeatMode(cursor.getInt(6), cursor.getInt(3));
                    if (repeatMode[day] == 1) {
                        model = new AlarmModel(cursor.getLong(0), cursor.getInt(1), cursor.getInt(2),
                                cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
                                repeatMode, cursor.getInt(7), cursor.getString(8));
                        break;
                    }
                }
                cursor.close();
            }
        }
        return model;
    }

    /**
     * Turns a stored repeat mode into seven 0/1 flags ordered Saturday to Friday, the order that
     * getNextAlarm's day index expects. Custom mode reads the group's row from repeatingAlarms, so
     * all alarms sharing a primaryNode share one day set. Every-day mode and any unknown mode both
     * give seven ones.
     */
    private int[] getRepeatMode(int repeatMode, int primaryNode) {
        int repeatList[];
        switch (repeatMode) {
            case Constrains.ALARM_MODE_CUSTOM:
                repeatList = getDaysRepeat(primaryNode);
                break;
            case Constrains.ALARM_MODE_EVERYDAY:
                repeatList = new int[]{1, 1, 1, 1, 1, 1, 1};
                break;
            default:
                repeatList = new int[]{1, 1, 1, 1, 1, 1, 1};
                break;
        }
        return repeatList;
    }

    /**
     * Reads the day flags of the first repeatingAlarms row whose primaryKey equals the alarm's
     * primaryNode. Column 0 is primaryKey itself, so the flags are taken from indexes 1 to 7.
     */
    private int[] getDaysRepeat(int primaryNode) {
        String[] projection = {"primaryKey", "saturday"
                , "sunday", "monday"
                , "tuesday", "wednesday"
                , "thursday", "friday"};

        String selection = "primaryKey = ? ";
        String[] selectionArgs = {"" + primaryNode};

        Cursor cursor = myCR.query(DbColumns.RepeatingAlarmEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        // With no row the group gets seven zeros, so a custom alarm without day flags never
        // qualifies in getNextAlarm.
        if (cursor == null || cursor.getCount() == 0) {
            AppLogger.log("Repeat", "Not Found");
            if (cursor != null) cursor.close();
            return new int[]{0, 0, 0, 0, 0, 0, 0};
        }
        cursor.moveToFirst();
        int[] repeatList = new int[]{
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getInt(6),
                cursor.getInt(7),
        };
        cursor.close();
        return repeatList;
    }

    /**
     * Basic Functions !
     */

    public void manageAlarmSwitch(final int primaryNode, boolean value) {
        // Enables or disables every alarm in a group at once; switching the water group, for
        // example, flips all its interval rows together. The update count is only logged.
        int enabled = value ? 1 : 0;
        ContentValues cv = new ContentValues();
        cv.put("enabled", enabled);
        String where = "primaryNode=?";
        String[] whereArgs = {"" + primaryNode};
        int retValue = myCR.update(DbColumns.AlarmEntity.CONTENT_URI, cv, where, whereArgs);
        AppLogger.log("Update", primaryNode + "//" + retValue);
    }

    /**
     * Returns the interval stored on the newest row with primaryNode 4000. The seeding code gives
     * every row of a group the same interval, so any row of that group would give the same value.
     */
    public int getWaterIntervalRemind() {
        int interval = 0;
        String order = "_id" + " DESC";
        order += " LIMIT 1 ";
        String[] projection = {"interval"};
        String where = "primaryNode=?";
        String[] whereArgs = {"4000"};
        Cursor cursor = myCR.query(DbColumns.AlarmEntity.CONTENT_URI, projection, where, whereArgs, order);
        // The first row is read directly after moveToFirst, which needs at least one matching row;
        // a null cursor leaves the result at 0.
        if (cursor != null) {
            cursor.moveToFirst();
            interval = cursor.getInt(0);
            cursor.close();
        }
        return interval;
    }

    /**
     * Rebuilds the group instead of editing rows, because the number of alarms changes with the
     * interval.
     */
    public void changeWaterInterval(int interval, boolean enabled) {
        //Delete Old Values
        String where = "primaryNode=?";
        String[] whereArgs = {"4000"};
        // Deleting first keeps old and new hours from coexisting. The delete matches the literal
        // node 4000 and the inserts below use Constrains.ALARM_PRIMARY_WATER, so the rebuild
        // replaces the rows only when the two values are equal.
        int count = myCR.delete(DbColumns.AlarmEntity.CONTENT_URI, where, whereArgs);
        AppLogger.log("changeWaterInterval", "" + count);

        String waterIntervalRemind = "Water Alert";
        int max = 0, minutes = 43, startHoure = 9;

        // max fixes how many alarms each interval gets, starting at 9:43. Interval 1 gives 10
        // alarms, 9:43 to 18:43. Interval 2 gives 7, 3 gives 5 and 4 gives 4, each ending at 21:43.
        // Any interval other than 1 to 4 leaves max at 0, so the group is deleted and nothing is
        // inserted.
        switch (interval) {
            case 1:
                max = 10;
                break;
            case 2:
                max = 7;
                break;
            case 3:
                max = 5;
                break;
            case 4:
                max = 4;
                break;
            default:
                break;
        }
        // The count here comes from the switch above, not from the hour span used by
        // addBasicAlarmData. New rows are stored enabled or disabled as given.
        for (int i = 0; i < max; i++) {
            int hour = startHoure + (i * interval);
            AppLogger.log("changeWaterInterval", "" + hour);
            addAlarm(hour, minutes, Constrains.ALARM_PRIMARY_WATER, 0, enabled ? 1 : 0
                    , Constrains.ALARM_MODE_EVERYDAY, interval, waterIntervalRemind);
        }

    }

    /**
     * Returns {hour, minutes} of the first alarm matching the node pair 1000 and 1001, or {0, 0}
     * when the resolver returns no cursor. A cursor with no rows is read without a count check, so
     * a matching row must already exist.
     */
    public int[] GetBreakFastRemindTime() {
        int hour;
        int minutes;
        int[] times;

        String[] projection = {"hour", "minutes"};
        String selection = "primaryNode =? AND "
                + "foreignNode=?";
        String[] selectionArgs = {"1000", "1001"};
        Cursor cursor = myCR.query(DbColumns.AlarmEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            times = new int[]{0, 0};
        } else {
            cursor.moveToFirst();
            hour = cursor.getInt(0);
            minutes = cursor.getInt(1);
            cursor.close();
            times = new int[]{hour, minutes};
        }
        return times;
    }

    /**
     * Moves every alarm matching the pair 1000 and 1001 to the new time. Because getNextAlarm
     * reads hour and minutes from the table, the next lookup uses the new time with no other step.
     */
    public void changeBreakFastRemind(int selectedHour, int selectedMinute) {
        ContentValues cv = new ContentValues();
        cv.put("hour", selectedHour);
        cv.put("minutes", selectedMinute);
        String where = "primaryNode =? AND "
                + "foreignNode=?";
        String[] whereArgs = {"1000", "1001"};
        myCR.update(DbColumns.AlarmEntity.CONTENT_URI, cv, where, whereArgs);
    }

    /**
     * Same lookup as GetBreakFastRemindTime but for the pair 1000 and 1002; {0, 0} only when no
     * cursor comes back.
     */
    public int[] GetLunchRemindTime() {
        int hour;
        int minutes;
        int[] times;

        String[] projection = {"hour", "minutes"};
        String selection = "primaryNode =? AND "
                + "foreignNode=?";
        String[] selectionArgs = {"1000", "1002"};
        Cursor cursor = myCR.query(DbColumns.AlarmEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            times = new int[]{0, 0};
        } else {
            cursor.moveToFirst();
            hour = cursor.getInt(0);
            minutes = cursor.getInt(1);
            cursor.close();
            times = new int[]{hour, minutes};
        }
        return times;
    }

    /**
     * Updates hour and minutes of the rows matching 1000 and 1002, the same pair
     * GetLunchRemindTime reads.
     */
    public void changeLaunchRemind(int selectedHour, int selectedMinute) {
        ContentValues cv = new ContentValues();
        cv.put("hour", selectedHour);
        cv.put("minutes", selectedMinute);
        String where = "primaryNode =? AND "
                + "foreignNode=?";
        String[] whereArgs = {"1000", "1002"};
        myCR.update(DbColumns.AlarmEntity.CONTENT_URI, cv, where, whereArgs);
    }

    /**
     * Reads the first alarm matching 1000 and 1003 and returns its hour and minutes as a
     * two-element array.
     */
    public int[] GetSnacksRemindTime() {
        int hour;
        int minutes;
        int[] times;

        String[] projection = {"hour", "minutes"};
        String selection = "primaryNode =? AND "
                + "foreignNode=?";
        String[] selectionArgs = {"1000", "1003"};
        Cursor cursor = myCR.query(DbColumns.AlarmEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            times = new int[]{0, 0};
        } else {
            cursor.moveToFirst();
            hour = cursor.getInt(0);
            minutes = cursor.getInt(1);
            cursor.close();
            times = new int[]{hour, minutes};
        }
        return times;
    }

    /**
     * Writes the new time to the rows matching 1000 and 1003, which GetSnacksRemindTime then
     * returns.
     */
    public void changeSnacksRemind(int selectedHour, int selectedMinute) {
        ContentValues cv = new ContentValues();
        cv.put("hour", selectedHour);
        cv.put("minutes", selectedMinute);
        String where = "primaryNode =? AND "
                + "foreignNode=?";
        String[] whereArgs = {"1000", "1003"};
        myCR.update(DbColumns.AlarmEntity.CONTENT_URI, cv, where, whereArgs);
    }

    /**
     * Reads hour and minutes of the first alarm matching 1000 and 1004; a missing cursor gives {0,
     * 0}.
     */
    public int[] GetDinnerRemindTime() {
        int hour;
        int minutes;
        int[] times;

        String[] projection = {"hour", "minutes"};
        String selection = "primaryNode =? AND "
                + "foreignNode=?";
        String[] selectionArgs = {"1000", "1004"};
        Cursor cursor = myCR.query(DbColumns.AlarmEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            times = new int[]{0, 0};
        } else {
            cursor.moveToFirst();
            hour = cursor.getInt(0);
            minutes = cursor.getInt(1);
            cursor.close();
            times = new int[]{hour, minutes};
        }
        return times;
    }

    /**
     * Retimes the rows matching 1000 and 1004, keeping GetDinnerRemindTime and getNextAlarm in
     * step.
     */
    public void changeDinnerRemind(int selectedHour, int selectedMinute) {
        ContentValues cv = new ContentValues();
        cv.put("hour", selectedHour);
        cv.put("minutes", selectedMinute);
        String where = "primaryNode =? AND "
                + "foreignNode=?";
        String[] whereArgs = {"1000", "1004"};
        myCR.update(DbColumns.AlarmEntity.CONTENT_URI, cv, where, whereArgs);
    }

    /**
     * Builds the full model of the first alarm with primaryNode 3000, including its
     * Saturday-to-Friday flags from getRepeatMode. When nothing matches it returns the same
     * "Empty" placeholder, with id 0 and a null repeat list, that getNextAlarm uses.
     */
    public AlarmModel getWeightRemind() {
        AlarmModel model;
        String[] projection = {"_id", "hour", "minutes"
                , "primaryNode", "foreignNode"
                , "enabled", "repeatMode", "interval",
                "alert"};
        String selection = "primaryNode = ?";
        String[] selectionArgs = new String[]{"3000"};
        Cursor cursor = myCR.query(DbColumns.AlarmEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor == null || cursor.getCount() == 0) {
            model = new AlarmModel(0L, 0, 0, 0, 0, 0, null, 0, "Empty");
            if (cursor != null) cursor.close();
        } else {
            AppLogger.log("WeightRemind", "" + cursor.getCount());
            cursor.moveToFirst();
            int[] repeatMode = getRepeatMode(cursor.getInt(6), cursor.getInt(3));
            model = new AlarmModel(cursor.getLong(0), cursor.getInt(1), cursor.getInt(2),
                    cursor.getInt(3), cursor.getInt(4), cursor.getInt(5),
                    repeatMode, cursor.getInt(7), cursor.getString(8));
            cursor.close();
        }
        return model;
    }

    /**
     * Matches foreignNode 0 as well as primaryNode 3000, the pair the seeded weight alarm is
     * created with.
     */
    public void changeWeightRemindTime(int selectedHour, int selectedMinute) {
        ContentValues cv = new ContentValues();
        cv.put("hour", selectedHour);
        cv.put("minutes", selectedMinute);
        String where = "primaryNode =? AND "
                + "foreignNode=?";
        String[] whereArgs = {"3000", "0"};
        myCR.update(DbColumns.AlarmEntity.CONTENT_URI, cv, where, whereArgs);
    }

    /**
     * day uses the Saturday-first index also used by getRepeatMode: 0 is Saturday, 1 Sunday,
     * through 6 for Friday. Only the one chosen column changes; the other days keep their flags.
     */
    public void changeWeightDays(int day, int value) {
        ContentValues cv = new ContentValues();
        switch (day) {
            case 0:
                cv.put("saturday", value);
                break;
            case 1:
                cv.put("sunday", value);
                break;
            case 2:
                cv.put("monday", value);
                break;
            case 3:
                cv.put("tuesday", value);
                break;
            case 4:
                cv.put("wednesday", value);
                break;
            case 5:
                cv.put("thursday", value);
                break;
            case 6:
                cv.put("friday", value);
                break;
        }
        // Every repeatingAlarms row with primaryKey 3000 gets the change; the count is only
        // logged.
        String where = "primaryKey =?";
        String[] whereArgs = {"3000"};
        int count = myCR.update(DbColumns.RepeatingAlarmEntity.CONTENT_URI, cv, where, whereArgs);
        AppLogger.log("WeightDays", count + "");
    }

    /**
     * Insert Functions !
     */
    private void addAlarm(int hour, int minute, int primaryKey, int foreignKey
            , int alarmEnable, int repeatMode, int interval, String alert) {
        // Shared by the seeding, water rebuild and medication code, so all alarms get the same
        // eight columns. The returned Uri's path is logged.
        ContentValues cv = new ContentValues();
        cv.put("hour", hour);
        cv.put("minutes", minute);
        cv.put("primaryNode", primaryKey);
        cv.put("foreignNode", foreignKey);
        cv.put("enabled", alarmEnable);
        cv.put("repeatMode", repeatMode);
        cv.put("interval", interval);
        cv.put("alert", alert);
        Uri uri = myCR.insert(DbColumns.AlarmEntity.CONTENT_URI, cv);
        AppLogger.log("addAlarm", uri.getPath());
    }

    private void addRepeatingAlarm(int primaryKey, int sat, int sun, int mon, int tue, int wed
            , int thur, int fri) {
        // Stores one group's seven flags; the argument order is Saturday first, matching the table
        // and getDaysRepeat.
        ContentValues cv = new ContentValues();
        cv.put("primaryKey", primaryKey);
        cv.put("saturday", sat);
        cv.put("sunday", sun);
        cv.put("monday", mon);
        cv.put("tuesday", tue);
        cv.put("wednesday", wed);
        cv.put("thursday", thur);
        cv.put("friday", fri);
        Uri uri = myCR.insert(DbColumns.RepeatingAlarmEntity.CONTENT_URI, cv);
        AppLogger.log("addRepeatingAlarmEntity", uri.getPath());
    }

    public void addWater(int position, float volume, long date, long time) {
        // position must be a valid index into DefaultData.getWaterVolumeList, because
        // getTodayWaterList and getWaterDrinkyById look it up there. date and time are stored as
        // given.
        ContentValues cv = new ContentValues();
        cv.put("position", position);
        cv.put("volume", volume);
        cv.put("date", date);
        cv.put("time", time);
        Uri uri = myCR.insert(DbColumns.WaterEntity.CONTENT_URI, cv);
        Log.e("addWater", uri.getPath());

    }

    public void addActivity(int position, int calories, int minutes, long date, String notes) {
        // position must index DefaultData.GetAllActivityCatogery. Reads filter on date by exact
        // match, so the same day value must be passed when querying.
        ContentValues cv = new ContentValues();
        cv.put("position", position);
        cv.put("calories", calories);
        cv.put("minutes", minutes);
        cv.put("notes", notes);
        cv.put("date", date);
        Uri uri = myCR.insert(DbColumns.ActivityEntity.CONTENT_URI, cv);
        Log.e("Database", uri.getPath());

    }

    public void addFood(String name, int catogery, float calories, float carbohydrates, float fats, float protens, long date) {
        // catogery is stored unchanged; calories and the three nutrients are kept as REAL columns.
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("catogery", catogery);
        cv.put("calories", calories);
        cv.put("carbohydrates", carbohydrates);
        cv.put("fats", fats);
        cv.put("protens", protens);
        cv.put("date", date);
        Uri uri = myCR.insert(DbColumns.FoodEntity.CONTENT_URI, cv);
        Log.e("Database", uri.getPath());

    }

    public void addHeartRate(long selectedDate, float rate) {
        // rate arrives as a float but its column is declared INTEGER; getHeartRateById reads it
        // back with getInt.
        ContentValues cv = new ContentValues();
        cv.put("date", selectedDate);
        cv.put("rate", rate);
        Uri uri = myCR.insert(DbColumns.HeartRateEntity.CONTENT_URI, cv);
        Log.e("Database", uri.getPath());
    }

    public void addMedication(String name, int doase, String unitDoase, int houreRemind, int minuteRemind, String notes) {
        // Inserts the medication, then creates its every-day reminder at the same hour and minute,
        // already enabled.
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("doase", doase);
        cv.put("unitDoase", unitDoase);
        cv.put("houreRemind", houreRemind);
        cv.put("minuteRemind", minuteRemind);
        cv.put("notes", notes);
        Uri uri = myCR.insert(DbColumns.MedicationEntity.CONTENT_URI, cv);
        String path;
        if (uri != null) {
            path = uri.getPath();
            // The returned Uri's path is parsed as the new row's numeric id, so this relies on the
            // path being the bare number. That id becomes the alarm's foreignNode, the link that
            // updateMedication and deleteMedication use to reach the alarm.
            int id = Integer.valueOf(path);
            addAlarm(houreRemind, minuteRemind, Constrains.ALARM_PRIMARY_MEDICAL
                    , id, 1, Constrains.ALARM_MODE_EVERYDAY, 0, "Medication Alert");
            Log.e("Database", path);
        }
    }

    public void addSugarRate(long selectedDate, float rate) {
        // Same shape as addHeartRate, written to the sugar table.
        ContentValues cv = new ContentValues();
        cv.put("date", selectedDate);
        cv.put("rate", rate);
        Uri uri = myCR.insert(DbColumns.SugarRateEntity.CONTENT_URI, cv);
        Log.e("Database", uri.getPath());
    }

    public void addSleepRate(long selectedDate, long rate) {
        // The value goes into the dutation column; readers return it as the reading's value.
        ContentValues cv = new ContentValues();
        cv.put("date", selectedDate);
        cv.put("dutation", rate);
        Uri uri = myCR.insert(DbColumns.SleepRateEntity.CONTENT_URI, cv);
        Log.e("Database", uri.getPath());
    }

    public void addWeight(long selectedDate, long weight) {
        // Each call adds a row; getLastSessionWeight and the chart read the newest rows by _id, so
        // insertion order decides which weight counts as last.
        ContentValues cv = new ContentValues();
        cv.put("date", selectedDate);
        cv.put("weight", weight);
        Uri uri = myCR.insert(DbColumns.WeightEntity.CONTENT_URI, cv);
        Log.e("Database", uri.getPath());
    }

    public long startPedometer() {
        // Opens a session: start time is now and endTime, Distance, PauseTime and calories start
        // at 0.
        Calendar cal = Calendar.getInstance();
        ContentValues cv = new ContentValues();
        cv.put("startTime", cal.getTimeInMillis());
        cv.put("endTime", 0);
        cv.put("Distance", 0);
        cv.put("PauseTime", 0);
        cv.put("calories", 0);
        Uri uri = myCR.insert(DbColumns.PedometerEntity.CONTENT_URI, cv);
        Log.e("Database", uri.getPath());
        // The returned id is the row id parsed from the Uri path; pass it to trackPedLocation for
        // each fix and to endPedometer to close the session.
        return Long.parseLong(uri.getPath());
    }

    /**
     * Fills in the session's end time, distance and calories and resets PauseTime to 0.
     */
    public long endPedometer(long pedid, float distance, float calories) {
        Calendar cal = Calendar.getInstance();
        long endTime = cal.getTimeInMillis();
        ContentValues cv = new ContentValues();
        cv.put("endTime", endTime);
        cv.put("Distance", distance);
        cv.put("PauseTime", 0);
        cv.put("calories", calories);
        String where = "_id=?";
        String[] whereArgs = {"" + pedid};
        // endTime is reused to hold the update count, so the method returns the number of rows
        // changed (1 when pedid exists, 0 otherwise), not the end time.
        endTime = myCR.update(DbColumns.PedometerEntity.CONTENT_URI, cv, where, whereArgs);
        return endTime;
    }

    public void trackPedLocation(long pedId, double lat, double lng, float speed) {
        // Appends one fix per call; the pedId ties it to its session, and the readers replay fixes
        // in _id order.
        ContentValues cv = new ContentValues();
        cv.put("pedId", pedId);
        cv.put("lat", lat);
        cv.put("lng", lng);
        cv.put("speed", speed);
        Uri uri = myCR.insert(DbColumns.PedLocationEntity.CONTENT_URI, cv);
        Log.e("Database", uri.getPath());
    }

    /**
     * GET Values functions !
     */

    /*Get Water*/

    public ArrayList<WaterModel> getTodayWaterList(Context context, long today) {
        // Lists one day's drinks, latest time first. Each row's position picks the entry from
        // DefaultData.getWaterVolumeList that supplies the icon and name, while id, volume, date
        // and time come from the row.
        String order = "time" + " DESC";
        List<WaterModel> initList = DefaultData.getWaterVolumeList(context);
        ArrayList<WaterModel> list = new ArrayList<>();
        String[] projection = {"_id", "position", "volume", "date", "time"};
        String selection = "date=?";
        String[] selectionArgs = {"" + today};
        Cursor cursor = myCR.query(DbColumns.WaterEntity.CONTENT_URI, projection, selection, selectionArgs, order);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                // A position beyond the default list's size would make this lookup fail, so
                // positions stored by addWater must stay within it.
                WaterModel infoModel = initList.get(cursor.getInt(1));
                WaterModel insertedModel = new WaterModel(cursor.getInt(0), infoModel.getIcon()
                        , infoModel.getName(), cursor.getFloat(2)
                        , cursor.getLong(3), cursor.getLong(4));
                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Adds the volumes in Java rather than with an SQL sum. Two rows of 250 and 500 give 750; no
     * rows or no cursor give 0.
     */
    public float getTodayWaterSum(long today) {
        String[] projection = {"_id", "position", "volume", "date", "time"};
        String selection = "date=?";
        String[] selectionArgs = {"" + today};
        float volumeSum = 0;
        Cursor cursor = myCR.query(DbColumns.WaterEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            volumeSum = 0;
        } else {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                volumeSum += cursor.getFloat(2);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return volumeSum;
    }

    /**
     * Returns only icon, name and volume; the id, date and time are not part of the model. The
     * first row is read after moveToFirst, so the id must exist.
     */
    public WaterModel getWaterDrinkyById(Context context, int id) {
        WaterModel model = null;
        String[] projection = {"_id", "position", "volume"};
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        Cursor cursor = myCR.query(DbColumns.WaterEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.moveToFirst();
            WaterModel selectedWaterModel = DefaultData.getWaterVolumeList(context).get(cursor.getInt(1));
            model = new WaterModel(selectedWaterModel.getIcon(), selectedWaterModel.getName()
                    , cursor.getFloat(2));
            cursor.close();
        }
        return model;
    }

    /**
     * Changes only the volume; position, date and time keep their stored values.
     */
    public void updateWaterRecord(int id, int volume) {
        ContentValues cv = new ContentValues();
        cv.put("volume", volume);
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        myCR.update(DbColumns.WaterEntity.CONTENT_URI, cv, selection, selectionArgs);

    }

    /*Get Activity*/


    public ArrayList<ActivityModel> getTodayActivityes(long today) {
        // Loads one day's activities in the order the provider returns them. Each model takes id,
        // position, calories, minutes, date and notes directly from the row.
        List<ActivityModel> initList = DefaultData.GetAllActivityCatogery();
        int totalCalories = 0, totalMinutes = 0;

        ArrayList<ActivityModel> list = new ArrayList<>();

        String[] projection = {"_id", "position"
                , "calories", "minutes"
                , "date", "notes"};
        String selection = "date=?";
        String[] selectionArgs = {"" + today};
        Cursor cursor = myCR.query(DbColumns.ActivityEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            Log.e("cursor", "Null");
        } else {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                Log.e("cursor", "" + i);
                ActivityModel infoModel = initList.get(cursor.getInt(1));
                ActivityModel insertedModel = new ActivityModel(cursor.getInt(0), cursor.getInt(1)
                        , cursor.getFloat(2), cursor.getInt(3)
                        , cursor.getLong(4), cursor.getString(5));
                totalCalories += insertedModel.getTotalCalories();
                totalMinutes += insertedModel.getTotalMinutes();
                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();

        }
        return list;
    }

    /**
     * Reads one activity by id with the same column order as getTodayActivityes; null only when no
     * cursor comes back.
     */
    public ActivityModel getActivityById(int id) {
        ActivityModel model = null;
        String[] projection = {"_id", "position"
                , "calories", "minutes"
                , "date", "notes"};
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        Cursor cursor = myCR.query(DbColumns.ActivityEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.moveToFirst();
            model = new ActivityModel(cursor.getInt(0), cursor.getInt(1)
                    , cursor.getFloat(2), cursor.getInt(3)
                    , cursor.getLong(4), cursor.getString(5));

            cursor.close();
        }
        return model;
    }

    /**
     * The aggregate returns a single row even when nothing matches the date, so the one getFloat
     * call reads the day's total.
     */
    public float getTodayActivityCaloriesSum(long today) {
        String[] projection = {"sum(calories) AS count"};
        String selection = "date=?";
        String[] selectionArgs = {"" + today};
        Cursor cursor = myCR.query(DbColumns.ActivityEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return 0;
        } else {
            cursor.moveToFirst();
            float totalCalories = cursor.getFloat(0);
            cursor.close();
            return totalCalories;
        }
    }

    /**
     * Changes calories, minutes and date; position and notes keep their stored values.
     */
    public void updateActivity(int id, int calories, int minutes, long date) {
        ContentValues cv = new ContentValues();
        cv.put("calories", calories);
        cv.put("date", date);
        cv.put("minutes", minutes);
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        myCR.update(DbColumns.ActivityEntity.CONTENT_URI, cv, selection, selectionArgs);
    }

    /*Get Food*/

    public ArrayList<FoodModel> getTodayFoodList(Context context, long today) {
        // Lists one day's meals. All rows share the filtered date, so the date sort does not
        // decide their order.
        String order = "date" + " DESC";
        DefaultData.getFoodList(context);
        ArrayList<FoodModel> list = new ArrayList<>();
        String[] projection = {"_id", "name", "catogery", "calories"
                , "carbohydrates", "fats", "protens", "date"};
        String selection = "date=?";
        String[] selectionArgs = {"" + today};
        Cursor cursor = myCR.query(DbColumns.FoodEntity.CONTENT_URI, projection, selection, selectionArgs, order);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                // The constructor takes id, category, name, calories, date, then carbohydrates,
                // fats and protens, so columns are read out of projection order: 0, 2, 1, 3, 7, 4,
                // 5, 6.
                FoodModel insertedModel = new FoodModel(cursor.getInt(0), cursor.getInt(2), cursor.getString(1)
                        , cursor.getFloat(3), cursor.getLong(7)
                        , cursor.getFloat(4), cursor.getFloat(5), cursor.getFloat(6));
                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Same column-to-constructor mapping as getTodayFoodList for a single id.
     */
    public FoodModel getFoodMealById(int id) {
        FoodModel model = null;
        String[] projection = {"_id", "name", "catogery", "calories"
                , "carbohydrates", "fats", "protens", "date"};
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        Cursor cursor = myCR.query(DbColumns.FoodEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.moveToFirst();
            model = new FoodModel(
                    cursor.getInt(0), cursor.getInt(2), cursor.getString(1)
                    , cursor.getFloat(3), cursor.getLong(7)
                    , cursor.getFloat(4), cursor.getFloat(5), cursor.getFloat(6));
            cursor.close();
        }
        return model;
    }

    /**
     * SQL sum over the day's food calories; the aggregate always yields one row to read.
     */
    public float getTodayFoodCaloriesSum(long today) {
        String[] projection = {"sum(calories) AS count"};
        String selection = "date=?";
        String[] selectionArgs = {"" + today};
        Cursor cursor = myCR.query(DbColumns.FoodEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return 0;
        } else {
            cursor.moveToFirst();
            float totalCalories = cursor.getFloat(0);
            cursor.close();
            return totalCalories;
        }
    }

    /**
     * Edits name, category and nutrients but not date, so the meal stays on its original day.
     */
    public void updateFood(int id, String foodname, int mealType, int calories, int carbohydrates, int fats, int protens) {
        ContentValues cv = new ContentValues();
        cv.put("name", foodname);
        cv.put("catogery", mealType);
        cv.put("calories", calories);
        cv.put("carbohydrates", carbohydrates);
        cv.put("fats", fats);
        cv.put("protens", protens);
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        myCR.update(DbColumns.FoodEntity.CONTENT_URI, cv, selection, selectionArgs);
    }

    /*Get Heart*/
    public ArrayList<VitalsModel> getAllHeartRate() {
        // Lists every heart reading, newest insert first. The projection is _id, date, rate, which
        // matches the VitalsModel order of id, date and value.
        String order = "_id" + " DESC";
        ArrayList<VitalsModel> list = new ArrayList<>();
        String[] projection = {"_id", "date", "rate"};
        Cursor cursor = myCR.query(DbColumns.HeartRateEntity.CONTENT_URI, projection, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                VitalsModel insertedModel = new VitalsModel(cursor.getInt(0)
                        , cursor.getLong(1), cursor.getLong(2));
                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Here the projection is _id, rate, date, so the reads take column 2 as the date and column 1
     * as the value to keep the constructor's argument order.
     */
    public VitalsModel getHeartRateById(int id) {
        VitalsModel model = null;
        String[] projection = {"_id", "rate", "date"};
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        Cursor cursor = myCR.query(DbColumns.HeartRateEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.moveToFirst();
            model = new VitalsModel(cursor.getInt(0)
                    , cursor.getLong(2), cursor.getInt(1));

            cursor.close();
        }
        return model;
    }

    /**
     * Overwrites both date and rate of the one row with this id.
     */
    public void updateHeartRate(int id, long selectedDate, float rate) {
        ContentValues cv = new ContentValues();
        cv.put("date", selectedDate);
        cv.put("rate", rate);
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        myCR.update(DbColumns.HeartRateEntity.CONTENT_URI, cv, selection, selectionArgs);
    }


    /*Get Sugar Rate*/

    public ArrayList<VitalsModel> getAllSugarRate() {
        // Same listing as getAllHeartRate over the sugar table, newest insert first.
        String order = "_id" + " DESC";
        ArrayList<VitalsModel> list = new ArrayList<>();
        String[] projection = {"_id", "date", "rate"};
        Cursor cursor = myCR.query(DbColumns.SugarRateEntity.CONTENT_URI, projection, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                VitalsModel insertedModel = new VitalsModel(cursor.getInt(0)
                        , cursor.getLong(1), cursor.getLong(2));
                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * As in getHeartRateById, the swapped projection is read as id, date (column 2), then rate
     * (column 1).
     */
    public VitalsModel getSugarRateById(int id) {
        VitalsModel model = null;
        String[] projection = {"_id", "rate", "date"};
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        Cursor cursor = myCR.query(DbColumns.SugarRateEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.moveToFirst();
            model = new VitalsModel(cursor.getInt(0)
                    , cursor.getLong(2), cursor.getInt(1));

            cursor.close();
        }
        return model;
    }

    /**
     * Overwrites date and rate of the given sugar row.
     */
    public void updateSugartRate(int id, long selectedDate, float rate) {
        ContentValues cv = new ContentValues();
        cv.put("date", selectedDate);
        cv.put("rate", rate);
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        myCR.update(DbColumns.SugarRateEntity.CONTENT_URI, cv, selection, selectionArgs);
    }

    /*Get Sleep Rate*/

    public ArrayList<VitalsModel> getAllSleepRate() {
        // Lists sleep records newest first, taking the value from dutation.
        String order = "_id" + " DESC";
        ArrayList<VitalsModel> list = new ArrayList<>();
        String[] projection = {"_id", "date", "dutation"};
        Cursor cursor = myCR.query(DbColumns.SleepRateEntity.CONTENT_URI, projection, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                VitalsModel insertedModel = new VitalsModel(cursor.getInt(0)
                        , cursor.getLong(1), cursor.getLong(2));

                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Reads dutation as column 1 and date as column 2, passing them to VitalsModel as date, then
     * value.
     */
    public VitalsModel getSleepRateById(int id) {
        VitalsModel model = null;
        String[] projection = {"_id", "dutation", "date"};
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        Cursor cursor = myCR.query(DbColumns.SleepRateEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.moveToFirst();
            model = new VitalsModel(cursor.getInt(0)
                    , cursor.getLong(2), cursor.getInt(1));

            cursor.close();
        }
        return model;
    }

    /**
     * The constructor takes id, name, unitDoase, notes, hour, minute and dose, the same order as
     * the projection, so column indexes run straight 0 to 6.
     */
    public MedicationModel getMedicationById(long id) {
        MedicationModel model = null;
        String[] projection = {"_id", "name", "unitDoase"
                , "notes", "houreRemind", "minuteRemind", "doase"};
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        Cursor cursor = myCR.query(DbColumns.MedicationEntity.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.moveToFirst();
            model = new MedicationModel(cursor.getLong(0)
                    , cursor.getString(1), cursor.getString(2)
                    , cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6));
            cursor.close();
        }
        return model;
    }

    /**
     * Writes rate into dutation, the column addSleepRate uses.
     */
    public void updateSleepRate(int id, long selectedDate, float rate) {
        ContentValues cv = new ContentValues();
        cv.put("date", selectedDate);
        cv.put("dutation", rate);
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        myCR.update(DbColumns.SleepRateEntity.CONTENT_URI, cv, selection, selectionArgs);
    }

    /**
     * WEIGHT TRACKER !
     */

    public ArrayList<VitalsModel> getAllWeight() {
        // Every weight entry, newest insert first, as id, date and weight.
        String order = "_id" + " DESC";
        ArrayList<VitalsModel> list = new ArrayList<>();
        String[] projection = {"_id", "date", "weight"};
        Cursor cursor = myCR.query(DbColumns.WeightEntity.CONTENT_URI, projection, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                VitalsModel insertedModel = new VitalsModel(cursor.getInt(0)
                        , cursor.getLong(1), cursor.getLong(2));
                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Fetches up to five newest rows but uses only the first, the latest entry's weight; 0 when
     * there are no entries. The LIMIT is carried in the sort string and is also set as the Uri's
     * encoded query.
     */
    public int getLastSessionWeight() {
        String order = "_id" + " DESC";
        String limit = " LIMIT 5 ";
        String qerying = order + limit;
        int lastSession = 0;
        String[] projection = {"_id", "weight"};
        Cursor cursor = myCR.query(DbColumns.WeightEntity.CONTENT_URI.buildUpon().encodedQuery(limit).build(),
                projection, null, null, qerying);
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            lastSession = cursor.getInt(1);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return lastSession;
    }

    /**
     * Formats the newest entry's date with DateTimeFormating.dateFormating; "Never" when there are
     * no entries.
     */
    public String getLastUpdateWeight() {
        String order = "_id" + " DESC";
        String limit = " LIMIT 5 ";
        String qerying = order + limit;
        String lastSession = "Never";
        String[] projection = {"_id", "date", "weight"};
        Cursor cursor = myCR.query(DbColumns.WeightEntity.CONTENT_URI.buildUpon().encodedQuery(limit).build(),
                projection, null, null, qerying);
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            lastSession = DateTimeFormating.dateFormating(cursor.getLong(1));
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return lastSession;
    }

    /**
     * Builds chart points from the five newest entries.
     */
    public ArrayList<ChartsModel> getWeightTrackerChartData() {
        String order = "_id" + " DESC";
        String limit = " LIMIT 5 ";
        String qerying = order + limit;
        ArrayList<ChartsModel> list = new ArrayList<>();
        String[] projection = {"_id", "weight", "date"};
        Cursor cursor = myCR.query(DbColumns.WeightEntity.CONTENT_URI.buildUpon().encodedQuery(limit).build(),
                projection, null, null, qerying);
        if (cursor != null) {
            // Starting at the last row and stepping back turns the newest-first fetch into
            // oldest-first points: ids fetched as 9, 8, 7, 6, 5 come out as 5, 6, 7, 8, 9.
            cursor.moveToLast();
            for (int i = 0; i < cursor.getCount(); i++) {
                ChartsModel chartsModel = new ChartsModel(cursor.getInt(1)
                        , DateTimeFormating.dateFormatingShort(Long.valueOf(cursor.getLong(2))));
                list.add(chartsModel);
                cursor.moveToPrevious();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * PEDOMETER TRACKER !
     */
    public ArrayList<LatLng> getTrackingRunning(long id) {
        // Returns one session's route as coordinates in recording order, the order
        // trackPedLocation inserted them.
        String order = "_id" + " ASC";
        ArrayList<LatLng> list = new ArrayList<>();
        String[] projection = {"_id", "lat"
                , "lng"
        };
        String selection = "pedId=?";
        String[] selectionArgs = {"" + id};
        Cursor cursor = myCR.query(DbColumns.PedLocationEntity.CONTENT_URI, projection, selection, selectionArgs, order);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                LatLng insertedModel = new LatLng(cursor.getDouble(1), cursor.getDouble(2));
                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Same route as getTrackingRunning with each point's recorded speed attached.
     */
    public ArrayList<PedDetailsModel> getTrackingRunningInDetails(long id) {
        String order = "_id" + " ASC";
        ArrayList<PedDetailsModel> list = new ArrayList<>();
        String[] projection = {"_id", "lat"
                , "lng"
                , "speed"
        };
        String selection = "pedId=?";
        String[] selectionArgs = {"" + id};
        Cursor cursor = myCR.query(DbColumns.PedLocationEntity.CONTENT_URI, projection, selection, selectionArgs, order);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                PedDetailsModel insertedModel = new PedDetailsModel(new LatLng(cursor.getDouble(1)
                        , cursor.getDouble(2)), cursor.getFloat(3));
                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Lists all sessions newest first with id, distance, start and end; calories are not read
     * here.
     */
    public ArrayList<PedometerModel> getAllPedometer() {
        String order = "_id" + " DESC";
        ArrayList<PedometerModel> list = new ArrayList<>();
        String[] projection = {"_id", "Distance"
                , "startTime", "endTime"
        };
        Cursor cursor = myCR.query(DbColumns.PedometerEntity.CONTENT_URI, projection, null, null, order);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                PedometerModel insertedModel = new PedometerModel(cursor.getLong(0), cursor.getFloat(1)
                        , cursor.getLong(2), cursor.getLong(3));
                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Loads one session including calories. The sort has no effect on a single-id match, and the
     * row is read after moveToFirst, so the id must exist.
     */
    public PedometerModel getRun(long id) {
        String order = "_id" + " DESC";
        PedometerModel model;
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        String[] projection = {"_id", "Distance"
                , "startTime", "endTime"
                , "calories"
        };
        Cursor cursor = myCR.query(DbColumns.PedometerEntity.CONTENT_URI, projection, selection, selectionArgs, order);
        if (cursor == null) {
            model = null;
        } else {
            cursor.moveToFirst();
            model = new PedometerModel(cursor.getLong(0), cursor.getFloat(1)
                    , cursor.getLong(2), cursor.getLong(3), cursor.getFloat(4));
            cursor.close();
        }
        return model;
    }

    /**
     * Chart points from the five newest sessions, oldest first by the same backward walk as the
     * weight chart. Distance is cut to an int, so 2.7 becomes 2.
     */
    public ArrayList<ChartsModel> getPedometerTrackerChartData() {
        String order = "_id" + " DESC";
        String limit = " LIMIT 5 ";
        String qerying = order + limit;
        ArrayList<ChartsModel> list = new ArrayList<>();
        String[] projection = {"_id", "Distance"
                , "startTime"};
        Cursor cursor = myCR.query(DbColumns.PedometerEntity.CONTENT_URI.buildUpon().encodedQuery(limit).build(),
                projection, null, null, qerying);
        if (cursor != null) {
            cursor.moveToLast();
            for (int i = 0; i < cursor.getCount(); i++) {
                ChartsModel chartsModel = new ChartsModel((int) cursor.getFloat(1)
                        , DateTimeFormating.dateFormatingShort(Long.valueOf(cursor.getLong(2))));
                list.add(chartsModel);
                cursor.moveToPrevious();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Formats the newest session's start time; "Never" when no session exists.
     */
    public String getLastUpdatePedometer() {
        String order = "_id" + " DESC";
        String limit = " LIMIT 1 ";
        String qerying = order + limit;
        String lastSession = "Never";
        String[] projection = {"_id", "startTime"
                , "Distance"};
        Cursor cursor = myCR.query(DbColumns.PedometerEntity.CONTENT_URI.buildUpon().encodedQuery(limit).build(),
                projection, null, null, qerying);
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            lastSession = DateTimeFormating.dateFormating(cursor.getLong(1));
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return lastSession;
    }

    /**
     * Medication Service !
     */
    public ArrayList<MedicationModel> getMedicationList() {
        // Every medication newest first, using the same column-to-constructor order as
        // getMedicationById; empty when there are none.
        String order = "_id" + " DESC";
        ArrayList<MedicationModel> list = new ArrayList<>();
        String[] projection = {"_id", "name", "unitDoase"
                , "notes", "houreRemind", "minuteRemind", "doase"};
        Cursor cursor = myCR.query(DbColumns.MedicationEntity.CONTENT_URI, projection, null, null, order);
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                MedicationModel insertedModel = new MedicationModel(cursor.getLong(0)
                        , cursor.getString(1), cursor.getString(2)
                        , cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6));
                list.add(insertedModel);
                cursor.moveToNext();
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return list;
    }


    /**
     * CRUD actions
     */

    public void deleteActivity(int id) {
        // Removes one activity by id and logs how many rows went.
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        int count = myCR.delete(DbColumns.ActivityEntity.CONTENT_URI, selection, selectionArgs);
        Log.e("Database", "" + count);
    }

    /**
     * Removes one water entry by id; the day's list and sum drop it on their next read.
     */
    public void deleteWaterRecord(int id) {
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        int count = myCR.delete(DbColumns.WaterEntity.CONTENT_URI, selection, selectionArgs);
        Log.e("Database", "" + count);
    }

    /**
     * Removes one food entry by id; getTodayFoodCaloriesSum reflects it on the next call.
     */
    public void deleteFoodRecord(int id) {
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        int count = myCR.delete(DbColumns.FoodEntity.CONTENT_URI, selection, selectionArgs);
        Log.e("Database", "" + count);
    }

    /**
     * Deletes the sleep row with this id and logs the count.
     */
    public void deleteSleepRate(int id) {
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        int count = myCR.delete(DbColumns.SleepRateEntity.CONTENT_URI, selection, selectionArgs);
        Log.e("Database", "" + count);
    }

    /**
     * Deletes the sugar row with this id and logs the count.
     */
    public void deleteSugarRate(int id) {
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        int count = myCR.delete(DbColumns.SugarRateEntity.CONTENT_URI, selection, selectionArgs);
        Log.e("Database", "" + count);
    }

    /**
     * Deletes the heart row with this id and logs the count.
     */
    public void deleteHeartRate(int id) {
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        int count = myCR.delete(DbColumns.HeartRateEntity.CONTENT_URI, selection, selectionArgs);
        Log.e("Database", "" + count);
    }

    /**
     * Saves the medication's fields, then moves its reminder so the alarm time matches houreRemind
     * and minuteRemind.
     */
    public void updateMedication(long id, String name, int doase, String unitDoase, int houreRemind, int minuteRemind, String notes) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("doase", doase);
        cv.put("unitDoase", unitDoase);
        cv.put("houreRemind", houreRemind);
        cv.put("minuteRemind", minuteRemind);
        cv.put("notes", notes);
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        myCR.update(DbColumns.MedicationEntity.CONTENT_URI, cv, selection, selectionArgs);
        // Runs after the medication row is updated; the alarm is found by the medication id stored
        // as foreignNode.
        changeAlarm(id, houreRemind, minuteRemind);
    }

    /**
     * Changes hour and minutes of the alarms matching primaryNode 2000 and the medication id;
     * enabled, repeat and alert stay unchanged.
     */
    private void changeAlarm(long id, int selectedHour, int selectedMinute) {
        ContentValues cv = new ContentValues();
        cv.put("hour", selectedHour);
        cv.put("minutes", selectedMinute);
        String where = "primaryNode =? AND "
                + "foreignNode=?";
        String[] whereArgs = {"2000", "" + id};
        myCR.update(DbColumns.AlarmEntity.CONTENT_URI, cv, where, whereArgs);
    }

    /**
     * Removes the medication, then its reminder through deleteAlarm. The id is cast to int for the
     * alarm match, which needs ids to fit in an int.
     */
    public void deleteMedication(long id) {
        String selection = "_id=?";
        String[] selectionArgs = {"" + id};
        int count = myCR.delete(DbColumns.MedicationEntity.CONTENT_URI, selection, selectionArgs);
        deleteAlarm(Constrains.ALARM_PRIMARY_MEDICAL, (int) id);
        Log.e("Database", "" + count);
    }

    /**
     * Deletes the alarms whose primaryNode and foreignNode both match; other rows in the same
     * group are kept.
     */
    private void deleteAlarm(int primaryNode, int foreignNode) {
        String where = "primaryNode =? AND "
                + "foreignNode=?";
        String[] whereArgs = {"" + primaryNode, "" + foreignNode};
        myCR.delete(DbColumns.AlarmEntity.CONTENT_URI, where, whereArgs);
    }
}
