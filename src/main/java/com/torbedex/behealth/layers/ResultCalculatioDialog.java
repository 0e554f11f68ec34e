package com.torbedex.behealth.layers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.torbedex.behealth.R;

/**
 * Result and explanation dialogs of the calculators.
 */
public class ResultCalculatioDialog {

    /**
     * Shows one result, e.g. "22.86" with an empty unit or "4.85 litre".
     */
    public static void simpleDialog(Activity context, String title, String value, String unit) {
        String text = unit.isEmpty() ? value : value + " " + unit;
        show(context, title, text);
    }

    /**
     * Shows the explanation text of a calculator.
     */
    public static void informationDialog(Activity context, String title, String text) {
        show(context, title, text);
    }

    /**
     * One line per activity level, in the order of Equations.getEnergyExpenditure: sedentary,
     * lightly, moderately, very and extremely active.
     */
    @SuppressLint("DefaultLocale")
    public static void energyDialog(Activity context, String title, float[] values) {
        int[] levels = {R.string.calc_energy_sedentary, R.string.calc_energy_lightly_active,
                R.string.calc_energy_moderately_active, R.string.calc_energy_very_active,
                R.string.calc_energy_extremely_active};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < levels.length; i++) {
            if (i > 0) text.append('\n');
            text.append(String.format("%s: %.0f %s", context.getString(levels[i]), values[i],
                    context.getString(R.string.unit_burn_short)));
        }
        show(context, title, text.toString());
    }

    private static void show(Activity context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", null);
        builder.create().show();
    }
}
