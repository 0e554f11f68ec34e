package com.torbedex.behealth.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public class FontClass {

    /**
     * Applies the app font to the toolbar's title. Call it after the title is set; a toolbar with
     * no title view showing that text is left unchanged.
     */
    public static void changeToolbarFont(Toolbar toolbar, Activity context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "jf_flat.otf");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView
                    && ((TextView) view).getText().toString().equals(String.valueOf(toolbar.getTitle()))) {
                ((TextView) view).setTypeface(typeface);
                break;
            }
        }
    }
}
