/*
 * Pairs an icon resource id, a title and a colour value with a Class stored as targetActivity. The
 * no-argument constructor leaves the ints at 0 and the references null.
 */
package com.torbedex.behealth.applicationModels;

public class CalculationModel {
    private int iconResourse;
    private String title;
    private int color;
    /**
     * Uses the raw Class type, so any class can be stored and nothing checks that it is an
     * Activity. Unlike the other fields, this one is package-private.
     */
    Class targetActivity;

    public CalculationModel() {
    }

    public CalculationModel(int iconResourse, String title, int color,Class targetActivity) {
        this.iconResourse = iconResourse;
        this.title = title;
        this.color = color;
        this.targetActivity = targetActivity;
    }

    public Class getTargetActivity() {
        return targetActivity;
    }

    public void setTargetActivity(Class targetActivity) {
        this.targetActivity = targetActivity;
    }

    public int getIconResourse() {
        return iconResourse;
    }

    public void setIconResourse(int iconResourse) {
        this.iconResourse = iconResourse;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
