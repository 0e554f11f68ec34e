package com.torbedex.behealth.main9;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.introSection.BaseActivity;
import com.torbedex.behealth.activities.introSection.SignUpActivity;
import com.torbedex.behealth.dataBase.PrefManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private SignUpActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    private void fill(String name, String mail, String weight) {
        ((EditText) activity.findViewById(R.id.etUsername)).setText(name);
        ((EditText) activity.findViewById(R.id.etEmail)).setText(mail);
        ((EditText) activity.findViewById(R.id.etWeight)).setText(weight);
        ((EditText) activity.findViewById(R.id.etHeight)).setText("165");
        ((EditText) activity.findViewById(R.id.etWaist)).setText("70");
    }

    private void pickBirthday(int year, int month, int day) {
        activity.findViewById(R.id.etBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String error(int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    private String signUp() {
        activity.findViewById(R.id.btnSignUp).performClick();
        return IntroductionTest.nextStarted(activity);
    }

    @Test
    public void goodInputIsStoredAndReachesTheMainScreen() {
        fill("Sara", "sara@example.com", "60");
        activity.findViewById(R.id.rbFemale).performClick();
        pickBirthday(1990, 4, 12);

        assertEquals(BaseActivity.class.getName(), signUp());
        PrefManger prefManger = new PrefManger(activity);
        assertTrue(prefManger.isLogin());
        assertEquals("Sara", prefManger.getUserName());
        assertEquals("sara@example.com", prefManger.getUSER_Mail());
        assertFalse(prefManger.getUserGender());
        assertEquals(60f, prefManger.getUserWeight(), 0f);
        assertEquals(165f, prefManger.getUserHight(), 0f);
        assertEquals(70f, prefManger.getUserWaist(), 0f);
    }

    @Test
    public void aBadFieldIsRefusedWithItsMessage() {
        fill("", "sara@example.com", "60");
        assertNull(signUp());
        assertEquals(activity.getString(R.string.empty_msg), error(R.id.tilUsername));

        fill("Sara", "sara@", "60");
        assertNull(signUp());
        assertEquals(activity.getString(R.string.error_mail_msg), error(R.id.tilEmail));

        fill("Sara", "sara@example.com", "300");
        assertNull(signUp());
        assertEquals(activity.getString(R.string.error_weight_msg), error(R.id.tilWeight));

        fill("Sara", "sara@example.com", "60");
        pickBirthday(1990, 4, 12);
        assertNull(signUp());
        assertEquals(activity.getString(R.string.error_gender_msg), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rbMale).performClick();
        pickBirthday(2020, 0, 1);
        assertNull(signUp());
        assertEquals(activity.getString(R.string.age_error), error(R.id.tilBirthday));
        assertFalse(new PrefManger(activity).isLogin());
    }
}
