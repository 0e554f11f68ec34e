/*
 * Exposes the app's SQLite tables through Android's content provider interface, so callers reach
 * each table by a content URI instead of by table name. One static UriMatcher turns an incoming
 * URI into an integer code, and query, getType, insert, delete and update each switch on that code
 * to pick a table name or a MIME type; a code with no case throws UnsupportedOperationException.
 * query, insert, delete and update get the database from the DbHelper built in onCreate, so they
 * depend on the framework having called onCreate first. insert always calls notifyChange on the
 * URI it was given, delete and update do so only under conditions, and query registers its cursor
 * on the requested URI so open cursors hear of those changes.
 */
package com.torbedex.behealth.dataBase;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Communicates between the database and the UI
 */
public class MyProvider extends ContentProvider {

    /**
     * content matchers for various tables and their uri types
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();
    /**
     * Codes come in pairs per table: a round hundred for the whole table and that hundred plus one
     * for a single row picked by numeric id, e.g. 100 for all water rows and 101 for one water
     * row. All of these are compile-time constants, so buildUriMatcher can use them even though
     * sUriMatcher is initialized above them. query and getType handle both codes of each pair;
     * insert, delete and update have cases only for the round hundreds and throw for the plus-one
     * codes.
     */
    private static final int WATER = 100;
    private static final int WATER_ID = 101;
    private static final int ACTIVITY = 200;
    private static final int ACTIVITY_ID = 201;
    private static final int FOOD = 300;
    private static final int FOOD_ID = 301;
    private static final int HEART = 400;
    private static final int HEART_ID = 401;
    private static final int SUGAR = 500;
    private static final int SUGAR_ID = 501;
    private static final int SLEEP = 600;
    private static final int SLEEP_ID = 601;
    private static final int WEIGHT = 700;
    private static final int WEIGHT_ID = 701;
    private static final int PEDOMETER = 800;
    private static final int PEDOMETER_ID = 801;
    /**
     * These two codes are registered under the path peroration in buildUriMatcher, while their
     * queries and writes go to the pedLocation table, so a caller must use peroration in the URI
     * to reach that table.
     */
    private static final int PEDLOCATION = 900;
    private static final int PEDLOCATION_ID = 901;
    private static final int ALARMS = 1000;
    private static final int ALARMS_ID = 1001;
    private static final int REPEATING = 1100;
    private static final int REPEATING_ID = 1101;
    private static final int MEDICATION = 1200;
    private static final int MEDICATION_ID = 1201;
    /**
     * Assigned in onCreate and read by query, insert, delete and update on every call; it is null
     * until onCreate has run.
     */
    private DbHelper mOpenHelper;

    /**
     * setting content matchers
     */
    private static UriMatcher buildUriMatcher() {
        // A URI carrying any other authority gives NO_MATCH, which every switch below sends to its
        // default branch, so the call ends in UnsupportedOperationException.
        final String authority = "com.torbedex.behealth";
        // NO_MATCH is what match returns for the bare authority and for any path not registered
        // below; it equals none of the case labels in this class.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Path segments are compared as exact text, so waterPath and WaterPath are different
        // paths; the mixed capitals below (WeightPath, AlarmPath, RepeatingAlarmPath) must be
        // copied exactly when a URI is built by hand.
        matcher.addURI(authority, "waterPath", WATER);
        // The # wildcard matches one segment made only of digits, so waterPath/7 gives WATER_ID,
        // while waterPath/abc and waterPath/7/x give NO_MATCH.
        matcher.addURI(authority, "waterPath/#", WATER_ID);
        matcher.addURI(authority, "activityPath", ACTIVITY);
        matcher.addURI(authority, "activityPath/#", ACTIVITY_ID);
        matcher.addURI(authority, "foodPath", FOOD);
        matcher.addURI(authority, "foodPath/#", FOOD_ID);
        matcher.addURI(authority, "heartRatePath", HEART);
        matcher.addURI(authority, "heartRatePath/#", HEART_ID);
        matcher.addURI(authority, "sugarRatePath", SUGAR);
        matcher.addURI(authority, "sugarRatePath/#", SUGAR_ID);
        matcher.addURI(authority, "sleepRatePath", SLEEP);
        matcher.addURI(authority, "sleepRatePath/#", SLEEP_ID);
        matcher.addURI(authority, "WeightPath", WEIGHT);
        matcher.addURI(authority, "WeightPath/#", WEIGHT_ID);
        matcher.addURI(authority, "pedometer", PEDOMETER);
        matcher.addURI(authority, "pedometer/#", PEDOMETER_ID);
        // The pedLocation table is reached through the path peroration; any other spelling gives
        // NO_MATCH.
        matcher.addURI(authority, "peroration", PEDLOCATION);
        matcher.addURI(authority, "peroration/#", PEDLOCATION_ID);
        matcher.addURI(authority, "AlarmPath", ALARMS);
        matcher.addURI(authority, "AlarmPath/#", ALARMS_ID);
        matcher.addURI(authority, "RepeatingAlarmPath", REPEATING);
        matcher.addURI(authority, "RepeatingAlarmPath/#", REPEATING_ID);
        matcher.addURI(authority, "medicationPath", MEDICATION);
        matcher.addURI(authority, "medicationPath/#", MEDICATION_ID);
        return matcher;
    }

    /**
     * setting up helper db
     */
    @Override
    public boolean onCreate() {
        // Only the helper is built here; query, insert, delete and update each ask it for the
        // database on every call rather than keeping a database handle in a field.
        mOpenHelper = new DbHelper(getContext());
        // Returning true tells the framework the provider loaded and can take requests.
        return true;
    }

    /**
     * query existing data from dbs using the uris
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Cursor object to return the results
        Cursor retCursor;
        // access db
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        // Queries for each table
        switch (sUriMatcher.match(uri)) {
            // List case: the caller's projection, selection, selectionArgs and sortOrder go
            // straight to SQLiteDatabase.query, with null for groupBy and having; a null selection
            // returns every row and a null projection every column. The database is opened
            // writable even though query only reads from it.
            case WATER: {
                retCursor = db.query("water",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case WATER_ID: {
                // parseId reads the last path segment as a long; the # pattern already ensured it
                // is digits, so waterPath/42 yields 42. For every id case the caller's selection
                // and selectionArgs are dropped, and only the _id filter applies, while projection
                // and sortOrder still pass through.
                long _id = ContentUris.parseId(uri);
                // The id is bound to the ? placeholder as a string argument rather than spliced
                // into the SQL text, so for waterPath/42 the query runs with _id = ? and the
                // argument 42.
                retCursor = db.query("water",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            // Each remaining table repeats the same pair: the round-hundred code passes the
            // caller's filter through unchanged, and the plus-one code replaces it with the parsed
            // _id.
            case ACTIVITY: {
                retCursor = db.query("activity",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case ACTIVITY_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("activity",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            case FOOD: {
                retCursor = db.query("food",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case FOOD_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("food",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            case HEART: {
                retCursor = db.query("heartRate",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case HEART_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("heartRate",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            case SUGAR: {
                retCursor = db.query("sugarRate",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case SUGAR_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("sugarRate",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            // The table name here is sleeprate in lower case, which differs from the sleepRatePath
            // segment that selects it.
            case SLEEP: {
                retCursor = db.query("sleeprate",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case SLEEP_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("sleeprate",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            // The weight codes read from the table weighttrack, reached through the WeightPath
            // segment.
            case WEIGHT: {
                retCursor = db.query("weighttrack",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case WEIGHT_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("weighttrack",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            case PEDOMETER: {
                retCursor = db.query("pedometer",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case PEDOMETER_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("pedometer",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            // The list case for the peroration path reads the pedLocation table with the caller's
            // filter.
            case PEDLOCATION: {
                retCursor = db.query("pedLocation",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case PEDLOCATION_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("pedLocation",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            case ALARMS: {
                retCursor = db.query("alarms",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case ALARMS_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("alarms",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            case REPEATING: {
                retCursor = db.query("repeatingAlarms",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case REPEATING_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("repeatingAlarms",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            case MEDICATION: {
                retCursor = db.query("medicationTable",
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            }
            case MEDICATION_ID: {
                long _id = ContentUris.parseId(uri);
                retCursor = db.query("medicationTable",
                        projection,
                        "_id = ?",
                        new String[]{
                                String.valueOf(_id)
                        },
                        null,
                        null,
                        sortOrder);
                break;
            }
            // Reached for NO_MATCH and for any code without a case; the exception is thrown before
            // a cursor exists, so nothing needs closing.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }


        //set up a notification for update
        retCursor.setNotificationUri(getContext().getContentResolver(), uri);
        // The returned cursor is open and the caller must close it; since its notification URI is
        // the requested one, a later notifyChange on that URI lets the cursor's observers reload.
        return retCursor;
    }


    /**
     * get the type of the list or the item depending on the path
     */
    @Override
    public String getType(Uri uri) {
        // getType never opens the database; it maps the match code to the MIME strings each table
        // defines in DbColumns, CONTENT_TYPE for the round-hundred codes and CONTENT_ITEM_TYPE for
        // the id codes.
        final int match = sUriMatcher.match(uri);
        String type;
        switch (match) {
            case WATER: {
                type = DbColumns.WaterEntity.CONTENT_TYPE;
                break;
            }
            case WATER_ID: {
                type = DbColumns.WaterEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case ACTIVITY: {
                type = DbColumns.ActivityEntity.CONTENT_TYPE;
                break;
            }
            case ACTIVITY_ID: {
                type = DbColumns.ActivityEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case FOOD: {
                type = DbColumns.FoodEntity.CONTENT_TYPE;
                break;
            }
            case FOOD_ID: {
                type = DbColumns.FoodEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case HEART: {
                type = DbColumns.HeartRateEntity.CONTENT_TYPE;
                break;
            }
            case HEART_ID: {
                type = DbColumns.HeartRateEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case SUGAR: {
                type = DbColumns.SugarRateEntity.CONTENT_TYPE;
                break;
            }
            case SUGAR_ID: {
                type = DbColumns.SugarRateEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case SLEEP: {
                type = DbColumns.SleepRateEntity.CONTENT_TYPE;
                break;
            }
            case SLEEP_ID: {
                type = DbColumns.SleepRateEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case WEIGHT: {
                type = DbColumns.WeightEntity.CONTENT_TYPE;
                break;
            }
            case WEIGHT_ID: {
                type = DbColumns.WeightEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case PEDOMETER: {
                type = DbColumns.PedometerEntity.CONTENT_TYPE;
                break;
            }
            case PEDOMETER_ID: {
                type = DbColumns.PedometerEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case PEDLOCATION: {
                type = DbColumns.PedLocationEntity.CONTENT_TYPE;
                break;
            }
            case PEDLOCATION_ID: {
                type = DbColumns.PedLocationEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case ALARMS: {
                type = DbColumns.AlarmEntity.CONTENT_TYPE;
                break;
            }
            case ALARMS_ID: {
                type = DbColumns.AlarmEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case REPEATING: {
                type = DbColumns.RepeatingAlarmEntity.CONTENT_TYPE;
                break;
            }
            case REPEATING_ID: {
                type = DbColumns.RepeatingAlarmEntity.CONTENT_ITEM_TYPE;
                break;
            }
            case MEDICATION: {
                type = DbColumns.MedicationEntity.CONTENT_TYPE;
                break;
            }
            case MEDICATION_ID: {
                type = DbColumns.MedicationEntity.CONTENT_ITEM_TYPE;
                break;
            }
            // An unknown URI throws here as well, so getType never returns null.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        return type;
    }


    /**
     * insert data into the db
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only list URIs are accepted; an id URI such as waterPath/42 has no case below and throws
        // UnsupportedOperationException, because the new row's id comes back from the database.
        Uri returnUri;
        // access db
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // The same static matcher is used as in query, so the exact path spelling rules apply to
        // writes too.
        final int match = sUriMatcher.match(uri);
        switch (match) {

            case WATER: {
                // SQLiteDatabase.insert returns the new row id, or -1 on error; nullColumnHack is
                // null, so an empty ContentValues makes the insert fail rather than add a row of
                // nulls.
                long _id = db.insert("water", null, values);
                // Any id not above zero takes the failure branch, and the caller gets the URI
                // parsed from /0 instead of an exception, so callers must inspect the returned URI
                // to detect a failed insert. On success, e.g. id 5, the table's own DbColumns item
                // URI is built from 5.
                if (_id > 0)
                    returnUri = DbColumns.WaterEntity.buildItemUri(_id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case ACTIVITY: {
                long _id = db.insert("activity", null, values);
                if (_id > 0)
                    returnUri = DbColumns.ActivityEntity.buildItemUri(_id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case FOOD: {
                long _id = db.insert("food", null, values);
                if (_id > 0)
                    returnUri = DbColumns.FoodEntity.buildItemUri(_id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case HEART: {
                long _id = db.insert("heartRate", null, values);
                if (_id > 0)
                    returnUri = DbColumns.HeartRateEntity.buildItemUri(_id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case SUGAR: {
                long _id = db.insert("sugarRate", null, values);
                if (_id > 0)
                    returnUri = DbColumns.SugarRateEntity.buildItemUri(_id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case SLEEP: {
                long _id = db.insert("sleeprate", null, values);
                if (_id > 0)
                    returnUri = DbColumns.SleepRateEntity.buildItemUri(_id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case WEIGHT: {
                long _id = db.insert("weighttrack", null, values);
                if (_id > 0)
                    returnUri = DbColumns.WeightEntity.buildItemUri(_id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case PEDOMETER: {
                long _id = db.insert("pedometer", null, values);
                // Pedometer rows return a URI made of the bare id, e.g. row id 12 gives the
                // relative URI 12 with no scheme or authority, not a DbColumns item URI as for
                // water or food.
                if (_id > 0)
                    returnUri = Uri.parse("" + _id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case PEDLOCATION: {
                long _id = db.insert("pedLocation", null, values);
                if (_id > 0)
                    returnUri = DbColumns.PedLocationEntity.buildItemUri(_id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case ALARMS: {
                long _id = db.insert("alarms", null, values);
                if (_id > 0)
                    returnUri = DbColumns.AlarmEntity.buildItemUri(_id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case REPEATING: {
                long _id = db.insert("repeatingAlarms", null, values);
                if (_id > 0)
                    returnUri = DbColumns.RepeatingAlarmEntity.buildItemUri(_id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            case MEDICATION: {
                long _id = db.insert("medicationTable", null, values);
                // Medication rows are handled like pedometer rows: the returned URI holds only the
                // row id as text.
                if (_id > 0)
                    returnUri = Uri.parse("" + _id);
                else
                    returnUri = Uri.parse("/" + 0);
                break;
            }
            default: {
                // Unknown URIs and every id URI end here, before any change notification is sent.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }

        //setup a notification for update
        getContext().getContentResolver().notifyChange(uri, null);
        // The notification just above is sent on the incoming list URI whether or not the insert
        // succeeded.
        return returnUri;
    }


    /**
     * delete entries from the dbs
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only list URIs are accepted; to remove one row a caller passes the list URI with a
        // selection such as _id = ? and the id in selectionArgs, since id URIs fall to the default
        // branch.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rowsDeleted;
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case WATER: {
                // The caller's selection and selectionArgs reach SQLiteDatabase.delete unchanged,
                // so a null selection removes every row of the table.
                rowsDeleted = db.delete("water", selection, selectionArgs);
                break;
            }
            case ACTIVITY: {
                rowsDeleted = db.delete("activity", selection, selectionArgs);
                break;
            }
            case FOOD: {
                rowsDeleted = db.delete("food", selection, selectionArgs);
                break;
            }
            case HEART: {
                rowsDeleted = db.delete("heartRate", selection, selectionArgs);
                break;
            }
            case SUGAR: {
                rowsDeleted = db.delete("sugarRate", selection, selectionArgs);
                break;
            }
            case SLEEP: {
                rowsDeleted = db.delete("sleeprate", selection, selectionArgs);
                break;
            }
            case WEIGHT: {
                rowsDeleted = db.delete("weighttrack", selection, selectionArgs);
                break;
            }
            case PEDOMETER: {
                rowsDeleted = db.delete("pedometer", selection, selectionArgs);
                break;
            }
            case PEDLOCATION: {
                rowsDeleted = db.delete("pedLocation", selection, selectionArgs);
                break;
            }
            case ALARMS: {
                rowsDeleted = db.delete("alarms", selection, selectionArgs);
                break;
            }
            case REPEATING: {
                rowsDeleted = db.delete("repeatingAlarms", selection, selectionArgs);
                break;
            }
            case MEDICATION: {
                rowsDeleted = db.delete("medicationTable", selection, selectionArgs);
                break;
            }

            // Throwing here skips both the delete and the notification.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // A null selection is a whole-table delete, so observers are told whatever count was
        // reported; with a selection, they are told only when at least one row went, e.g. _id = ?
        // matching nothing returns 0 and sends nothing.
        if (selection == null || rowsDeleted != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        // The count is returned as reported by SQLiteDatabase.delete.
        return rowsDeleted;
    }

    /**
     * update data entries in the db
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Routing matches delete: only list URIs have cases, and selection and selectionArgs pass
        // through unchanged, so a null selection writes values into every row of the chosen table.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int rowsUpdated;
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case WATER: {
                // values holds the columns to overwrite; columns not in it keep their current
                // values in each matched row.
                rowsUpdated = db.update("water", values, selection, selectionArgs);
                break;
            }
            case ACTIVITY: {
                rowsUpdated = db.update("activity", values, selection, selectionArgs);
                break;
            }
            case FOOD: {
                rowsUpdated = db.update("food", values, selection, selectionArgs);
                break;
            }
            case HEART: {
                rowsUpdated = db.update("heartRate", values, selection, selectionArgs);
                break;
            }
            case SUGAR: {
                rowsUpdated = db.update("sugarRate", values, selection, selectionArgs);
                break;
            }
            case SLEEP: {
                rowsUpdated = db.update("sleeprate", values, selection, selectionArgs);
                break;
            }
            case WEIGHT: {
                rowsUpdated = db.update("weighttrack", values, selection, selectionArgs);
                break;
            }
            case PEDOMETER: {
                rowsUpdated = db.update("pedometer", values, selection, selectionArgs);
                break;
            }
            case PEDLOCATION: {
                rowsUpdated = db.update("pedLocation", values, selection, selectionArgs);
                break;
            }
            case ALARMS: {
                rowsUpdated = db.update("alarms", values, selection, selectionArgs);
                break;
            }
            case REPEATING: {
                rowsUpdated = db.update("repeatingAlarms", values, selection, selectionArgs);
                break;
            }
            case MEDICATION: {
                rowsUpdated = db.update("medicationTable", values, selection, selectionArgs);
                break;
            }
            default: {
                // Id URIs such as waterPath/42 end here, so single-row updates must go through the
                // list URI with an _id selection.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
        // Unlike delete, a null selection gets no special case: observers are told only when the
        // reported count is non-zero.
        if (rowsUpdated != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        // Returns 0 when no row matched, including when the table is empty.
        return rowsUpdated;
    }
}
