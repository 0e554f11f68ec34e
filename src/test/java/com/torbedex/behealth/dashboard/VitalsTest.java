/*
 * Checks the vitals screens: the type list, the history screen for one type, and the form that
 * adds, edits and deletes one reading. The "type" extra picks the kind: 0 goes with heart rates, 1
 * with sugar and 2 with sleep. Readings are seeded and read back through DbHelper. A reading's row
 * on the history screen starts the form for editing, and the form's toolbar saves or deletes.
 */
package com.torbedex.behealth.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.VitalAddOrEditActivity;
import com.torbedex.behealth.activities.dashboardSection.VitalContentActivity;
import com.torbedex.behealth.activities.dashboardSection.VitalsActivity;
import com.torbedex.behealth.adapters.VitalsRecyclerAdaper;
import com.torbedex.behealth.applicationModels.VitalsModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.DateTimeFormating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VitalsTest {
    private final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());

    /**
     * Opens the history screen for one vital type, as the type list does.
     */
    private VitalContentActivity history(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VitalContentActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(VitalContentActivity.class, intent).setup().get();
    }

    @Test
    public void pickingATypeOpensItsHistory() {
        VitalsActivity vitals = Robolectric.buildActivity(VitalsActivity.class).setup().get();
        ListView types = vitals.findViewById(R.id.lvVitals);
        assertEquals(3, types.getAdapter().getCount());
        // Clicking the second type passes its index 1 as "type".
        shadowOf(types).performItemClick(1);
        Intent next = shadowOf(vitals).getNextStartedActivity();
        assertEquals(VitalContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
    }

    @Test
    public void historyShowsLatestAverageMinMaxAndARowAnEntry() {
        long today = DateTimeFormating.getToday();
        db.addHeartRate(today, 70);
        db.addHeartRate(today, 81);
        db.addHeartRate(today, 75);
        // Readings are added in the order 70, 81, 75, so the last one is 75.
        VitalContentActivity history = history(0);
        Screens.idle();
        // Three readings give four items because the adapter has one item beyond the readings;
        // with no list, that item is all it has (see below).
        assertEquals(4, ((RecyclerView) history.findViewById(R.id.rvHeartRate)).getAdapter().getItemCount());
        assertEquals("75.0 bpm", ((TextView) history.findViewById(R.id.tvLastValue)).getText().toString());
        // The average, 226 / 3 ≈ 75.33, shows as whole bpm, while the last, min and max keep a
        // decimal.
        assertEquals("75 bpm", ((TextView) history.findViewById(R.id.tvAverageValue)).getText().toString());
        assertEquals("70.0 bpm", ((TextView) history.findViewById(R.id.tvMinValue)).getText().toString());
        assertEquals("81.0 bpm", ((TextView) history.findViewById(R.id.tvMaxValue)).getText().toString());
    }

    @Test
    public void addingASleepReadingStoresItsDurationAndPickedDate() {
        VitalContentActivity history = history(2);
        Screens.tapMenu(history, R.id.add);
        // The add item starts the form and finishes the history screen.
        assertTrue(history.isFinishing());
        Intent add = shadowOf(history).getNextStartedActivity();
        VitalAddOrEditActivity form = Robolectric.buildActivity(VitalAddOrEditActivity.class, add).setup().get();
        // Sleep is entered as a duration: 7 h 30 min is stored as 450 minutes.
        Screens.pickDuration(form.findViewById(R.id.etRate), 7, 30);
        form.findViewById(R.id.etDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.tapMenu(form, R.id.save);

        assertTrue(form.isFinishing());
        List<VitalsModel> sleep = db.getAllSleepRate();
        assertEquals(1, sleep.size());
        assertEquals(450, sleep.get(0).getRate());
        // Clearing the calendar before setting it leaves 5 March at local midnight, the value the
        // picked date is compared with.
        Calendar march5 = Calendar.getInstance();
        march5.clear();
        march5.set(2024, Calendar.MARCH, 5);
        assertEquals(march5.getTimeInMillis(), sleep.get(0).getDate());
    }

    @Test
    public void anEmptyRateIsNotAddedAndAListlessAdapterShowsItsHeader() {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), VitalAddOrEditActivity.class)
                .putExtra("type", 0).putExtra("action", 0);
        VitalAddOrEditActivity form = Robolectric.buildActivity(VitalAddOrEditActivity.class, add).setup().get();
        Screens.tapMenu(form, R.id.save);
        // An empty rate keeps the form open and adds nothing.
        assertFalse(form.isFinishing());
        assertEquals(0, db.getAllHeartRate().size());

        // With a null list the adapter still reports one item, and binding that item at position 0
        // must not throw.
        VitalsRecyclerAdaper adapter = new VitalsRecyclerAdaper(form, null, 0);
        assertEquals(1, adapter.getItemCount());
        adapter.bindViewHolder(adapter.createViewHolder(new FrameLayout(form), 0), 0);
    }

    @Test
    public void aRowOpensItsReadingToEditAndToDelete() {
        db.addSugarRate(DateTimeFormating.getToday(), 110);
        VitalContentActivity history = history(1);
        // Row 1 is the single reading; the history screen uses rvHeartRate for every type.
        Screens.tapRow(history, R.id.rvHeartRate, 1);
        Intent edit = shadowOf(history).getNextStartedActivity();

        VitalAddOrEditActivity form = Robolectric.buildActivity(VitalAddOrEditActivity.class, edit).setup().get();
        EditText rate = form.findViewById(R.id.etRate);
        assertEquals("110", rate.getText().toString());
        // Emptying the rate on edit is refused the same way as on add.
        rate.setText("");
        Screens.tapMenu(form, R.id.save);
        assertFalse(form.isFinishing());
        rate.setText("95");
        Screens.tapMenu(form, R.id.save);
        // The saved 95 replaces 110 in the first stored sugar reading.
        assertEquals(95, db.getAllSugarRate().get(0).getRate());

        // A new form from the same intent reopens the reading, and delete removes it.
        form = Robolectric.buildActivity(VitalAddOrEditActivity.class, edit).setup().get();
        Screens.tapMenu(form, R.id.delete);
        assertTrue(form.isFinishing());
        assertEquals(0, db.getAllSugarRate().size());
    }
}
