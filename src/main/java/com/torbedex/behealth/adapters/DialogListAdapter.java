/*
 * Renders single-choice dialog rows, each a checked text title beside a circular icon whose fill
 * and border share the model's background colour. The list is handed to ArrayAdapter, which takes
 * the row count from it, while getItem reads the same list through modelList.
 */
package com.torbedex.behealth.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.SingleChoiseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DialogListAdapter extends ArrayAdapter<SingleChoiseModel> {
    List<SingleChoiseModel> modelList;
    public DialogListAdapter(@NonNull Context context, int resource, List<SingleChoiseModel> singleChoiseModels) {
        super(context, resource,singleChoiseModels);
        modelList=singleChoiseModels;
    }

    @Override
    @Nullable
    public SingleChoiseModel getItem(int position) {
        return modelList.get(position);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Recycled rows skip inflation, and only their text and icon are rebound below.
            view = LayoutInflater.from(getContext()).inflate(R.layout.select_dialog_singlechoice, null);
        }
        SingleChoiseModel model=getItem(position);
        if(model!=null){
            CheckedTextView title =view.findViewById(R.id.text1);
            CircleImageView icon=view.findViewById(R.id.icon);
            // The null checks let a layout that lacks the title or icon view still render the
            // other one.
            if(title!=null){
                title.setText(model.getTitle());
            }
            if(icon!=null){
                icon.setImageResource(model.getIcon());
                icon.setCircleBackgroundColor(model.getBackGroundIcon());
                icon.setBorderColor(model.getBackGroundIcon());
            }
        }
        return view;
    }


}
