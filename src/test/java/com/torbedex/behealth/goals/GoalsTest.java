/*
 * Checks the goals tab and its four goal screens. Each test opens a screen and changes its input
 * through the ruler, seek bar, text field or spinner. It then taps save in the toolbar and reads
 * the stored target back from PrefManger. start and settle idle the paused main looper for 100 ms
 * so layout and posted work finish before values are read. Reopening a screen after a save checks
 * that it shows the stored target.
 */
package com.torbedex.behealth.goals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.goalsSection.GoalCaloriesActivity;
import com.torbedex.behealth.activities.goalsSection.GoalWalkActivity;
import com.torbedex.behealth.activities.goalsSection.GoalWaterActivity;
import com.torbedex.behealth.activities.goalsSection.GoalWeightActivity;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.fragments.GoalsFragment;
import com.torbedex.behealth.myCustomViews.CustomHorizontalScrollView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoalsTest {

    static <T extends Activity> T start(Class<T> type) {
        // Creates, starts and resumes the activity; the settle after it lets the ruler and other
        // views lay out.
        T activity = Robolectric.setupActivity(type);
        settle();
        return activity;
    }

    /** Runs what the main looper has due, layout passes included. */
    static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Taps a toolbar menu item the way a user does, through the item's own click listener. */
    static void tap(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    static void scrollRuler(Activity activity, int px) {
        CustomHorizontalScrollView ruler = activity.findViewById(R.id.myview);
        // Moves the ruler to an exact pixel offset.
        ruler.scrollTo(px, 0);
        // Guards against HorizontalScrollView clamping the offset when the content is narrower
        // than asked.
        assertEquals(px, ruler.getScrollX());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void goalsTabCardsOpenTheirGoalScreens() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow adds the fragment at once, so its cards can be looked up right after.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GoalsFragment()).commitNow();
        int[] cards = {R.id.containerWeightGoals, R.id.containerWalkGoals, R.id.containerWaterGoals};
        Class<?>[] screens = {GoalWeightActivity.class, GoalWalkActivity.class, GoalWaterActivity.class};
        // Each card, in order, must start its own goal screen.
        for (int i = 0; i < cards.length; i++) {
            host.findViewById(cards[i]).performClick();
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void weightGoalFollowsTheRulerInKgAndLb() {
        GoalWeightActivity activity = start(GoalWeightActivity.class);
        // With no saved goal the field shows 90.00 kg, and saving without scrolling stores 90.
        assertEquals("90.00 kg", text(activity, R.id.etGoalWeight));
        tap(activity, R.id.save);
        assertEquals(90, new PrefManger(activity).getTargetWeight());
        activity = start(GoalWeightActivity.class);
        // The ruler is 30 px per unit: 75 × 30 + 29 is still inside 75, so the value is taken by
        // whole units, not rounded up.
        scrollRuler(activity, 75 * 30 + 29);
        assertEquals("75 kg", text(activity, R.id.etGoalWeight));
        tap(activity, R.id.save);
        assertEquals(75, new PrefManger(activity).getTargetWeight());

        // Switches the weight unit to pounds for the screens opened after this.
        new PrefManger(activity).setSettingWeightunit(1);
        activity = start(GoalWeightActivity.class);
        // The stored 75 kg shown in pounds: 75 × 2.2046 ≈ 165.35.
        assertEquals("165.35 lb", text(activity, R.id.etGoalWeight));
        // In pounds, 30 px is one pound.
        scrollRuler(activity, 150 * 30);
        assertEquals("150 lb", text(activity, R.id.etGoalWeight));
        tap(activity, R.id.save);
        // 150 lb is stored as whole kilograms: 150 / 2.2046 ≈ 68.04, kept as 68.
        assertEquals(68, new PrefManger(activity).getTargetWeight());
    }

    @Test
    public void walkGoalIsTheBarPlusOneHour() {
        GoalWalkActivity activity = start(GoalWalkActivity.class);
        SeekBar sbWalk = activity.findViewById(R.id.sbWalk);
        assertEquals(0, sbWalk.getProgress());
        // The bar starts at 0, which reads as one hour.
        assertEquals("1 hours", text(activity, R.id.tvHour));

        sbWalk.setProgress(3);
        assertEquals("4 hours", text(activity, R.id.tvHour));
        tap(activity, R.id.save);
        // The saved target is progress plus one, 3 + 1 = 4, and reopening sets the bar back to 3.
        assertEquals(4, new PrefManger(activity).getTargetActivity());
        assertEquals(3, ((SeekBar) start(GoalWalkActivity.class).findViewById(R.id.sbWalk)).getProgress());
    }

    @Test
    public void waterGoalIsStoredInLitresFromEitherUnit() {
        GoalWaterActivity activity = start(GoalWaterActivity.class);
        EditText etWater = activity.findViewById(R.id.etWater);
        assertEquals("0", etWater.getText().toString());
        etWater.setText("3");
        // 3 in the first unit is stored as 3 litres, and the screen returns RESULT_OK.
        tap(activity, R.id.save);
        assertEquals(3f, new PrefManger(activity).getTargerWater(), 0f);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        activity = start(GoalWaterActivity.class);
        etWater = activity.findViewById(R.id.etWater);
        assertEquals("3", etWater.getText().toString());
        // A lone dot is not a number, so the save is refused and the screen stays open.
        etWater.setText(".");
        tap(activity, R.id.save);
        assertFalse(activity.isFinishing());
        ((Spinner) activity.findViewById(R.id.spinnerWater)).setSelection(1);
        // Spinner selection callbacks are posted, so the looper must run before the unit change
        // takes effect.
        ShadowLooper.idleMainLooper();
        etWater.setText("64");
        tap(activity, R.id.save);
        // 1.893 matches 64 US fluid ounces at 0.0295735 litres each.
        assertEquals(1.893f, new PrefManger(activity).getTargerWater(), 0.001f);
    }

    @Test
    public void calorieGoalIsSavedAndAnEmptyFieldIsRefused() {
        GoalCaloriesActivity activity = start(GoalCaloriesActivity.class);
        // On this screen the calorie field has the id etWater.
        EditText etCalories = activity.findViewById(R.id.etWater);
        assertEquals("2000", etCalories.getText().toString());

        etCalories.setText("");
        tap(activity, R.id.save);
        // An empty field keeps the screen open and leaves the stored 2000 as it was.
        assertFalse(activity.isFinishing());
        assertEquals(2000f, new PrefManger(activity).getTargerFood(), 0f);

        etCalories.setText("1850");
        tap(activity, R.id.save);
        assertTrue(activity.isFinishing());
        assertEquals(1850f, new PrefManger(activity).getTargerFood(), 0f);
        // A reopened screen shows the saved 1850.
        assertEquals("1850", text(start(GoalCaloriesActivity.class), R.id.etWater));
    }
}
