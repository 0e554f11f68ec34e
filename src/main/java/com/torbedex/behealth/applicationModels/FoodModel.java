/*
 * Data holder for one food entry, holding an id, a type, an icon, a name, calorie and
 * macronutrient values and a time as a long. The two filled constructors cover different fields.
 * The three-argument one sets only type, icon and name, and the full one sets everything except
 * the icon. Each therefore leaves the other's fields at 0 or null.
 */
package com.torbedex.behealth.applicationModels;

public class FoodModel {
   /**
    * Fields are package-private, so classes in this package can read and write them without the
    * setters.
    */
   int id, foodType, foodIcon;
    String foodName;
    float totalCalories,carbohydrates,fats,protens;
    long time;

    public FoodModel() {
    }

    public FoodModel(int foodType, int foodIcon, String foodName) {
        this.foodType = foodType;
        this.foodIcon = foodIcon;
        this.foodName = foodName;
    }

    /**
     * Parameter order differs from field order, because time comes between totalCalories and the
     * three macronutrients. A call like (1, 2, "x", 350f, t, 40f, 10f, 20f) stores carbohydrates
     * 40, fats 10 and protens 20.
     */
    public FoodModel(int id, int foodType, String foodName, float totalCalories, long time, float carbohydrates, float fats, float protens) {
        this.id = id;
        this.foodType = foodType;
        this.foodName = foodName;
        this.totalCalories = totalCalories;
        this.time = time;
        this.carbohydrates = carbohydrates;
        this.fats = fats;
        this.protens = protens;
    }

    public float getCarbohydrates() {
        return carbohydrates;
    }

    public void setCarbohydrates(float carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public float getFats() {
        return fats;
    }

    public void setFats(float fats) {
        this.fats = fats;
    }

    public float getProtens() {
        return protens;
    }

    public void setProtens(float protens) {
        this.protens = protens;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFoodType() {
        return foodType;
    }

    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    public int getFoodIcon() {
        return foodIcon;
    }

    public void setFoodIcon(int foodIcon) {
        this.foodIcon = foodIcon;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public float getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(float totalCalories) {
        this.totalCalories = totalCalories;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
