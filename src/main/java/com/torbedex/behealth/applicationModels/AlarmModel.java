/*
 * Data holder for one alarm: its id, a time of day as hours and minutes, two node values, an
 * enabled flag, a repeat array, an interval and an alert string. No empty constructor exists, so
 * every value is set through the full constructor.
 */
package com.torbedex.behealth.applicationModels;

public class AlarmModel {


    long id;
    /**
     * enabled is an int rather than a boolean, so callers compare it to a number. Nothing here
     * limits hours or minutes to a valid clock range.
     */
    int hours, minutes, primaryNode,foreignNode,enabled;
    /**
     * The array is kept by reference in the constructor, getter and setter, so editing the
     * returned array changes this alarm's repeat setting too.
     */
    int[]  repeatMode;
    int interval;
    String alert;

    public AlarmModel(long id, int hours, int minutes, int primaryNode, int foreignNode, int enabled, int[] repeatMode, int interval, String alert) {
        this.id = id;
        this.hours = hours;
        this.minutes = minutes;
        this.primaryNode = primaryNode;
        this.foreignNode = foreignNode;
        this.enabled = enabled;
        this.repeatMode = repeatMode;
        this.interval = interval;
        this.alert = alert;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }



    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getPrimaryNode() {
        return primaryNode;
    }

    public void setPrimaryNode(int primaryNode) {
        this.primaryNode = primaryNode;
    }

    public int getForeignNode() {
        return foreignNode;
    }

    public void setForeignNode(int foreignNode) {
        this.foreignNode = foreignNode;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int[] getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int[] repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }
}
