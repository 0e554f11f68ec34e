/*
 * Holds one chart entry: an integer value and the text label shown for it, both fixed at
 * construction.
 */
package com.torbedex.behealth.applicationModels;

public class ChartsModel {
    private int value;
    private String label;

    public ChartsModel(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
