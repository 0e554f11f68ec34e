/*
 * Plain holder bundling totals of calories and minutes, a target in hours and the list of
 * ActivityModel entries behind them; it performs no checks or calculations.
 */
package com.torbedex.behealth.applicationModels;

import java.util.List;

public class ActivityProgressModel {
    private float totalCalorise;
    private int totalMinutes,targetHours;
    /**
     * Stored and returned by reference in the constructor, getter and setter. Changes made to the
     * list through one reference are therefore seen through every other.
     */
    private List<ActivityModel> activityModelList;

    public ActivityProgressModel() {
    }

    public ActivityProgressModel(float totalCalorise, int totalMinutes, int targetHours, List<ActivityModel> activityModelList) {
        this.totalCalorise = totalCalorise;
        this.totalMinutes = totalMinutes;
        this.targetHours = targetHours;
        this.activityModelList = activityModelList;
    }

    public float getTotalCalorise() {
        return totalCalorise;
    }

    public void setTotalCalorise(float totalCalorise) {
        this.totalCalorise = totalCalorise;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(int totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public int getTargetHours() {
        return targetHours;
    }

    public void setTargetHours(int targetHours) {
        this.targetHours = targetHours;
    }

    public List<ActivityModel> getActivityModelList() {
        return activityModelList;
    }

    public void setActivityModelList(List<ActivityModel> activityModelList) {
        this.activityModelList = activityModelList;
    }
}
