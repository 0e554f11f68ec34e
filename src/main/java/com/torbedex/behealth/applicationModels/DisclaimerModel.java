/*
 * Bundles an icon value with a title and an info text, all set only through the constructor.
 */
package com.torbedex.behealth.applicationModels;

public class DisclaimerModel {
    private int icon;
    private String title, info;

    public DisclaimerModel(int icon, String title, String info) {
        this.icon = icon;
        this.title = title;
        this.info = info;
    }
}
