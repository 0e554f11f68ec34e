/*
 * Lists logged activities under a summary header in a RecyclerView. Position 0 is always the
 * header, which shows total minutes, total calories, the daily target in hours and an arc with
 * percent progress. Each later position p shows list item p-1, with its icon, colour and name
 * looked up from the default activity categories by the item's getPosition(). Tapping a row opens
 * the activity log for that entry, and tapping the header's add-goal view opens the goal screen.
 * The target is read from PrefManger each time the header binds.
 */
package com.torbedex.behealth.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.ActivityLog;
import com.torbedex.behealth.activities.goalsSection.GoalWalkActivity;
import com.torbedex.behealth.applicationModels.ActivityModel;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.DefaultData;
import com.github.lzyzsd.circleprogress.ArcProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ActivityRecyclerAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private  static  final  int TYPE_HEADER=0;
    private static  final  int TYPE_ITEM=1;
    private List<ActivityModel> list;
    private LayoutInflater layoutInflater;
    private Context context;
    private PrefManger perfManger;

    public ActivityRecyclerAdaper(Context context, List<ActivityModel> list) {
        this.context = context;
        this.list = list;
        layoutInflater= LayoutInflater.from(context);
        perfManger=new PrefManger(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // The type from getItemViewType picks the layout and holder: TYPE_ITEM gets a row, any
        // other type gets the header.
        if(viewType==TYPE_ITEM){
            view=layoutInflater.inflate(R.layout.activity_recycler_row,parent,false);
            holder=new VHItem(view);
        }else{
            view=layoutInflater.inflate(R.layout.activity_recycler_row_header,parent,false);
            holder=new VHHeader(view);
        }
        return holder;
    }


    @Override
    @SuppressLint("DefaultLocale")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof VHItem){
            // With an empty list the only position is the header, so item rows are bound only when
            // the list has entries.
            if(list.size()!=0){
            // Row position 1 maps to list index 0 through getItem.
            final ActivityModel dataItem=getItem(position);
            ((VHItem)holder).ivIcon.setImageResource(getType(dataItem.getPosition()).getIcon());
            ((VHItem)holder).ivIcon.setCircleBackgroundColor(getType(dataItem.getPosition()).getIconBackGroundColor());
            ((VHItem)holder).ivIcon.setBorderColor(getType(dataItem.getPosition()).getIconBackGroundColor());
            ((VHItem)holder).tvMinutes.setText(String.format("%d %s",dataItem.getTotalMinutes(), context.getResources().getString(R.string.unit_time_minute_long)));
            ((VHItem)holder).tvCalories.setText(String.format("%s %s",dataItem.getTotalCalories(),context.getResources().getString(R.string.unit_burn_short)));
            ((VHItem)holder).tvTitle.setText(getType(dataItem.getPosition()).getName());
                ((VHItem)holder).view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                     // The log screen receives the category position, a type flag of 1 and the
                     // entry id, as extras named "Position", "type" and "id".
                     Intent intent=new Intent(context, ActivityLog.class);
                     intent.putExtra("Position",dataItem.getPosition());
                        intent.putExtra("type",1);
                        intent.putExtra("id",dataItem.getId());
                        context.startActivity(intent);
                    }
                });
            }
        }else if (holder instanceof VHHeader){
            // A null list still yields one position, and this check leaves the header's views
            // unbound in that case.
            if(list!=null){
              ((VHHeader)holder).tvTotalMinutes.setText(String.format("%d %s",getTotalMinutes(), context.getResources().getString(R.string.unit_time_minute_long)));
                ((VHHeader)holder).tvTotalCalories.setText(String.format("%s %s",getTotalCalories(),context.getResources().getString(R.string.unit_burn_short)));
                ((VHHeader)holder).tvTarget.setText(String.format("%d %s",getTarget(),context.getString(R.string.hours_workout_daily)));
                ((VHHeader)holder).arcProgress.setProgress(getPercentProgress());
                ((VHHeader)holder).viewAddGoal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context,GoalWalkActivity.class));
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position)?TYPE_HEADER:TYPE_ITEM;
    }
    private boolean isPositionHeader(int position){
        return position==0;
    }
    @Override
    public int getItemCount() {
        // One extra slot for the header: 3 logged items give 4 positions, and a null list gives 1.
        return list==null? 1:list.size()+1;
    }
    private ActivityModel getItem(int position){
        return list.get(position-1);
    }
    private class VHItem extends  RecyclerView.ViewHolder{
        View view;
        CircleImageView ivIcon;
        TextView tvTitle;
        TextView tvCalories;
        TextView tvMinutes;
        public VHItem(View itemView) {
            super(itemView);
            view=itemView.findViewById(R.id.view);
            ivIcon=itemView.findViewById(R.id.icon);
            tvTitle=itemView.findViewById(R.id.title);
            tvCalories=itemView.findViewById(R.id.calories);
            tvMinutes=itemView.findViewById(R.id.minutes);
        }
    }
    private class VHHeader extends  RecyclerView.ViewHolder{
        TextView tvTotalMinutes;
        TextView tvTotalCalories;
        TextView tvTarget;
        ArcProgress arcProgress;
        View viewAddGoal;
        public VHHeader(View itemView) {
            super(itemView);
            viewAddGoal=itemView.findViewById(R.id.viewAddGoal);
            tvTotalCalories=itemView.findViewById(R.id.tvTotalCalories);
            tvTotalMinutes=itemView.findViewById(R.id.tvTotalMinutes);
            tvTarget=itemView.findViewById(R.id.tvTarget);
            arcProgress=itemView.findViewById(R.id.arcProgress);
        }
    }
    /**
     * Maps an item's category index into the default category list, so the index must lie within
     * that list.
     */
    private ActivityModel getType(int pos){
        return DefaultData.GetAllActivityCatogery().get(pos);
    }
    /**
     * Float sum, shown with %s, so entries of 120.5 and 80 print as 200.5.
     */
    private float getTotalCalories(){
        float result=0;
        for (ActivityModel model:list
             ) {
          result=result+model.getTotalCalories();
        }
        return  result;
    }
    private int getTotalMinutes(){
        int result=0;
        for (ActivityModel model:list
                ) {
            result=result+model.getTotalMinutes();
        }
        return  result;
    }

    private int getTarget(){
        return perfManger.getTargetActivity();
    }
    private int getPercentProgress(){

        // Logged minutes as a percentage of the target in minutes: 90 minutes against a 2-hour
        // target gives 100*90/120 = 75. The float division keeps fractions until the cast
        // truncates them, so 89 minutes gives 74.16, shown as 74.
        int perc=(int) ((((100f*getTotalMinutes()))/(getTarget()*60)));
        Log.e("Percent","//"+perc);
        // Caps the arc at 100, so 300 minutes against a 2-hour target shows 100 instead of 250.
        if(perc>=100){
            perc=100;
        }
        return perc;
    }
}
