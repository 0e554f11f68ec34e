/*
 * Builds a dialog with hour and minute pickers whose current values are echoed in a custom title.
 * When Ok is pressed, the choice is reported to a listener as a total number of minutes. The
 * caller receives the dialog unshown and must register a listener through setOnClickListener
 * before Ok is pressed, because the button handler calls mListener directly.
 */
package com.torbedex.behealth.layers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torbedex.behealth.R;

public class HoursMinutesDialog {
    private onItemsSelected mListener=null;
    public AlertDialog dialog(Activity context){
        // One-element arrays let the anonymous picker listeners update values captured from this
        // method. Both start at 0, so pressing Ok without moving either picker reports 0.
        final int[] totalHours = {0};
        final int[] totlMinutes = {0};
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = context.getLayoutInflater().inflate(R.layout.houres_title_dialog,null);
        TextView tvHoure = view.findViewById(R.id.tvHour);
        TextView tvmintes = view.findViewById(R.id.tvMinutes);
        builder.setCustomTitle(view);

        View body = context.getLayoutInflater().inflate(R.layout.houres_dialog,null);
        NumberPicker npHours;
        npHours = body.findViewById(R.id.npHours);
        npHours.setMinValue(0);
        npHours.setMaxValue(23);
        npHours.setWrapSelectorWheel(true);
        npHours.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldval, int newval) {
                tvHoure.setText(String.format("%d",newval));

                totalHours[0] = newval;
            }
        });

        NumberPicker npMinutes;
        npMinutes = body.findViewById(R.id.npMinutes);
        npMinutes.setMinValue(0);
        npMinutes.setMaxValue(59);
        npMinutes.setWrapSelectorWheel(true);
        npMinutes.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                tvmintes.setText(String.format("%d",newVal));
                totlMinutes[0] = newVal;
            }
        });

        builder.setView(body);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                // For example, 2 hours and 15 minutes give 135; the picker ranges cap the value at
                // 23 * 60 + 59 = 1439.
                int total = (totalHours[0] * 60) + totlMinutes[0];
                mListener.onclick(total);

            }
        });
        AlertDialog dialog = builder.create();
        Resources res = context.getResources();

        // The divider is looked up by name in the platform package, so the colour is only applied
        // when such a view is found in the created dialog.
        int titleDividerId = res.getIdentifier("titleDivider", "id", "android");
        View titleDivider = dialog.findViewById(titleDividerId);
        if (titleDivider != null)
            titleDivider.setBackgroundColor(res.getColor(android.R.color.holo_orange_dark));


        return dialog;
    }

    public void setOnClickListener(onItemsSelected onClickListener)
    {
        mListener = onClickListener;
    }
    /**
     * Callback that receives the chosen duration in minutes.
     */
    public interface onItemsSelected {
        void onclick(int total);
    }
}
