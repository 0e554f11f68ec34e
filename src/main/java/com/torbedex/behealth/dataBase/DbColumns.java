/*
 * Declares the content-provider contract for a health-tracking database: one authority, one base
 * content URI, and a nested class per table. Each nested class appends its path constant to
 * BASE_CONTENT_URI to get its CONTENT_URI. It builds a directory and a single-row MIME type from
 * the ContentResolver base types, the authority and that same path. It also names its SQLite table
 * and columns. All thirteen classes share this layout and differ only in their path, table name
 * and column strings.
 */
package com.torbedex.behealth.dataBase;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public class DbColumns {
    /**
     * For these URIs to resolve, a content provider must be registered in the manifest under
     * exactly this authority string; changing it here alone leaves every URI pointing nowhere.
     */
    public static final String CONTENT_AUTHORITY = "com.torbedex.behealth";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    // path for table in data base
    public static final String PATH_WATER = "waterPath";
    /**
     * URI path segments are compared as exact strings, so the capitalised values here
     * ("AlarmPath", "WeightPath") must be matched with the same case wherever URIs are matched.
     */
    public static final String PATH_Alarm = "AlarmPath";
    public static final String PATH_REPEATING = "RepeatingAlarmPath";
    public static final String PATH_MEDICATION = "medicationPath";
    public static final String PATH_WEIGHT = "WeightPath";
    /**
     * The URI segment is this string value, not the constant's name, so the pedometer-location URI
     * ends in /peroration; any change must be made everywhere the segment is matched.
     */
    public static final String PATH_PEDLOCATION = "peroration";
    public static final String PATH_PEDOMETER = "pedometer";

    /**
     * Paths for the tracked readings; like those above, each is used both in CONTENT_URI and in
     * both MIME types of its entity.
     */
    public static final String PATH_SLEEPRATE = "sleepRatePath";
    public static final String PATH_SUGARRATE = "sugarRatePath";
    public static final String PATH_HEARTRATE = "heartRatePath";
    public static final String PATH_FOOD = "foodPath";
    public static final String PATH_ACTIVITY = "activityPath";


    /**
     * Contract for the water table: URI, MIME types, table name and columns.
     */
    public static final class WaterEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_WATER).build();

        /**
         * CURSOR_DIR_BASE_TYPE is "vnd.android.cursor.dir", so this evaluates to
         * vnd.android.cursor.dir/com.torbedex.behealth/waterPath, the type for a multi-row result.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_WATER;
        /**
         * Same construction with "vnd.android.cursor.item", the type for a URI that names one row.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_WATER;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "water";


        //column names
        public static final String uId = "_id";
        /**
         * Besides the key declared as uId, whose value "_id" equals the inherited BaseColumns._ID,
         * the table holds these columns; both time and date are stored separately.
         */
        public static final String time = "time";
        public static final String volume = "volume";
        public static final String position = "position";
        public static final String date="date";
    }

    /**
     * Contract for the alarms table, built the same way as WaterEntity on the "AlarmPath" segment.
     */
    public static final class AlarmEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_Alarm).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_Alarm;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_Alarm;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "alarms";


        //column names
        public static final String id = "_id";
        /**
         * The row key field is named id here rather than uId, but its value is again "_id".
         */
        public static final String interval = "interval";
        public static final String primaryNode = "primaryNode";
        public static final String foreignNode = "foreignNode";
        public static final String enabled = "enabled";
        public static final String repeatMode = "repeatMode";
        public static final String minutes = "minutes";
        public static final String hour = "hour";
        public static final String alert = "alert";
    }

    /**
     * Contract for the repeatingAlarms table, with one column per weekday alongside a primaryKey
     * column.
     */
    public static final class RepeatingAlarmEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_REPEATING).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_REPEATING;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_REPEATING;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "repeatingAlarms";


        //column names
        public static final String id = "_id";
        /**
         * "primaryKey" is an ordinary column name; the table's row key is still the "_id" column
         * above.
         */
        public static final String primaryKey = "primaryKey";
        /**
         * The Saturday-to-Sunday order of these constants has no effect on the schema; only the
         * string values matter.
         */
        public static final String saturday = "saturday";
        public static final String friday = "friday";
        public static final String thursday = "thursday";
        public static final String wednesday = "wednesday";
        public static final String tuesday = "tuesday";
        public static final String monday = "monday";
        public static final String sunday = "sunday";


    }
    /**
     * Contract for medicationTable, built on the "medicationPath" segment.
     */
    public static final class MedicationEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_MEDICATION).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_MEDICATION;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_MEDICATION;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "medicationTable";


        //column names
        public static final String id = "_id";
        public static final String name = "name";
        /**
         * These strings are the actual column identifiers, so their spelling must be kept as is;
         * renaming one would no longer match a table already created with the old name.
         */
        public static final String doase = "doase";
        public static final String unitDoase = "unitDoase";
        public static final String houreRemind = "houreRemind";
        public static final String minuteRemind = "minuteRemind";
        public static final String notes = "notes";


    }
    /**
     * Contract for the weighttrack table, which holds a date and a weight per row.
     */
    public static final class WeightEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_WEIGHT).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_WEIGHT;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_WEIGHT;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "weighttrack";


        //column names
        public static final String uId = "_id";
        public static final String date = "date";
        public static final String weight = "weight";



    }
    /**
     * Contract for the pedLocation table, reached through the "peroration" path segment.
     */
    public static final class PedLocationEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_PEDLOCATION).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_PEDLOCATION;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_PEDLOCATION;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "pedLocation";


        //column names
        public static final String uId = "_id";
        /**
         * pedId, lat, lng and speed are plain column names; nothing in this class links pedId to
         * another table.
         */
        public static final String pedId = "pedId";
        public static final String lat = "lat";
        public static final String lng = "lng";
        public static final String speed = "speed";




    }
    /**
     * Contract for the pedometer table, whose table name and path segment are both "pedometer".
     */
    public static final class PedometerEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_PEDOMETER).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_PEDOMETER;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_PEDOMETER;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "pedometer";


        //column names
        public static final String uId = "_id";
        public static final String startTime = "startTime";
        /**
         * Unlike the other columns, "PauseTime" and "Distance" start with a capital letter, so
         * code should use these constants rather than retyped lowercase names to keep the exact
         * spelling.
         */
        public static final String pauseTime = "PauseTime";
        public static final String distance = "Distance";
        public static final String calories = "calories";
        public static final String endTime = "endTime";





    }

    /**
     * Contract for the sleeprate table, built on "sleepRatePath".
     */
    public static final class SleepRateEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SLEEPRATE).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_SLEEPRATE;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_SLEEPRATE;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "sleeprate";


        //column names
        public static final String uId = "_id";
        public static final String date = "date";
        public static final String notes = "notes";
        /**
         * Column value spelled "dutation", kept exactly as the column identifier.
         */
        public static final String dutation = "dutation";


    }

    /**
     * Contract for the sugarRate table, holding a rate and a date per row.
     */
    public static final class SugarRateEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SUGARRATE).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_SUGARRATE;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_SUGARRATE;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "sugarRate";


        //column names
        public static final String uId = "_id";
        public static final String rate = "rate";
        public static final String date = "date";


    }

    /**
     * Same rate and date columns as SugarEntity; only the path, the table name and therefore the
     * URIs differ, so the two tables stay separate.
     */
    public static final class HeartRateEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_HEARTRATE).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_HEARTRATE;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_HEARTRATE;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "heartRate";


        //column names
        public static final String uId = "_id";
        public static final String rate = "rate";
        public static final String date = "date";


    }

    /**
     * Contract for the food table, built on "foodPath".
     */
    public static final class FoodEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FOOD).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_FOOD;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_FOOD;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "food";


        //column names
        public static final String uId = "_id";
        /**
         * "catogery" and "protens" are the column identifiers as spelled and must be used exactly
         * so.
         */
        public static final String catogery = "catogery";
        public static final String date = "date";
        public static final String name = "name";
        public static final String calories = "calories";
        public static final String protens = "protens";
        public static final String carbohydrates = "carbohydrates";
        public static final String fats = "fats";


    }

    /**
     * Contract for the activity table, the last entity, built on "activityPath".
     */
    public static final class ActivityEntity implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ACTIVITY).build();

        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_ACTIVITY;
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                + CONTENT_AUTHORITY + "/" + PATH_ACTIVITY;

        public static Uri buildItemUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        //table name
        public static final String TABLE_NAME = "activity";


        //column names
        public static final String uId = "_id";
        /**
         * Besides "_id", an activity row holds a position, a date, calories, minutes and notes.
         */
        public static final String position = "position";
        public static final String date = "date";
        public static final String calories = "calories";
        public static final String minutes = "minutes";
        public static final String notes = "notes";


    }


}
