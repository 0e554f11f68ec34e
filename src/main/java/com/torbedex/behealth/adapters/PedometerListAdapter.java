/*
 * Each call binds one PedometerModel to a row view and returns that view. It reuses the row the
 * list passes in, or inflates the layout given to the constructor when there is none. It then sets
 * the three text views from the model's start time, distance and time span.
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
import com.torbedex.behealth.applicationModels.PedometerModel;
import com.torbedex.behealth.utils.DateTimeFormating;

import java.util.List;

/**
 * One row a run, in list order: its date, distance in km and duration.
 */
public class PedometerListAdapter extends ArrayAdapter<PedometerModel> {
    /**
     * The row layout id, inflated by getView only when the list has no recycled row to pass in.
     */
    private int resource;

    public PedometerListAdapter(@NonNull Context context, int resource, List<PedometerModel> pedometerModels) {
        super(context, resource, pedometerModels);
        this.resource = resource;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(resource, null);
        }
        PedometerModel model = getItem(position);
        // With a null item the row is returned untouched, so a recycled row would still show the
        // previous item's text.
        if (model != null) {
            TextView tvDate = view.findViewById(R.id.tvDate);
            TextView tvDistance = view.findViewById(R.id.tvDistance);
            TextView tvDuration = view.findViewById(R.id.tvDuration);
            tvDate.setText(DateTimeFormating.dateFormating(model.getStartTime()));
            // Distance is stored in metres and divided as a float, e.g. 2500 m gives 2.5 in the
            // ped_row_distance format.
            tvDistance.setText(getContext().getString(R.string.ped_row_distance, model.getDistance() / 1000));
            // The span is endTime - startTime in ms, so a run with endTime 0 hands a negative
            // value to the formatter.
            tvDuration.setText(DateTimeFormating.timeSpanFormatting(model.getTimeDiffrent()));
        }
        return view;
    }
}
