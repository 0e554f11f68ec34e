package com.torbedex.behealth.goalswater;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.goalsSection.GoalCaloriesActivity;
import com.torbedex.behealth.activities.goalsSection.GoalWalkActivity;
import com.torbedex.behealth.dataBase.PrefManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoalsTest {

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.setupActivity(type);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps a toolbar menu item the way a user does, through the item's own click listener. */
    static void tap(Activity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
    }

    @Test
    public void calorieGoalIsSavedAndAnEmptyFieldIsRefused() {
        GoalCaloriesActivity activity = start(GoalCaloriesActivity.class);
        EditText etCalories = activity.findViewById(R.id.etWater);
        assertEquals("2000", etCalories.getText().toString());

        etCalories.setText("");
        tap(activity, R.id.save);
        assertFalse(activity.isFinishing());
        assertEquals(2000f, new PrefManger(activity).getTargerFood(), 0f);

        etCalories.setText("1850");
        tap(activity, R.id.save);
        assertTrue(activity.isFinishing());
        assertEquals(1850f, new PrefManger(activity).getTargerFood(), 0f);
        assertEquals("1850", ((EditText) start(GoalCaloriesActivity.class).findViewById(R.id.etWater)).getText().toString());
    }

    @Test
    public void walkGoalIsTheBarPlusOneHour() {
        GoalWalkActivity activity = start(GoalWalkActivity.class);
        SeekBar sbWalk = activity.findViewById(R.id.sbWalk);
        TextView tvHour = activity.findViewById(R.id.tvHour);
        assertEquals(0, sbWalk.getProgress());
        assertEquals("1 hours", tvHour.getText().toString());

        sbWalk.setProgress(3);
        assertEquals("4 hours", tvHour.getText().toString());
        tap(activity, R.id.save);
        assertEquals(4, new PrefManger(activity).getTargetActivity());
        assertEquals(3, ((SeekBar) start(GoalWalkActivity.class).findViewById(R.id.sbWalk)).getProgress());
    }
}
