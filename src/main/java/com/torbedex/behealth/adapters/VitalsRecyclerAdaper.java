/*
 * Feeds a RecyclerView with a summary header row followed by one row per vital reading, for one of
 * three vital kinds chosen by the type passed to the constructor. getItemCount and getItemViewType
 * reserve position 0 for the header, and getItem shifts every later position down by one into the
 * list. Binding the header computes last, average, minimum and maximum over the whole list through
 * the private helpers. Binding an item formats one reading and wires a click that opens the
 * add-or-edit screen for it. In both paths the type value selects the icon, the unit text and, for
 * type 2, minute formatting.
 */
package com.torbedex.behealth.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.VitalAddOrEditActivity;
import com.torbedex.behealth.applicationModels.VitalsModel;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.utils.DateTimeFormating;

import java.util.List;

public class VitalsRecyclerAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied. A null list is tolerated by getItemCount, which then reports
     * the header alone.
     */
    private List<VitalsModel> list;
    private LayoutInflater layoutInflater;
    private PrefManger perfManger;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder; any value
     * other than TYPE_ITEM inflates the header layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    // 0 = heart rate, 1 = blood sugar, 2 = sleep duration
    private int type;

    public VitalsRecyclerAdaper(Context context, List<VitalsModel> list, int type) {

        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        perfManger = new PrefManger(context);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = layoutInflater.inflate(R.layout.vitals_recycler_row, parent, false);
            holder = new VitalsRecyclerAdaper.VHItem(view);
        } else {
            View view = layoutInflater.inflate(R.layout.vitals_recycler_row_header, parent, false);
            holder = new VitalsRecyclerAdaper.VHHeader(view);
        }
        return holder;
    }

    /**
     * String.format without a Locale uses the device default, which is why the DefaultLocale lint
     * warning is suppressed for this method.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VitalsRecyclerAdaper.VHItem) {
            // With an empty list getItemCount is 1, so only the header is bound; if an item is
            // reached anyway, this guard leaves the row untouched. The size call assumes a
            // non-null list.
            if (list.size() == 0) {
            } else {
                // Row position 1 maps to list index 0, through getItem.
                final VitalsModel dataItem = getItem(position);
                // A type outside 0 to 2 matches no case, so the row keeps whatever icon and text
                // it showed when last recycled, but it still gets the click listener below.
                switch (type) {
                    case 0:
                        ((VitalsRecyclerAdaper.VHItem) holder).ivUnitIcon.setImageResource(R.mipmap.forms_heartbeat);
                        ((VitalsRecyclerAdaper.VHItem) holder).tvDate.setText(DateTimeFormating.dateFormating(dataItem.getDate()));
                        ((VitalsRecyclerAdaper.VHItem) holder).tvRate.setText(String.format("%d %s", dataItem.getRate(), context.getResources().getString(R.string.unit_heartrate)));
                        break;
                    case 1:
                        ((VitalsRecyclerAdaper.VHItem) holder).ivUnitIcon.setImageResource(R.mipmap.forms_bloodsugar);
                        ((VitalsRecyclerAdaper.VHItem) holder).tvDate.setText(DateTimeFormating.dateFormating(dataItem.getDate()));
                        ((VitalsRecyclerAdaper.VHItem) holder).tvRate.setText(String.format("%d %s", dataItem.getRate(), context.getResources().getString(R.string.unit_sugarblood)));

                        break;
                    // Sleep duration: the rate is cast to int and rendered by minutesFormatting as
                    // a duration instead of a number with a unit.
                    case 2:
                        ((VitalsRecyclerAdaper.VHItem) holder).ivUnitIcon.setImageResource(R.mipmap.forms_duration);
                        ((VitalsRecyclerAdaper.VHItem) holder).tvDate.setText(DateTimeFormating.dateFormating(dataItem.getDate()));
                        ((VitalsRecyclerAdaper.VHItem) holder).tvRate.setText(DateTimeFormating.minutesFormatting(context, (int) dataItem.getRate()));

                        break;

                }
                ((VitalsRecyclerAdaper.VHItem) holder).view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is replaced on every bind and captures this row's dataItem,
                        // so a recycled view opens the entry it currently shows. The extras are
                        // the vital type, action 1 and the entry id.
                        Intent intent = new Intent(context, VitalAddOrEditActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("action", 1);
                        intent.putExtra("id", dataItem.getId());
                        context.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof VitalsRecyclerAdaper.VHHeader) {
            // Stats are computed only for a non-empty list: getMin and getLast read index 0, and
            // getAverage divides by the size. A null list shows the header alone.
            if (list == null || list.size() == 0) {
            } else {
                // The average uses %d because getAverage returns an int, while last, min and max
                // are floats passed to %s, so a rate of 72 appears as "72.0".
                switch (type) {
                    case 0:
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvAverageValue.setText(String.format("%d %s", getAverage(), context.getResources().getString(R.string.unit_heartrate)));
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvLastValue.setText(String.format("%s %s", getLast(), context.getResources().getString(R.string.unit_heartrate)));
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvMinValue.setText(String.format("%s %s", getMin(), context.getResources().getString(R.string.unit_heartrate)));
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvMaxValue.setText(String.format("%s %s", getMax(), context.getResources().getString(R.string.unit_heartrate)));

                        break;
                    case 1:
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvAverageValue.setText(String.format("%d %s", getAverage(), context.getResources().getString(R.string.unit_sugarblood)));
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvLastValue.setText(String.format("%s %s", getLast(), context.getResources().getString(R.string.unit_sugarblood)));
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvMinValue.setText(String.format("%s %s", getMin(), context.getResources().getString(R.string.unit_sugarblood)));
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvMaxValue.setText(String.format("%s %s", getMax(), context.getResources().getString(R.string.unit_sugarblood)));

                        break;
                    // For sleep duration each float stat is cast to int before minutesFormatting,
                    // dropping any fraction, so 450.7 becomes 450 minutes.
                    case 2:
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvAverageValue.setText(DateTimeFormating.minutesFormatting(context, getAverage()));
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvLastValue.setText(DateTimeFormating.minutesFormatting(context, (int) getLast()));
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvMinValue.setText(DateTimeFormating.minutesFormatting(context, (int) getMin()));
                        ((VitalsRecyclerAdaper.VHHeader) holder).tvMaxValue.setText(DateTimeFormating.minutesFormatting(context, (int) getMax()));
                        break;

                }

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }


    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header. With a null list the count is 1, so only the header is
        // bound and item binding never touches the list.
        return list == null ? 1 : list.size() + 1;
    }

    // position 0 is the header row
    private VitalsModel getItem(int position) {
        return list.get(position - 1);
    }

    /**
     * Holds the four summary TextViews. onBindViewHolder fills them only when the list is
     * non-empty and otherwise leaves them as they are.
     */
    private class VHHeader extends RecyclerView.ViewHolder {
        TextView tvLastValue, tvAverageValue, tvMinValue, tvMaxValue;

        public VHHeader(View itemView) {
            super(itemView);
            tvLastValue = itemView.findViewById(R.id.tvLastValue);
            tvAverageValue = itemView.findViewById(R.id.tvAverageValue);
            tvMinValue = itemView.findViewById(R.id.tvMinValue);
            tvMaxValue = itemView.findViewById(R.id.tvMaxValue);


        }
    }

    /**
     * Row holder. view is the child with id view and is the click target; icon is looked up but
     * never set by this adapter.
     */
    private class VHItem extends RecyclerView.ViewHolder {
        ImageView icon, ivUnitIcon;
        TextView tvDate, tvRate;
        View view;

        public VHItem(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            icon = itemView.findViewById(R.id.icon);
            ivUnitIcon = itemView.findViewById(R.id.ivUnitIcon);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvRate = itemView.findViewById(R.id.tvRate);

        }
    }

    /**
     * Seeded with Integer.MIN_VALUE as a float, so the first rate above that replaces it; for 70,
     * 85, 64 it ends at 85.0.
     */
    private float getMax() {
        float max = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getRate() > max) {
                max = list.get(i).getRate();
            }
        }

        return max;
    }

    /**
     * Seeded with the rate at index 0, so an empty list throws before the loop runs; for 70, 85,
     * 64 it returns 64.0.
     */
    private float getMin() {
        float min = list.get(0).getRate();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getRate() < min) {
                min = list.get(i).getRate();
            }
        }

        return min;
    }

    /**
     * The sum is held in an int and divided by the size with integer division, so 70, 85, 64 give
     * 219 / 3 = 73 and 70, 71 give 141 / 2 = 70. An empty list would divide by zero.
     */
    private int getAverage() {
        int total = 0;
        for (VitalsModel x : list) {
            total += x.getRate();
        }

        return total / list.size();
    }

    /**
     * Returns the rate at index 0, which is the entry bound to row position 1, not the final list
     * element.
     */
    private float getLast() {
        return list.get(0).getRate();
    }

}
