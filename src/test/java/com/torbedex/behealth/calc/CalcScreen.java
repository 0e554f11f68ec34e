/*
 * Tests call profile first, then build a CalcScreen for one calculator activity. They fill inputs
 * with type, select and slide, and read results through calculate, text or dialogMessage. Only the
 * construction, select, calculate and menu steps idle the main looper themselves.
 */
package com.torbedex.behealth.calc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.PrefManger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/** Drives one calculator screen the way a user does; shared by the calculator tests. */
class CalcScreen {
    final Activity activity;

    /** Profile: male, 70 kg, 175 cm, waist 80 cm, 30 years old. */
    static void profile() {
        PrefManger pref = new PrefManger(RuntimeEnvironment.getApplication());
        pref.setUserWeight(70);
        pref.setUserHight(175);
        pref.setUserWaist(80);
        pref.setUserGender(true);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        // Setting the birthday 30 years and 10 days back keeps today's day-of-year past the
        // birthday's, even across a new year, so Features.getAge gives 30 on any day.
        birthday.add(Calendar.DAY_OF_YEAR, -10);
        pref.setUserBirthday(birthday.getTimeInMillis());
    }

    CalcScreen(Class<? extends Activity> screen) {
        // setup() runs create, start and resume, so the views exist; idle then runs whatever they
        // posted.
        activity = Robolectric.buildActivity(screen).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    CalcScreen type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        return this;
    }

    CalcScreen select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Spinner selection callbacks are posted rather than called directly, so they run only on
        // this idle.
        idle();
        return this;
    }

    CalcScreen slide(int seekBarId, int progress) {
        ((SeekBar) activity.findViewById(seekBarId)).setProgress(progress);
        return this;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks Calculate and returns the message of the dialog it opens, or null if none opens. */
    String calculate() {
        Dialog last = ShadowDialog.getLatestDialog();
        // The previous dialog is dismissed first; otherwise, when Calculate opens none,
        // getLatestDialog would return it and its old message would be reported.
        if (last != null) last.dismiss();
        activity.findViewById(R.id.btnCalc).performClick();
        idle();
        return dialogMessage();
    }

    void menu(int itemId) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one, so isShowing tells it apart from the one
        // just opened.
        if (dialog == null || !dialog.isShowing()) return null;
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
