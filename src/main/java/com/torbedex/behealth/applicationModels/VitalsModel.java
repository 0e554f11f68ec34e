package com.torbedex.behealth.applicationModels;

/**
 * One heart rate, sugar rate, sleep duration (minutes) or weight record.
 */
public class VitalsModel {
    private int id;
    private long date, rate;

    public VitalsModel(int id, long date, long rate) {
        this.id = id;
        this.date = date;
        this.rate = rate;
    }

    public int getId() {
        return id;
    }

    public long getDate() {
        return date;
    }

    public long getRate() {
        return rate;
    }
}
