/*
 * Shows activity models as rows with a name and a circular icon, and filters them by name. The
 * adapter keeps two list references: originalData, the full set that every filter pass searches,
 * and filteredData, which getCount, getItem and getView read and which publishResults replaces.
 * Both start as the caller's list, so every item shows until a filter runs. A row click hands the
 * tapped model's id to the registered listener.
 */
package com.torbedex.behealth.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.ActivityModel;
import com.torbedex.behealth.utils.AppLogger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ActivityListAdapter extends ArrayAdapter<ActivityModel> implements Filterable {
    /**
     * Starts as the same list object as originalData and is replaced by a new list after each
     * filter pass.
     */
    private ArrayList<ActivityModel> filteredData;
    private ArrayList<ActivityModel> originalData;
    private onItemsSelected mListener = null;
    private ItemFilter mFilter = new ItemFilter();
    private Context context;

    /**
     * The base class gets no items, so its own storage stays empty and the getCount and getItem
     * overrides supply the rows.
     */
    public ActivityListAdapter(@NonNull Context context, int resource, ArrayList<ActivityModel> items) {
        super(context, resource);
        this.filteredData = items;
        this.originalData = items;
        this.context = context;
    }


    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever filtering changes which rows are shown.
        return position;
    }

    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflate a new view
            view = LayoutInflater.from(getContext()).inflate(R.layout.activity_list_row, null);
        }
        // The handler reads filteredData at click time with the captured position, so it reports
        // whichever model sits at that row in the current list.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the model's getId() value, not the row position.
                if (mListener != null)
                    mListener.onclick(filteredData.get(position).getId());
                AppLogger.log("Search", filteredData.get(position).getId() + "//" + position);
            }
        });
        ActivityModel model = getItem(position);
        if (model != null) {
            TextView title = view.findViewById(R.id.title);
            CircleImageView icon = view.findViewById(R.id.icon);
            title.setText(model.getName());
            icon.setImageResource(model.getIcon());


            icon.setCircleBackgroundColor(model.getIconBackGroundColor());
            icon.setBorderColor(model.getIconBackGroundColor());
        }
        return view;
    }

    @Override
    @Nullable
    public ActivityModel getItem(int position) {
        return filteredData.get(position);
    }


    public interface onItemsSelected {
        void onclick(int index);
    }

    public void setOnClickListener(onItemsSelected onClickListener) {
        this.mListener = onClickListener;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lower-casing both sides makes the match case-insensitive, so "run" matches
            // "Running". An empty constraint is contained in every name and brings back the full
            // list.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Each pass starts from the full list, so narrowing from "ru" to "run" and widening
            // back to "r" both work.
            final ArrayList<ActivityModel> list = originalData;

            int count = list.size();
            final ArrayList<ActivityModel> nlist = new ArrayList<ActivityModel>(count);

            ActivityModel item;

            for (int i = 0; i < count; i++) {
                item = list.get(i);
                if (item.getName().toLowerCase().contains(filterString)) {
                    nlist.add(item);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the new list, and notifyDataSetChanged makes the view re-read getCount and
            // redraw.
            filteredData = (ArrayList<ActivityModel>) results.values;
            notifyDataSetChanged();
        }

    }

}
