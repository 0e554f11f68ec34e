/*
 * Lists food log entries beneath a calorie summary header. Position 0 is the header, with a
 * progress bar, the eaten total over the target, and a link to the calorie-goal screen. Each later
 * position p binds list item p-1, with its food type name and icon looked up in the default food
 * list by getFoodType(). The target is read from PrefManger and the total is summed over the whole
 * list each time the header binds.
 */
package com.torbedex.behealth.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.FoodLog;
import com.torbedex.behealth.activities.goalsSection.GoalCaloriesActivity;
import com.torbedex.behealth.applicationModels.FoodModel;
import com.torbedex.behealth.applicationModels.SingleChoiseModel;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.DefaultData;

import java.util.ArrayList;
import java.util.List;

public class FoodRecyclerAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Loaded once in the constructor. getFoodType() values index into it, so each must lie within
     * its range.
     */
    List<SingleChoiseModel> initList;
    private ArrayList<FoodModel> list;
    private LayoutInflater layoutInflater;
    private Context context;
    private PrefManger perfManger;

    public FoodRecyclerAdaper(Context context, ArrayList<FoodModel> list) {
        this.context = context;
        this.list = list;
        layoutInflater= LayoutInflater.from(context);
        perfManger=new PrefManger(context);
        initList= DefaultData.getFoodList(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        if(viewType==TYPE_ITEM){
            view=layoutInflater.inflate(R.layout.food_recycler_row,parent,false);
            holder=new VHItem(view);
        }else{
            view=layoutInflater.inflate(R.layout.food_recycler_row_header,parent,false);
            holder=new VHHeader(view);
        }
        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof VHItem){

                // Position 1 maps to list index 0 through getItem.
                final FoodModel dataItem = getItem(position);
                ((VHItem) holder).tvFoodType.setText(initList.get(dataItem.getFoodType()).getTitle());
                ((VHItem) holder).tvFoodName.setText(dataItem.getFoodName());
                ((VHItem) holder).tvCalories.setText(dataItem.getTotalCalories()+"");
                ((VHItem) holder).ivFoodTypeIcon.setImageResource(initList.get(dataItem.getFoodType()).getIcon());
                ((VHItem) holder).view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the food log with a type flag of 1 and the entry's id.
                        Intent intent=new Intent(context, FoodLog.class);
                        intent.putExtra("type",1);
                        intent.putExtra("id",dataItem.getId());
                        context.startActivity(intent);
                    }
                });


        }else if(holder instanceof  VHHeader){

                ((VHHeader) holder).pbFood.setProgress(getPercentProgress());
                ((VHHeader) holder).tvProgressCalories.setText(getTotalCalories()+" / "+getTarget());
                ((VHHeader) holder).tvTarget.setText(String.format("%s %s",getTarget(),context.getString(R.string.target_calories)));
                ((VHHeader) holder).addTarget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(context, GoalCaloriesActivity.class);
                        context.startActivity(intent);
                    }
                });

        }
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position)? TYPE_HEADER:TYPE_ITEM;
    }
    private boolean isPositionHeader(int position){
        return position==0;
    }
    @Override
    public int getItemCount() {
        // The header takes one extra slot, so an empty list still gives 1 position.
        return list.size()+1;
    }
    private FoodModel getItem(int position){
        return list.get(position-1);
    }
    private class VHItem extends  RecyclerView.ViewHolder{
      View view;
      ImageView ivFoodTypeIcon;
      ImageView ivIcon;
      TextView tvCalories;
      TextView tvFoodName;
      TextView tvFoodType;
        public VHItem(View itemView) {
            super(itemView);
            ivFoodTypeIcon=itemView.findViewById(R.id.ivFoodTypeIcon);
            ivIcon=itemView.findViewById(R.id.ivIcon);
            tvCalories=itemView.findViewById(R.id.tvCalories);
            tvFoodName=itemView.findViewById(R.id.tvFoodName);
            tvFoodType=itemView.findViewById(R.id.tvFoodType);
            view=itemView.findViewById(R.id.view);
        }
    }
    private class VHHeader extends  RecyclerView.ViewHolder{
      ProgressBar pbFood;
      TextView tvProgressCalories;
      TextView tvTarget;
      View addTarget;
        public VHHeader(View itemView) {
            super(itemView);
            pbFood=itemView.findViewById(R.id.pbFood);
            tvProgressCalories=itemView.findViewById(R.id.tvProgressCalories);
            tvTarget=itemView.findViewById(R.id.tvTarget);
            addTarget=itemView.findViewById(R.id.addTarget);
        }
    }


    /**
     * The result goes straight to the header's progress bar and is not capped here: 2500 eaten
     * against a 2000 target gives 125, and ProgressBar itself clamps progress to its maximum.
     */
    private int getPercentProgress(){

        // Eaten calories as a percentage of the target: 1500 against 2000 gives 150000/2000 = 75.
        // A target of 0 makes the float division give Infinity, which the cast turns into
        // Integer.MAX_VALUE, or NaN when the total is also 0, which the cast turns into 0.
        int perc= (int) (((getTotalCalories()*100f)/getTarget()));
        Log.e("Percent","//"+perc);
        return perc;
    }
    private int getTotalCalories(){
     int result=0;
        for (FoodModel model:
             list) {
            // The cast runs on every step, so any fraction is dropped from each running total:
            // 120.7 then 50.6 gives 120, then 170.
            result=(int)(result+model.getTotalCalories());
        }
        return  result;
    }
    /**
     * Returned as a float, so the percentage divides in floating point. The header text then shows
     * it with a decimal, for example "1500 / 2000.0".
     */
    private float getTarget(){
       return perfManger.getTargerFood();
    }
}
