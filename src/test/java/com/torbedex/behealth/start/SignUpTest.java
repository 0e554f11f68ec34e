/*
 * Exercises sign-up validation on one activity, trying one bad field at a time. Each attempt must
 * start nothing and show the matching message: a TextInputLayout error, or a toast for a missing
 * gender. Each fill rewrites all five fields, so a later case passes the earlier checks and fails
 * only on its own field. fill, pickBirthday and signUp also serve IntroductionTest's full run.
 */
package com.torbedex.behealth.start;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.introSection.SignUpActivity;
import com.torbedex.behealth.dataBase.PrefManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Height 165 and waist 70 are always entered; IntroductionTest checks them against the stored
     * values.
     */
    static void fill(Activity signUp, String name, String mail, String weight) {
        ((EditText) signUp.findViewById(R.id.etUsername)).setText(name);
        ((EditText) signUp.findViewById(R.id.etEmail)).setText(mail);
        ((EditText) signUp.findViewById(R.id.etWeight)).setText(weight);
        ((EditText) signUp.findViewById(R.id.etHeight)).setText("165");
        ((EditText) signUp.findViewById(R.id.etWaist)).setText("70");
    }

    static void pickBirthday(Activity signUp, int year, int month, int day) {
        signUp.findViewById(R.id.etBirthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is counted from 0.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's date listener may post work, so the looper is idled before the
        // field is used.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String signUp(Activity signUp) {
        signUp.findViewById(R.id.btnSignUp).performClick();
        // The class name of the started activity, or null when the form was refused.
        return IntroductionTest.nextStarted(signUp);
    }

    private static String error(Activity signUp, int layout) {
        CharSequence error = ((TextInputLayout) signUp.findViewById(layout)).getError();
        // getError() is null when no error is set.
        return error == null ? null : error.toString();
    }

    @Test
    public void aBadFieldIsRefusedWithItsMessage() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();

        fill(activity, "", "sara@example.com", "60");
        assertNull(signUp(activity));
        assertEquals(activity.getString(R.string.empty_msg), error(activity, R.id.tilUsername));

        fill(activity, "Sara", "sara@", "60");
        assertNull(signUp(activity));
        assertEquals(activity.getString(R.string.error_mail_msg), error(activity, R.id.tilEmail));

        fill(activity, "Sara", "sara@example.com", "300");
        assertNull(signUp(activity));
        assertEquals(activity.getString(R.string.error_weight_msg), error(activity, R.id.tilWeight));

        fill(activity, "Sara", "sara@example.com", "60");
        // All fields and the birthday are valid, so the only gap is the gender radio, reported by
        // toast.
        pickBirthday(activity, 1990, 4, 12);
        assertNull(signUp(activity));
        assertEquals(activity.getString(R.string.error_gender_msg), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rbMale).performClick();
        // 1 January 2020 is rejected with the age message.
        pickBirthday(activity, 2020, 0, 1);
        assertNull(signUp(activity));
        assertEquals(activity.getString(R.string.age_error), error(activity, R.id.tilBirthday));
        // After every refused attempt nothing marks the user as logged in.
        assertFalse(new PrefManger(activity).isLogin());
    }
}
