package com.torbedex.behealth.applicationModels;

/**
 * A catalogue row (from DefaultData) uses id as the list index and carries icon, colour, name and
 * kcal per hour. A stored row uses id as the row _id and position as the catalogue index; its icon,
 * colour and name are looked up from the catalogue by position.
 */
public class ActivityModel {
    private int id, position, icon, iconBackGroundColor, value, totalMinutes;
    private String name, notes;
    private float totalCalories;
    private long date;

    public ActivityModel(int id, int icon, int iconBackGroundColor, String name, int value) {
        this.id = id;
        this.icon = icon;
        this.iconBackGroundColor = iconBackGroundColor;
        this.name = name;
        this.value = value;
    }

    public ActivityModel(int id, int position, float totalCalories, int totalMinutes, long date, String notes) {
        this.id = id;
        this.position = position;
        this.totalCalories = totalCalories;
        this.totalMinutes = totalMinutes;
        this.date = date;
        this.notes = notes;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconBackGroundColor() {
        return iconBackGroundColor;
    }

    public String getName() {
        return name;
    }

    /**
     * Calories burned per hour for a catalogue row; 0 for a stored row.
     */
    public int getValue() {
        return value;
    }

    public float getTotalCalories() {
        return totalCalories;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }
}
