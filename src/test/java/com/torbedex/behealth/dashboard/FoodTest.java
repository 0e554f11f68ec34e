/*
 * Checks the food log in two parts. The list screen sums today's calories against a target. The
 * FoodLog form adds, edits and deletes one food entry. Entries are seeded with DbHelper.addFood
 * for today or yesterday and read back through the same helper; taps, dialogs and waits go through
 * Screens. A form opened with "type" 0 is a new entry in the meal given by "mealType", and an edit
 * opens from the intent that a list row starts.
 */
package com.torbedex.behealth.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.FoodActivity;
import com.torbedex.behealth.activities.dashboardSection.FoodLog;
import com.torbedex.behealth.applicationModels.FoodModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.DateTimeFormating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoodTest {
    private final DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
    private final long today = DateTimeFormating.getToday();

    /**
     * Sets a field's text directly, with no key events.
     */
    private static void type(FoodLog form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void listShowsTodaysFoodAgainstTargetAndAddAsksForTheMeal() {
        db.addFood("Oats", 0, 300, 50, 5, 10, today);
        db.addFood("Soup", 3, 200, 20, 8, 6, today);
        // Yesterday's 900 kcal must stay out of the sum.
        db.addFood("Cake", 2, 900, 100, 40, 8, today - DateUtils.DAY_IN_MILLIS);
        FoodActivity food = Robolectric.buildActivity(FoodActivity.class).setup().get();
        Screens.idle();
        // Today's 300 + 200 = 500 against a 2000 target, so the bar shows 25 percent.
        assertEquals("500 / 2000.0", ((TextView) food.findViewById(R.id.tvProgressCalories)).getText().toString());
        assertEquals(25, ((ProgressBar) food.findViewById(R.id.pbFood)).getProgress());

        Screens.tapMenu(food, R.id.add);
        AlertDialog meals = Screens.dialog();
        // Picks the fourth meal; its index 3 travels as "mealType".
        meals.getListView().performItemClick(null, 3, 3);
        Intent add = shadowOf(food).getNextStartedActivity();
        assertEquals(FoodLog.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("type", -1));
        assertEquals(3, add.getIntExtra("mealType", -1));
    }

    @Test
    public void addingFoodStoresItTodayForTheDashboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodLog.class)
                .putExtra("type", 0).putExtra("mealType", 0);
        FoodLog form = Robolectric.buildActivity(FoodLog.class, intent).setup().get();
        // A new entry has nothing to delete, so the item is hidden.
        assertFalse(Screens.toolbar(form).getMenu().findItem(R.id.delete).isVisible());
        type(form, R.id.etFoodName, "Rice");
        form.findViewById(R.id.etCategory).performClick();
        // Meal 1 is Lunch, written into the category field.
        Screens.dialog().getListView().performItemClick(null, 1, 1);
        assertEquals("Lunch", ((EditText) form.findViewById(R.id.etCategory)).getText().toString());
        // With the calorie and nutrient fields still empty the save is refused and the form stays
        // open.
        Screens.tapMenu(form, R.id.save);
        assertFalse(form.isFinishing());
        type(form, R.id.etCalories, "350");
        type(form, R.id.etCarbohydrates, "70");
        type(form, R.id.etFat, "3");
        type(form, R.id.etProteins, "7");
        Screens.tapMenu(form, R.id.save);

        assertTrue(form.isFinishing());
        // Reads today's list back; the stored meal is 1, from the Lunch pick.
        List<FoodModel> list = db.getTodayFoodList(form, today);
        assertEquals(1, list.size());
        assertEquals("Rice", list.get(0).getFoodName());
        assertEquals(1, list.get(0).getFoodType());
        assertEquals(70f, list.get(0).getCarbohydrates(), 0f);
        assertEquals(350f, db.getTodayFoodCaloriesSum(today), 0f);
    }

    @Test
    public void aRowOpensItsFoodToEditAndToDelete() {
        db.addFood("Oats", 0, 300, 50, 5, 10, today);
        FoodActivity food = Robolectric.buildActivity(FoodActivity.class).setup().get();
        Screens.tapRow(food, R.id.rvFood, 1);
        Intent edit = shadowOf(food).getNextStartedActivity();

        FoodLog form = Robolectric.buildActivity(FoodLog.class, edit).setup().get();
        assertEquals("300", ((EditText) form.findViewById(R.id.etCalories)).getText().toString());
        // An empty calorie field is refused on edit as it is on add.
        type(form, R.id.etCalories, "");
        Screens.tapMenu(form, R.id.save);
        assertFalse(form.isFinishing());
        type(form, R.id.etCalories, "250");
        Screens.tapMenu(form, R.id.save);
        // The edit replaces the entry rather than adding one: the sum is 250, not 550, and the
        // name is kept.
        assertEquals(250f, db.getTodayFoodCaloriesSum(today), 0f);
        assertEquals("Oats", db.getTodayFoodList(form, today).get(0).getFoodName());

        // A new form from the same intent reopens the entry for deletion.
        form = Robolectric.buildActivity(FoodLog.class, edit).setup().get();
        Screens.tapMenu(form, R.id.delete);
        assertTrue(form.isFinishing());
        assertEquals(0, db.getTodayFoodList(form, today).size());
    }
}
