/*
 * Checks the database rules behind the screens by calling DbHelper directly. For alarms it also
 * queries the alarm content URI through the application's ContentResolver. Each test gets a fresh
 * DbHelper from setUp and seeds only the rows it needs. Dates are built from whole days since the
 * epoch.
 */
package com.torbedex.behealth.data;

import android.database.Cursor;

import com.torbedex.behealth.applicationModels.AlarmModel;
import com.torbedex.behealth.applicationModels.ChartsModel;
import com.torbedex.behealth.dataBase.DbColumns;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.Constrains;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The data rules the screens rest on, through DbHelper and MyProvider as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Milliseconds in one day; the dates below are multiples of it.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private DbHelper db;

    @Before
    public void setUp() {
        db = new DbHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void waterSumCountsOnlyTheChosenDay() {
        // A day value well above zero, so the day before is still positive.
        long today = 20 * DAY;
        db.addWater(0, 250, today, today + 1000);
        db.addWater(1, 500, today, today + 2000);
        // Only this row is on the previous day; the first two share today's value.
        db.addWater(2, 1000, today - DAY, today - DAY + 1000);
        assertEquals(750f, db.getTodayWaterSum(today), 0.01f);
        assertEquals(1000f, db.getTodayWaterSum(today - DAY), 0.01f);
        // A day with no rows sums to 0.
        assertEquals(0f, db.getTodayWaterSum(today + DAY), 0.01f);
    }

    @Test
    public void weightChartGivesTheNewestFiveOldestFirst() {
        for (int i = 1; i <= 6; i++) {
            // Weights 61 to 66 on days 1 to 6.
            db.addWeight(i * DAY, 60 + i);
        }
        ArrayList<ChartsModel> chart = db.getWeightTrackerChartData();
        int[] values = new int[chart.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = chart.get(i).getValue();
        }
        // The oldest, 61, drops out, and the remaining five stay in date order.
        assertArrayEquals(new int[]{62, 63, 64, 65, 66}, values);
    }

    @Test
    public void basicAlarmDataSeedsTheReminderRows() {
        // Seeds the default alarm rows that the getters below read.
        db.addBasicAlarmData();
        assertArrayEquals(new int[]{8, 30}, db.GetBreakFastRemindTime());
        assertArrayEquals(new int[]{20, 0}, db.GetDinnerRemindTime());
        // 4 is the seeded water interval.
        assertEquals(4, db.getWaterIntervalRemind());
        AlarmModel weight = db.getWeightRemind();
        assertEquals(8, weight.getHours());
        // Only the two motivation alarms start enabled: tomorrow's first is 11:05.
        AlarmModel next = db.getNextAlarm(1);
        assertEquals(Constrains.ALARM_PRIMARY_MOTIVATION, next.getPrimaryNode());
        assertEquals(11, next.getHours());
        assertEquals(5, next.getMinutes());
    }

    @Test
    public void waterIntervalsThreeAndFourEndAt2143() {
        // Reruns the interval change for 3 and then 4, checking the rows after each.
        for (int interval = 3; interval <= 4; interval++) {
            db.changeWaterInterval(interval, true);
            // Counts the rows whose primaryNode is "4000" and takes their largest hour and
            // minutes. The two maxima are taken separately, so they bound the rows and need not
            // come from one alarm.
            Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(DbColumns.AlarmEntity.CONTENT_URI,
                    new String[]{"count(*)", "max(hour)", "max(minutes)"}, "primaryNode=?", new String[]{"4000"}, null);
            c.moveToFirst();
            // Interval 3 leaves five rows and interval 4 leaves four; both keep 21 and 43 as the
            // maxima.
            assertArrayEquals(new int[]{interval == 3 ? 5 : 4, 21, 43}, new int[]{c.getInt(0), c.getInt(1), c.getInt(2)});
            c.close();
        }
    }
}
