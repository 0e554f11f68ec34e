package com.torbedex.behealth.layers;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.torbedex.behealth.R;
import com.torbedex.behealth.adapters.DialogListAdapter;
import com.torbedex.behealth.applicationModels.SingleChoiseModel;

import java.util.List;

/**
 * Builds a titled list dialog, one row per choice, and reports the position of the row tapped.
 */
public class SingleChoiseDialog {
    private onItemsSelected mListener = null;

    public AlertDialog dialog(Activity context, List<SingleChoiseModel> list, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setAdapter(new DialogListAdapter(context, R.layout.select_dialog_singlechoice, list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Callers set the listener after show(), so it is read at tap time.
                if (mListener != null)
                    mListener.onclick(which);
            }
        });
        return builder.create();
    }

    public void setOnClickListener(onItemsSelected onClickListener) {
        mListener = onClickListener;
    }

    public interface onItemsSelected {
        void onclick(int position);
    }
}
