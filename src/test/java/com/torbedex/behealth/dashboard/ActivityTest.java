/*
 * Checks the activity log in two parts. The list screen totals today's entries. The ActivityLog
 * form adds, edits and deletes one entry through its toolbar. Entries are seeded and read back
 * through DbHelper on the Robolectric application, and UI steps go through the shared Screens
 * helper. An ActivityLog opened with "type" 0 is a new entry for the category at "Position"; an
 * edit opens from the intent that a list row starts.
 */
package com.torbedex.behealth.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.ActivityActivity;
import com.torbedex.behealth.activities.dashboardSection.ActivityLog;
import com.torbedex.behealth.applicationModels.ActivityModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.DateTimeFormating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
    private final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
    /**
     * Entries are stored on this day value so that the screens' queries for today find them.
     */
    private final long today = DateTimeFormating.getToday();

    /**
     * Builds an add form with "type" 0 and the category index in "Position", the same extras the
     * category dialog below sends.
     */
    private static ActivityLog addForm(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityLog.class)
                .putExtra("Position", position).putExtra("type", 0);
        return Robolectric.buildActivity(ActivityLog.class, intent).setup().get();
    }

    @Test
    public void listShowsTodaysActivitiesAgainstTargetAndAddAsksForTheCategory() {
        db.addActivity(0, 332, 30, today, "");
        // Yesterday's entry must not count toward the totals below.
        db.addActivity(87, 137, 30, today - DateUtils.DAY_IN_MILLIS, "");
        ActivityActivity activity = Robolectric.buildActivity(ActivityActivity.class).setup().get();
        Screens.idle();
        assertEquals("30 minutes", ((TextView) activity.findViewById(R.id.tvTotalMinutes)).getText().toString());
        assertEquals("332.0 kcal", ((TextView) activity.findViewById(R.id.tvTotalCalories)).getText().toString());
        // Only today's 30 minutes count toward the arc, which reads 50.
        assertEquals(50, ((ArcProgress) activity.findViewById(R.id.arcProgress)).getProgress());

        Screens.tapMenu(activity, R.id.add);
        ListView categories = Screens.dialog().findViewById(R.id.lvActivities);
        // Builds row 88 straight from the adapter and clicks it; the row's own click starts the
        // form, carrying that index as "Position".
        categories.getAdapter().getView(88, null, categories).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityLog.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("type", -1));
        assertEquals(88, add.getIntExtra("Position", -1));
    }

    @Test
    public void addingAnActivityStoresItsMinutesAndCategoryKcalForTheDashboard() {
        ActivityLog form = addForm(0);
        // A new entry has nothing to delete, so the item is hidden.
        assertFalse(Screens.toolbar(form).getMenu().findItem(R.id.delete).isVisible());
        Screens.pickDuration(form.findViewById(R.id.etMinutes), 0, 30);
        // Category 0 gives 332 kcal for 30 minutes, the same figure the list test seeds.
        assertEquals("332 kcal", ((TextView) form.findViewById(R.id.calories)).getText().toString());
        Screens.tapMenu(form, R.id.save);

        assertTrue(form.isFinishing());
        List<ActivityModel> list = db.getTodayActivityes(today);
        assertEquals(1, list.size());
        assertEquals(0, list.get(0).getPosition());
        assertEquals(30, list.get(0).getTotalMinutes());
        assertEquals(332f, db.getTodayActivityCaloriesSum(today), 0f);
    }

    @Test
    public void savingWithoutMinutesIsRefused() {
        ActivityLog form = addForm(0);
        Screens.tapMenu(form, R.id.save);
        // With no duration the form stays open and stores nothing.
        assertFalse(form.isFinishing());
        assertEquals(0, db.getTodayActivityes(today).size());
    }

    @Test
    public void aRowOpensItsActivityToEditAndToDelete() {
        db.addActivity(87, 137, 30, today, "");
        ActivityActivity activity = Robolectric.buildActivity(ActivityActivity.class).setup().get();
        // Position 1 holds the single seeded entry.
        Screens.tapRow(activity, R.id.rvActivity, 1);
        Intent edit = shadowOf(activity).getNextStartedActivity();

        ActivityLog form = Robolectric.buildActivity(ActivityLog.class, edit).setup().get();
        // Category 87 is titled Yoga.
        assertEquals("Yoga", ((TextView) form.findViewById(R.id.title)).getText().toString());
        assertEquals("0 hours 30 minutes", ((EditText) form.findViewById(R.id.etMinutes)).getText().toString());
        Screens.pickDuration(form.findViewById(R.id.etMinutes), 1, 0);
        Screens.tapMenu(form, R.id.save);
        assertEquals(60, db.getTodayActivityes(today).get(0).getTotalMinutes());
        // The kcal come from the category rate, not from the stored 137 doubled (274). 60 minutes
        // give 273, so 30 would give 136.5, which the stored 137 rounds.
        assertEquals(273f, db.getTodayActivityCaloriesSum(today), 0f);

        // A new form from the same intent reopens that entry, now at 60 minutes, to delete it.
        form = Robolectric.buildActivity(ActivityLog.class, edit).setup().get();
        Screens.tapMenu(form, R.id.delete);
        assertTrue(form.isFinishing());
        assertEquals(0, db.getTodayActivityes(today).size());
    }
}
