package com.torbedex.behealth.layers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.torbedex.behealth.R;

/**
 * Asks for a custom amount of water and reports it in millilitres when Ok is pressed; an empty
 * field reports nothing.
 */
public class CustomLevelDialog {
    private onItemsSelected mListener = null;

    public AlertDialog dialog(Activity context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.custom_level);
        View body = context.getLayoutInflater().inflate(R.layout.custom_level_dialog, null);
        final EditText etCustomLevel = body.findViewById(R.id.etCustomLevel);
        builder.setView(body);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String value = etCustomLevel.getText().toString();
                // The listener is set after show(), so it is read here, when Ok is pressed.
                if (!value.isEmpty() && mListener != null)
                    mListener.onclick(Integer.parseInt(value));
            }
        });
        return builder.create();
    }

    public void setOnClickListener(onItemsSelected onClickListener) {
        mListener = onClickListener;
    }

    public interface onItemsSelected {
        void onclick(int value);
    }
}
