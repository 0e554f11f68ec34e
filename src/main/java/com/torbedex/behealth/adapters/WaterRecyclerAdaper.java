/*
 * Lists water intake entries in a RecyclerView, one row per WaterModel with no header, and opens
 * an edit-or-delete screen when a row is tapped. onCreateViewHolder inflates a shared row layout,
 * and MyViewHolder hides that layout's bottle icon. onBindViewHolder fills the icon, time, name
 * and volume for the entry at the same position.
 */
package com.torbedex.behealth.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.WaterEditOrDeleteActivity;
import com.torbedex.behealth.applicationModels.WaterModel;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.utils.DateTimeFormating;

import java.util.List;

public class WaterRecyclerAdaper extends RecyclerView.Adapter<WaterRecyclerAdaper.MyViewHolder> {
    private Context context;
    /**
     * Held by reference and must be non-null, since getItemCount calls size on it directly.
     */
    private List<WaterModel> list;


    private LayoutInflater layoutInflater;
    private PrefManger perfManger;

    public WaterRecyclerAdaper(Context context, List<WaterModel> list) {

        this.list = list;
        this.context = context;


        layoutInflater = LayoutInflater.from(context);
        perfManger = new PrefManger(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.activity_recycler_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (holder != null) {
            final WaterModel dataItem = getItem(position);
            holder.ivIcon.setImageResource(dataItem.getIcon());
            // MULTIPLY with opaque black zeroes every colour channel but keeps the icon's alpha,
            // so the drawable renders as a black silhouette of its own shape.
            holder.ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.black),PorterDuff.Mode.MULTIPLY);
            // The model's values land in views of a shared layout: time goes to minutes, name goes
            // to calories, and the volume goes to title followed by the unit_volume_mille_short
            // string, so 250 becomes "250 " plus that string.
            holder.tvMinutes.setText(DateTimeFormating.timeFormating(dataItem.getTime()));
            holder.tvCalories.setText(dataItem.getName());
            holder.tvTitle.setText(String.format("%s %s", dataItem.getVolume(), context.getResources().getString(R.string.unit_volume_mille_short)));
            // Rebuilt on each bind, so the captured dataItem matches the recycled row. Only the id
            // is passed to the next screen.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("ContentValues",dataItem.getId()+"");
                    Intent intent = new Intent(context, WaterEditOrDeleteActivity.class);
                    intent.putExtra("id",dataItem.getId());
                    context.startActivity(intent);

                }
            });

        }
    }

    /**
     * Positions map one to one to list indices, since this adapter has no header row.
     */
    private WaterModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon,ivIconForBottle;
        TextView tvTitle, tvCalories, tvMinutes;
        View view;

        public MyViewHolder(View itemView) {
            super(itemView);
            view=itemView.findViewById(R.id.view);
            ivIcon = itemView.findViewById(R.id.icon);
            tvTitle = itemView.findViewById(R.id.title);
            tvCalories = itemView.findViewById(R.id.calories);
            tvMinutes = itemView.findViewById(R.id.minutes);

            ivIconForBottle = itemView.findViewById(R.id.ivIconForBottle);
            // The shared row layout includes a bottle icon that this list never shows, so it is
            // hidden once when the holder is created rather than on each bind.
            ivIconForBottle.setVisibility(View.GONE);

        }
    }
}
