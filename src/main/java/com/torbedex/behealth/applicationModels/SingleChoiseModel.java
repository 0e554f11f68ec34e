/*
 * Describes one row of a single-choice list: a title, an icon and the colour drawn behind the
 * icon. The two-argument constructor delegates to the three-argument one, so every instance has
 * all three fields set.
 */
package com.torbedex.behealth.applicationModels;

import android.graphics.Color;

public class SingleChoiseModel {
    private String title;
    private int icon, backGroundIcon;

    public SingleChoiseModel(String title, int icon, int backGroundIcon) {
        this.title = title;
        this.icon = icon;
        this.backGroundIcon = backGroundIcon;
    }

    /**
     * The icon background defaults to Color.WHITE, as the settings lists pass.
     */
    public SingleChoiseModel(String title, int icon) {
        this(title, icon, Color.WHITE);
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getBackGroundIcon() {
        return backGroundIcon;
    }
}
