/*
 * Drives the water screens and the weight entry screen through Robolectric and checks what they
 * show against the totals DbHelper reads back. Before each test the @Before method sets a
 * two-litre water target and opens DbHelper on the application. Each test then acts on the UI with
 * the open, tap and clickPositive helpers and compares sums and lists from DbHelper with the
 * screen's text and wave progress. The open and clickPositive helpers idle the main looper after
 * acting, so work a screen posts is done before anything is asserted. Entries are looked up by day
 * keys taken from DateTimeFormating.getToday or from midnight.
 */
package com.torbedex.behealth.goals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.WaterActivity;
import com.torbedex.behealth.activities.dashboardSection.WaterDetailsForDayActivity;
import com.torbedex.behealth.activities.dashboardSection.WaterEditOrDeleteActivity;
import com.torbedex.behealth.activities.dashboardSection.WeightAddOrEditActivity;
import com.torbedex.behealth.activities.goalsSection.GoalWaterActivity;
import com.torbedex.behealth.applicationModels.ChartsModel;
import com.torbedex.behealth.applicationModels.WaterModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.Equations;
import com.torbedex.behealth.utils.DateTimeFormating;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import static com.torbedex.behealth.goals.GoalsTest.scrollRuler;
import static com.torbedex.behealth.goals.GoalsTest.start;
import static com.torbedex.behealth.goals.GoalsTest.tap;
import static com.torbedex.behealth.goals.GoalsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaterWeightTest {
    DbHelper db;
    /**
     * Read once per test instance, since JUnit builds a new instance for each test; every sum and
     * list query below passes it as the day key.
     */
    long today = DateTimeFormating.getToday();

    @Before
    public void goalOfTwoLitres() {
        // With a 2-litre target, every wave value is a share of 2000 ml: 500 ml gives 25 and 180
        // ml gives 9.
        new PrefManger(RuntimeEnvironment.getApplication()).setTargetWater(2);
        db = new DbHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() takes the activity through create, start and resume; idling afterwards runs whatever
     * the screen posted while starting, before the caller reads its views.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static int wave(Activity activity) {
        // Returns the wave view's progress, which these tests expect to be the percentage of the
        // target drunk on the selected day.
        return ((WaveLoadingView) activity.findViewById(R.id.contarinser)).getProgressValue();
    }

    /**
     * Also works for DatePickerDialog, because that class extends AlertDialog; the idle lets the
     * button's listener finish its posted work before the caller checks the database.
     */
    static void clickPositive(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTileAddsItsVolumeToTodayAndTheWaveRises() {
        WaterActivity activity = start(WaterActivity.class);
        assertEquals("2.0 litre", text(activity, R.id.tvGoalIntake));
        assertEquals(0, wave(activity));

        // The tile with view id 5 logs 500 ml: 500 of 2000 ml is 25 %, which leaves 1.50 litres.
        activity.findViewById(R.id.ll).findViewById(5).performClick();
        assertEquals(500f, db.getTodayWaterSum(today), 0f);
        assertEquals(25, wave(activity));
        assertEquals("1.50 litre left", text(activity, R.id.tvInfoLine1));
        assertEquals("Drank 0.50 litre", text(activity, R.id.tvInfoLine2));
    }

    @Test
    public void theCustomLevelDialogAddsTheAmountTyped() {
        WaterActivity activity = start(WaterActivity.class);
        activity.findViewById(R.id.btnCustomLevel).performClick();
        // The dialog opened by the button above is the latest one Robolectric recorded.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etCustomLevel)).setText("180");
        clickPositive(dialog);

        assertEquals(180f, db.getTodayWaterSum(today), 0f);
        assertEquals(9, wave(activity));
        // A typed amount is stored under the name "Custom Level" rather than under a tile's name.
        assertEquals("Custom Level", db.getTodayWaterList(activity, today).get(0).getName());
    }

    @Test
    public void theStripAndTheDatePickerChooseTheDayThatTilesLogTo() {
        WaterActivity activity = start(WaterActivity.class);
        // The first child of the calendar view holds the day strip, and its first cell is expected
        // to be the day five months back, which the next lines rebuild for comparison.
        ViewGroup days = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendarView)).getChildAt(0);
        days.getChildAt(0).performClick();
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -5);
        // Normalised to local midnight, the form the day keys take in these tests, so the 75 ml
        // entry is found under it.
        long firstDay = midnight(first);
        // Tile 1 adds 75 ml to the day chosen in the strip, not to today.
        activity.findViewById(R.id.ll).findViewById(1).performClick();
        assertEquals(75f, db.getTodayWaterSum(firstDay), 0f);
        assertEquals(DateTimeFormating.dateFormating(firstDay), text(activity, R.id.tvDate));

        tap(activity, R.id.calender);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's date replaces the strip's choice, so tile 2 then logs 125 ml on 3 March
        // 2024 while today stays at 0.
        picker.updateDate(2024, Calendar.MARCH, 3);
        clickPositive(picker);
        activity.findViewById(R.id.ll).findViewById(2).performClick();
        Calendar march3 = Calendar.getInstance();
        march3.set(2024, Calendar.MARCH, 3);
        assertEquals(125f, db.getTodayWaterSum(midnight(march3)), 0f);
        assertEquals(0f, db.getTodayWaterSum(today), 0f);
    }

    /**
     * Sets the clock fields of the given calendar to zero in place and returns its millis, so 3
     * March 2024 15:42 becomes 3 March 2024 00:00:00.000 in the default zone; the caller's
     * calendar is changed as well.
     */
    static long midnight(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void theDayListShowsTheDayNewestFirstAndARowOpensItsEntry() {
        // Two entries today and one the day before; the 1000 ml entry has the larger last argument
        // and is expected first in the day list, and the earlier day's entry is expected to be
        // left out.
        db.addWater(3, 250, today, 1000);
        db.addWater(7, 1000, today, 2000);
        db.addWater(1, 75, today - DateUtils.DAY_IN_MILLIS, 3000);
        WaterActivity water = start(WaterActivity.class);
        tap(water, R.id.edit);
        Intent intent = shadowOf(water).getNextStartedActivity();
        // The edit button passes the selected day, which defaults to today.
        assertEquals(today, intent.getLongExtra("selectedDay", 0));

        WaterDetailsForDayActivity details = open(WaterDetailsForDayActivity.class, intent);
        RecyclerView rvWater = details.findViewById(R.id.rvWater);
        // Two rows, because the 75 ml entry belongs to yesterday.
        assertEquals(2, rvWater.getAdapter().getItemCount());
        View row = rvWater.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1000.0 ml", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("1 L bottle", ((TextView) row.findViewById(R.id.calories)).getText().toString());
        row.performClick();
        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals(WaterEditOrDeleteActivity.class.getName(), edit.getComponent().getClassName());
        // The row's id extra equals the first item of getTodayWaterList, so the database list and
        // the adapter share the same order.
        assertEquals(db.getTodayWaterList(details, today).get(0).getId(), edit.getIntExtra("id", -1));
    }

    @Test
    public void anEntryIsEditedOrDeletedAndAnEmptyOrZeroVolumeIsRefused() {
        db.addWater(3, 250, today, 1000);
        db.addWater(5, 500, today, 2000);
        // The list comes back newest first: index 1 is the 250 ml entry and index 0 is the 500 ml
        // one, as the edit field below confirms.
        List<WaterModel> entries = db.getTodayWaterList(RuntimeEnvironment.getApplication(), today);
        Intent intent = new Intent().putExtra("id", entries.get(1).getId());
        WaterEditOrDeleteActivity activity = open(WaterEditOrDeleteActivity.class, intent);
        EditText volume = activity.findViewById(R.id.edValueVolume);
        assertEquals("250", volume.getText().toString());

        // An empty field and a zero are each refused with a toast; the screen stays open and the
        // total stays at 250 + 500 = 750 ml.
        volume.setText("");
        tap(activity, R.id.save);
        assertEquals("empty", ShadowToast.getTextOfLatestToast());
        volume.setText("0");
        tap(activity, R.id.save);
        assertEquals("zero", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(750f, db.getTodayWaterSum(today), 0f);

        volume.setText("300");
        tap(activity, R.id.save);
        // Saving 300 replaces the 250 ml entry, giving 500 + 300 = 800 ml.
        assertEquals(800f, db.getTodayWaterSum(today), 0f);

        activity = open(WaterEditOrDeleteActivity.class, new Intent().putExtra("id", entries.get(0).getId()));
        // Deleting the 500 ml entry leaves only the edited 300 ml one.
        tap(activity, R.id.delete);
        assertEquals(300f, db.getTodayWaterSum(today), 0f);
        assertEquals(1, db.getTodayWaterList(activity, today).size());
    }

    @Test
    public void theWaterScreenChangesItsGoalAndShowsItOnReturn() {
        // The controller is kept because receiving the result replaces the activity, as
        // assertNotSame below shows; the water reference then points at the old instance, so the
        // new one is read through controller.get().
        ActivityController<WaterActivity> controller = Robolectric.buildActivity(WaterActivity.class).setup();
        WaterActivity water = controller.get();
        water.findViewById(R.id.viewAddGoal).performClick();
        ShadowActivity.IntentForResult request = shadowOf(water).getNextStartedActivityForResult();
        // The goal screen is launched for a result with request code 7291, and receiveResult below
        // finds that request by its intent.
        assertEquals(7291, request.requestCode);

        GoalWaterActivity goal = open(GoalWaterActivity.class, request.intent);
        ((EditText) goal.findViewById(R.id.etWater)).setText("4");
        tap(goal, R.id.save);
        // Hands the goal screen's result code and intent back to the water screen, as the system
        // would once the goal screen finishes.
        shadowOf(water).receiveResult(request.intent, shadowOf(goal).getResultCode(), shadowOf(goal).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertNotSame(water, controller.get());
        assertEquals("4.0 litre", text(controller.get(), R.id.tvGoalIntake));
    }

    @Test
    public void aWeightAddedFromTheRulerReachesTheDashboardChart() {
        PrefManger prefs = new PrefManger(RuntimeEnvironment.getApplication());
        // Gender and waist are inputs to the body-fat value checked below.
        prefs.setUserGender(true);
        prefs.setUserWaist(94);
        WeightAddOrEditActivity activity = open(WeightAddOrEditActivity.class, new Intent().putExtra("action", 0));
        // Saving before a weight is chosen keeps the screen open and stores nothing.
        tap(activity, R.id.save);
        assertFalse(activity.isFinishing());
        assertEquals(0, db.getWeightTrackerChartData().size());
        // Scrolling the ruler by 2110 is expected to land on 70 kg.
        scrollRuler(activity, 70 * 30 + 10);
        assertEquals("70 kg", text(activity, R.id.etCurrentWeight));
        assertEquals("20.90", text(activity, R.id.tvBmi));
        // The expected body fat comes from the same Equations call with the same inputs, so this
        // check follows any change to that formula; the positive check keeps a zero result from
        // passing.
        float bodyFat = Equations.getBodyFats(true, 94, 70);
        assertTrue(bodyFat > 0);
        assertEquals(bodyFat + " %", text(activity, R.id.tvBodyFat));
        assertEquals("90 kg", text(activity, R.id.tvGoalWeight));

        tap(activity, R.id.calender);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.MARCH, 3);
        // The date picked here is the one the saved weight is stored under.
        clickPositive(picker);
        Calendar march3 = Calendar.getInstance();
        march3.set(2024, Calendar.MARCH, 3);
        assertEquals(DateTimeFormating.dateFormating(midnight(march3)), text(activity, R.id.tvDate));
        tap(activity, R.id.save);

        List<ChartsModel> chart = db.getWeightTrackerChartData();
        // The saved weight is expected as the last chart point, labelled with the short form of 3
        // March 2024.
        ChartsModel last = chart.get(chart.size() - 1);
        assertEquals(70, last.getValue());
        assertEquals(DateTimeFormating.dateFormatingShort(midnight(march3)), last.getLabel());
        assertEquals(70, db.getLastSessionWeight());
    }
}
