/*
 * Checks the edit-profile screen reached from the main screen's drawer: it shows the values stored
 * through PrefManger, refuses a weight it rejects and saves valid input. A weight of 20 leaves the
 * error message on the weight field, keeps the screen open and keeps the stored weight at 60. A
 * new name with weight 75 closes the screen and stores both. The BMI calculator, opened
 * afterwards, fills its weight field from the stored value.
 */
package com.torbedex.behealth.start;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.calculationSection.CalcBmiActivity;
import com.torbedex.behealth.activities.introSection.BaseActivity;
import com.torbedex.behealth.activities.navSession.EditProfileInfoActivity;
import com.torbedex.behealth.dataBase.PrefManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * Reads an EditText's text; the cast fails for any other kind of view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theStoredProfileIsShownCheckedSavedAndPrefillsTheCalculators() {
        PrefManger prefManger = new PrefManger(RuntimeEnvironment.getApplication());
        prefManger.setUserName("Sara");
        prefManger.setUSER_Mail("sara@example.com");
        prefManger.setUserBirthday(631152000000L);
        prefManger.setUserWeight(60);
        // The preferences are written before the main screen is built, so the profile screen can
        // read them when it opens.
        BaseActivity base = MainScreenTest.signedUpMainScreen();

        Intent intent = MainScreenTest.openFromDrawer(base, R.id.navEditProfile);
        assertEquals(EditProfileInfoActivity.class.getName(), intent.getComponent().getClassName());
        EditProfileInfoActivity profile = Robolectric.buildActivity(EditProfileInfoActivity.class, intent).setup().get();
        assertEquals("Sara", text(profile, R.id.etUsername));
        assertEquals("sara@example.com", text(profile, R.id.etEmail));
        assertEquals("60", text(profile, R.id.etWeight));
        Toolbar toolbar = profile.findViewById(R.id.toolbar);

        ((EditText) profile.findViewById(R.id.etWeight)).setText("20");
        // Save is fired through the toolbar menu, where the screen offers it.
        toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        assertEquals(profile.getString(R.string.error_weight_msg),
                ((TextInputLayout) profile.findViewById(R.id.tilWeight)).getError().toString());
        assertFalse(profile.isFinishing());
        assertEquals(60f, prefManger.getUserWeight(), 0f);

        ((EditText) profile.findViewById(R.id.etUsername)).setText("Omar");
        ((EditText) profile.findViewById(R.id.etWeight)).setText("75");
        toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        assertTrue(profile.isFinishing());
        assertEquals("Omar", prefManger.getUserName());
        assertEquals(75f, prefManger.getUserWeight(), 0f);

        // Built with no intent, so its weight field is filled from what was saved.
        CalcBmiActivity bmi = Robolectric.buildActivity(CalcBmiActivity.class).setup().get();
        assertEquals("75", text(bmi, R.id.etWeight));
    }
}
