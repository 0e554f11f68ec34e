/*
 * Shows medication reminders as rows with a name and a time. The base ArrayAdapter gets no items,
 * so getCount and getItem read the list passed in instead, and getView formats each model's hour
 * and minute through DateTimeFormating.
 */
package com.torbedex.behealth.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.MedicationModel;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.DateTimeFormating;

import java.util.ArrayList;

public class MedicationListAdapter extends ArrayAdapter<MedicationModel> {
    private ArrayList<MedicationModel> list;
    private Context context;

    public MedicationListAdapter(@NonNull Context context, int resource,  ArrayList<MedicationModel> list) {
        // The base class is given no items and its own storage stays empty, so both overrides
        // below are needed for any rows to appear.
        super(context, resource);
        this.list = list;
        this.context = context;
        AppLogger.log("Count",""+list.size());
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflate a new view
            view = LayoutInflater.from(getContext()).inflate(R.layout.medication_list_row, null);
        }
        MedicationModel model = getItem(position);
        // The time is formatted from a two-element array, hour first, then minute.
        if (model != null) {
            TextView tvMedName = view.findViewById(R.id.tvMedName);
            TextView tvMedTime = view.findViewById(R.id.tvMedTime);
            tvMedName.setText(model.getName());
            tvMedTime.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(new int[]{model.getHour(),model.getMinute()}));
        }
        return view;
    }
    @Override
    @Nullable
    public MedicationModel getItem(int position) {
    // Reads the adapter's own list, the same object the caller passed to the constructor.
    return  list.get(position);
    }
}
