/*
 * Holds one medication entry: a long id, a name, a dosage with its unit, notes, and a time of day
 * kept as hour and minute. Every field is set once by the constructor and afterwards only read.
 */
package com.torbedex.behealth.applicationModels;

public class MedicationModel {
    private long id;
    private String name, unit, notes;
    /**
     * Hour and minute are stored as separate ints, and nothing here checks their ranges.
     */
    private int hour, minute, dosage;

    public MedicationModel(long id, String name, String unit, String notes, int hour, int minute, int dosage) {
        this.id = id;
        this.name = name;
        this.unit = unit;
        this.notes = notes;
        this.hour = hour;
        this.minute = minute;
        this.dosage = dosage;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getNotes() {
        return notes;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getDosage() {
        return dosage;
    }
}
