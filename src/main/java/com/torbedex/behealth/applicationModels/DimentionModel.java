package com.torbedex.behealth.applicationModels;

/**
 * A point on a chart canvas, in pixels.
 */
public class DimentionModel {
    private float x, y;

    public DimentionModel(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
