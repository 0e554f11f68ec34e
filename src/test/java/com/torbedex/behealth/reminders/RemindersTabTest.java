/*
 * Drives the Reminders fragment inside a bare host activity and checks each reminder group end to
 * end: its switch, its controls, its alarm rows in the content provider, and the alarm the shadow
 * AlarmManager holds. Setup seeds the default alarm rows and turns the motivation group off, so
 * the next scheduled alarm belongs to the group a test has just switched on. Times are set through
 * the real time-picker dialog and weight days through the day chips. Medications go through the
 * add-or-edit activity, whose intent is taken from the host and built by hand.
 */
package com.torbedex.behealth.reminders;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.reminders.RemindMedicationAddOrEditActivity;
import com.torbedex.behealth.applicationModels.MedicationModel;
import com.torbedex.behealth.dataBase.DbColumns;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.fragments.RemindersFragment;
import com.torbedex.behealth.utils.Constrains;
import com.torbedex.behealth.utils.DateTimeFormating;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Reminders tab: each switch and its alarm rows, the times, the weight days and the medications. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTabTest {
    private Application app;
    private DbHelper db;
    /**
     * Set only by showTab, so tests that reach the started-activity queue or drive pause and
     * resume call showTab first.
     */
    private ActivityController<AppCompatActivity> host;
    private View root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DbHelper(app);
        db.addBasicAlarmData();
        // Only the rows under test may be armed.
        db.manageAlarmSwitch(Constrains.ALARM_PRIMARY_MOTIVATION, false);
    }

    private void showTab() {
        // setup() takes the host through create, start and resume before the fragment is attached.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RemindersFragment fragment = RemindersFragment.newInstance("");
        // commitNow attaches the fragment at once, so its view exists on the next line; getView()
        // would be null before the fragment's view is created.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** {rows, enabled rows, latest hour} of one alarm group. */
    private int[] rows(int primaryNode) {
        Cursor c = app.getContentResolver().query(DbColumns.AlarmEntity.CONTENT_URI, new String[]{"enabled", "hour"},
                "primaryNode=?", new String[]{"" + primaryNode}, null);
        // Sums the enabled column and keeps the highest hour; four enabled rows at 9, 13, 17 and
        // 21 give {4, 4, 21}, and an empty group gives {0, 0, 0} because latest starts at 0.
        int enabled = 0, latest = 0;
        while (c.moveToNext()) {
            enabled += c.getInt(0);
            latest = Math.max(latest, c.getInt(1));
        }
        int[] result = {c.getCount(), enabled, latest};
        c.close();
        return result;
    }

    private int armedNode() {
        // Reads the primaryNode extra saved in the next alarm's PendingIntent, or -1 when the
        // extra is missing; an alarm must be scheduled, as peek returns null otherwise.
        return shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent().getIntExtra("primaryNode", -1);
    }

    private void pickTime(View opener, int hour, int minute) {
        opener.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's callback posted to the main looper, so the stored time and
        // its label are updated before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(RemindMedicationAddOrEditActivity form, int id) {
        return text(form.getWindow().getDecorView(), id);
    }

    @Test
    public void waterSwitchAndIntervalArmTheWaterRows() {
        showTab();
        // With the switch off its controls are gone, while the interval radio already shows the
        // default of four hours.
        assertEquals(View.GONE, root.findViewById(R.id.controlWaterRemainder).getVisibility());
        assertTrue(((RadioButton) root.findViewById(R.id.rbFour)).isChecked());

        root.findViewById(R.id.switchWaterRemainder).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.controlWaterRemainder).getVisibility());
        // Four rows ending at hour 21 fit four-hour steps from hour 9 (9, 13, 17, 21), and all
        // four are enabled.
        assertArrayEquals(new int[]{4, 4, 21}, rows(Constrains.ALARM_PRIMARY_WATER));
        assertEquals(Constrains.ALARM_PRIMARY_WATER, armedNode());

        // Removes the alarm just checked, so the next armedNode call sees the alarm armed after
        // the interval change.
        alarms().getNextScheduledAlarm();
        root.findViewById(R.id.rbThree).performClick();
        // 9:43 to 21:43 every three hours, on as the switch is.
        assertArrayEquals(new int[]{5, 5, 21}, rows(Constrains.ALARM_PRIMARY_WATER));
        assertEquals(3, db.getWaterIntervalRemind());
        assertEquals(Constrains.ALARM_PRIMARY_WATER, armedNode());

        // Turning the switch off keeps the five rows but disables each one, and leaves no alarm
        // scheduled.
        root.findViewById(R.id.switchWaterRemainder).performClick();
        assertArrayEquals(new int[]{5, 0, 21}, rows(Constrains.ALARM_PRIMARY_WATER));
        assertNull(alarms().peekNextScheduledAlarm());
    }

    @Test
    public void mealSwitchAndBreakfastTime() {
        showTab();
        root.findViewById(R.id.switchMealRemainder).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.controlMealRemainder).getVisibility());
        assertArrayEquals(new int[]{4, 4, 20}, rows(Constrains.ALARM_PRIMARY_MEAL));
        assertEquals(Constrains.ALARM_PRIMARY_MEAL, armedNode());

        pickTime(root.findViewById(R.id.breakFastMealRemainder), 7, 15);
        // The picked time is stored, and the label shows it in the app's own format.
        assertArrayEquals(new int[]{7, 15}, db.GetBreakFastRemindTime());
        assertEquals(DateTimeFormating.timeFormattingFromHoureAndMinute(new int[]{7, 15}),
                text(root, R.id.tvBreakFastRemainder));
    }

    @Test
    public void weightReminderFiresOnlyOnChosenDays() {
        Calendar now = Calendar.getInstance();
        // Calendar numbers the days from Sunday 1 to Saturday 7, so modulo 7 maps Saturday to 0,
        // Sunday to 1 and Monday to 2, matching the order of the chips array below.
        int today = now.get(Calendar.DAY_OF_WEEK) % 7;
        // A time still ahead today (unless it is nearly midnight).
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 5);
        int hour = soon.get(Calendar.HOUR_OF_DAY), minute = soon.get(Calendar.MINUTE);
        int[] chips = {R.id.tvSatSelection, R.id.tvSunSelection, R.id.tvMonSelection, R.id.tvTueSelection,
                R.id.tvWedSelection, R.id.tvThruSelection, R.id.tvFriSelection};
        showTab();
        root.findViewById(R.id.switchWeightRemainder).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.controlWeightRemainder).getVisibility());
        // One weight row, enabled, seeded at hour 8.
        assertArrayEquals(new int[]{1, 1, 8}, rows(Constrains.ALARM_PRIMARY_WEIGHT));

        pickTime(root.findViewById(R.id.controlWeightRemainderTime), hour, minute);
        assertEquals(hour, db.getWeightRemind().getHours());
        assertEquals(minute, db.getWeightRemind().getMinutes());

        // Only the day after tomorrow: neither today nor tomorrow has a weight alarm to arm.
        int[] days = new int[7];
        // For example, on a Monday today is 2, so only index 4, Wednesday, is set.
        days[(today + 2) % 7] = 1;
        int[] seeded = db.getWeightRemind().getRepeatMode();
        for (int i = 0; i < 7; i++) {
            // Each chip click toggles its day, so only the days whose seeded flag differs from the
            // target are clicked.
            if (seeded[i] != days[i]) root.findViewById(chips[i]).performClick();
        }
        assertArrayEquals(days, db.getWeightRemind().getRepeatMode());
        assertNull(alarms().peekNextScheduledAlarm());

        // Selecting tomorrow makes it the nearest chosen day, so the armed alarm must fall
        // tomorrow at the picked hour and minute.
        root.findViewById(chips[(today + 1) % 7]).performClick();
        assertEquals(Constrains.ALARM_PRIMARY_WEIGHT, armedNode());
        Calendar armed = Calendar.getInstance();
        armed.setTimeInMillis(alarms().peekNextScheduledAlarm().triggerAtTime);
        now.add(Calendar.DATE, 1);
        assertEquals(now.get(Calendar.DAY_OF_YEAR), armed.get(Calendar.DAY_OF_YEAR));
        assertEquals(hour, armed.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, armed.get(Calendar.MINUTE));
    }

    private RemindMedicationAddOrEditActivity openForm() {
        // The tab only starts the form by intent, so the test takes that intent from the host,
        // builds the activity itself and idles the looper for work the form posts while loading.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        RemindMedicationAddOrEditActivity form = Robolectric.buildActivity(RemindMedicationAddOrEditActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        return form;
    }

    /**
     * Fires a toolbar menu item as a tap would, with no flags.
     */
    private void menu(RemindMedicationAddOrEditActivity form, int item) {
        ((Toolbar) form.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void addMedicationRefusesAnEmptyFieldThenSaves() {
        showTab();
        root.findViewById(R.id.switchMedicationRemainder).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.controlMedicationRemainder).getVisibility());
        root.findViewById(R.id.viewAddMedication).performClick();
        RemindMedicationAddOrEditActivity form = openForm();

        ((EditText) form.findViewById(R.id.etMedicationName)).setText("Aspirin");
        pickTime(form.findViewById(R.id.etReminderTime), 21, 5);
        ((EditText) form.findViewById(R.id.etDosage)).setText("2");
        ((EditText) form.findViewById(R.id.etUnitDosage)).setText("mg");
        // Every field but the notes is filled, and the save is refused: nothing is stored and the
        // form stays open.
        menu(form, R.id.save);
        assertTrue(db.getMedicationList().isEmpty());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.etNotes)).setText("after food");
        menu(form, R.id.save);
        assertTrue(form.isFinishing());
        ArrayList<MedicationModel> saved = db.getMedicationList();
        assertEquals(1, saved.size());
        MedicationModel m = saved.get(0);
        // With minute 5 the ":0" join reads 21:05, so the check covers both hour and minute as
        // stored.
        assertEquals("Aspirin mg after food 21:05 2",
                m.getName() + " " + m.getUnit() + " " + m.getNotes() + " " + m.getHour() + ":0" + m.getMinute() + " " + m.getDosage());
        // Saving adds one enabled alarm row at hour 21 to the medical group.
        assertArrayEquals(new int[]{1, 1, 21}, rows(Constrains.ALARM_PRIMARY_MEDICAL));

        // The list is expected to show the new medication after the host goes through pause and
        // resume.
        host.pause().resume();
        ListView list = root.findViewById(R.id.lvMedical);
        assertEquals("Aspirin", text(list.getAdapter().getView(0, null, list), R.id.tvMedName));
    }

    @Test
    public void editAndDeleteAMedicationFromItsRow() {
        db.addMedication("Aspirin", 2, "mg", 21, 5, "after food");
        showTab();
        ListView list = root.findViewById(R.id.lvMedical);
        // Clicking a row opens the form for that medication, filled with its stored name and
        // dosage.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        RemindMedicationAddOrEditActivity form = openForm();
        assertEquals("Aspirin", text(form, R.id.etMedicationName));
        assertEquals("2", text(form, R.id.etDosage));
        ((EditText) form.findViewById(R.id.etMedicationName)).setText("Ibuprofen");
        menu(form, R.id.save);
        assertTrue(form.isFinishing());
        assertEquals("Ibuprofen", db.getMedicationList().get(0).getName());

        // The same row opens again, now holding the edited medication; delete removes both the
        // medication and its alarm row, leaving the group empty.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        form = openForm();
        menu(form, R.id.delete);
        assertTrue(db.getMedicationList().isEmpty());
        assertArrayEquals(new int[]{0, 0, 0}, rows(Constrains.ALARM_PRIMARY_MEDICAL));
    }
}
