/*
 * Helpers shared by the dashboard checks, each acting on a screen as a user would. Each one lets
 * Robolectric's paused main looper run before or after the action, so the views and dialogs the
 * next step reads exist. dialog and pickDuration rely on the latest dialog being the one just
 * opened.
 */
package com.torbedex.behealth.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.NumberPicker;

import com.torbedex.behealth.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/** What a user does on these screens: tap a toolbar action, a list row, a dialog row, a picker. */
class Screens {
    static void idle() {
        // Runs main-looper work that falls due within the next 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Toolbar toolbar(Activity activity) {
        // Idles first so work the activity posted has run before the toolbar's menu is read.
        idle();
        return activity.findViewById(R.id.toolbar);
    }

    static void tapMenu(Activity activity, int id) {
        // performIdentifierAction runs the item as a tap would; the idle after it lets any dialog
        // or finish it causes settle.
        toolbar(activity).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static void tapRow(Activity activity, int recyclerId, int position) {
        // The RecyclerView must have laid out its rows; otherwise findViewHolderForAdapterPosition
        // returns null and the click throws.
        idle();
        RecyclerView rv = activity.findViewById(recyclerId);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static AlertDialog dialog() {
        idle();
        // The cast fails if the latest dialog is not a support AlertDialog, such as a
        // DatePickerDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Turns the hours and minutes wheels of the open picker and presses Ok. */
    static void pickDuration(View field, int hours, int minutes) {
        field.performClick();
        AlertDialog dialog = dialog();
        turn((NumberPicker) dialog.findViewById(R.id.npHours), hours);
        turn((NumberPicker) dialog.findViewById(R.id.npMinutes), minutes);
        // Presses Ok only after both wheels are set.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void turn(NumberPicker picker, int value) {
        // Calls NumberPicker's private setValueInternal with notify set to true, so the
        // value-change listener fires as on a user scroll; the public setValue does not notify.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }
}
