/*
 * Shows a list of calculator cards, each with a title, icon and background colour taken from its
 * CalculationModel. Tapping a card starts the activity class that the model names as its target.
 * The adapter reads the caller's list directly, so the count and rows follow that list at bind
 * time.
 */
package com.torbedex.behealth.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.CalculationModel;

import java.util.ArrayList;

public class CalculationAdapter extends RecyclerView.Adapter<CalculationAdapter.MyViewHolder>{
    private LayoutInflater mLayoutInflater;
    private Context context;
    private ArrayList<CalculationModel> calculationModelArrayList;

    public CalculationAdapter(Context context, ArrayList<CalculationModel> calculationModelArrayList) {
        this.context = context;
        this.calculationModelArrayList = calculationModelArrayList;
        mLayoutInflater=LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mLayoutInflater.inflate(R.layout.calulation_row,parent,false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.title.setText(getModel(position).getTitle());
        holder.icon.setImageResource(getModel(position).getIconResourse());
        holder.cardContainer.setCardBackgroundColor(getModel(position).getColor());
        // The handler looks the model up again at the captured position when tapped, not at bind
        // time.
        holder.cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,getModel(position).getTargetActivity());
                // setFlags replaces any existing flags with CLEAR_TOP, which reuses an instance of
                // the target already in the task and closes the activities above it. addFlags then
                // adds NEW_TASK, which Android requires when an activity is started from a context
                // that is not an Activity.
                intent. setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent. addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return calculationModelArrayList.size();
    }

    public  class MyViewHolder extends  RecyclerView.ViewHolder{
        CardView cardContainer;
        TextView title;
        ImageView icon;
        public MyViewHolder(View itemView) {
            super(itemView);
            cardContainer=itemView.findViewById(R.id.cardContainer);
            title=itemView.findViewById(R.id.title);
            icon=itemView.findViewById(R.id.icon);
        }
    }

    /**
     * Plain index lookup; a position outside the list throws IndexOutOfBoundsException.
     */
    public CalculationModel getModel(int position){
        return calculationModelArrayList.get(position);
    }

}
