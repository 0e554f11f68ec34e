/*
 * Data holder for one food's nutrient figures: a name, a serving size with its unit string, and
 * energy, protenis, carbohydrates, calcuium, iron and fat as floats. Only the constructor and the
 * setters assign them, and nothing converts units or validates values.
 */
package com.torbedex.behealth.applicationModels;

public class NutrientContentModel {
    private String name;
    /**
     * Unlike name, these fields are package-private and can be changed directly from this package,
     * bypassing the setters.
     */
    float servingSize, energy, protenis, carbohydrates, calcuium, iron, fat;
    String sizeUnit;

    /**
     * Leaves every float at 0 and both strings null until the setters run.
     */
    public NutrientContentModel() {
    }

    /**
     * sizeUnit is third here although it is declared after the floats. The arguments run name,
     * serving size, unit, then energy, protenis, carbohydrates, calcuium, iron and fat, in that
     * order.
     */
    public NutrientContentModel(String name, float servingSize, String sizeUnit, float energy, float protenis, float carbohydrates, float calcuium, float iron, float fat) {
        this.name = name;
        this.servingSize = servingSize;
        this.sizeUnit = sizeUnit;
        this.energy = energy;
        this.protenis = protenis;
        this.carbohydrates = carbohydrates;
        this.calcuium = calcuium;
        this.iron = iron;
        this.fat = fat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getServingSize() {
        return servingSize;
    }

    public void setServingSize(float servingSize) {
        this.servingSize = servingSize;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    public void setSizeUnit(String sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public float getEnergy() {
        return energy;
    }

    public void setEnergy(float energy) {
        this.energy = energy;
    }

    public float getProtenis() {
        return protenis;
    }

    public void setProtenis(float protenis) {
        this.protenis = protenis;
    }

    public float getCarbohydrates() {
        return carbohydrates;
    }

    public void setCarbohydrates(float carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public float getCalcuium() {
        return calcuium;
    }

    public void setCalcuium(float calcuium) {
        this.calcuium = calcuium;
    }

    public float getIron() {
        return iron;
    }

    public void setIron(float iron) {
        this.iron = iron;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }
}
