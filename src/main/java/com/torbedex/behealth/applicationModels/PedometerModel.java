package com.torbedex.behealth.applicationModels;

/**
 * One run. Distance is in metres; times are epoch milliseconds. The four-argument constructor
 * leaves calories at zero.
 */
public class PedometerModel {
    private long id, startTime, endTime;
    private float distance, calories;

    public PedometerModel(long id, float distance, long startTime, long endTime) {
        this.id = id;
        this.distance = distance;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public PedometerModel(long id, float distance, long startTime, long endTime, float calories) {
        this(id, distance, startTime, endTime);
        this.calories = calories;
    }

    public long getId() {
        return id;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * endTime - startTime in milliseconds. Negative for a run that has not ended (endTime 0).
     */
    public long getTimeDiffrent() {
        return endTime - startTime;
    }
}
