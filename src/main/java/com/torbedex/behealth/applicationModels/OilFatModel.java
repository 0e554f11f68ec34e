/*
 * Holds the figures of one oil or fat: its name plus calories, total fats and saturated fats as
 * floats. All are fixed at construction and exposed through read-only getters.
 */
package com.torbedex.behealth.applicationModels;

public class OilFatModel {
    private String name;
    private float calories, fats, saturated;

    public OilFatModel(String name, float calories, float fats, float saturated) {
        this.name = name;
        this.calories = calories;
        this.fats = fats;
        this.saturated = saturated;
    }

    public String getName() {
        return name;
    }

    public float getCalories() {
        return calories;
    }

    public float getFats() {
        return fats;
    }

    public float getSaturated() {
        return saturated;
    }
}
