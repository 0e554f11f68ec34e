/*
 * Holds one water entry. The two- and three-argument constructors build an entry from icon and
 * name, optionally with a volume. The six-argument form also carries the id, date and time of a
 * stored entry.
 */
package com.torbedex.behealth.applicationModels;

/**
 * Volume is in millilitres. Constructors that skip id, volume, date or time leave them at zero.
 */
public class WaterModel {
    private int id, icon;
    private String name;
    private float volume;
    private long date, time;

    public WaterModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public WaterModel(int icon, String name, float volume) {
        this.icon = icon;
        this.name = name;
        this.volume = volume;
    }

    public WaterModel(int id, int icon, String name, float volume, long date, long time) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.volume = volume;
        this.date = date;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Returns the time given to the six-argument constructor, and 0 for entries built any other
     * way.
     */
    public long getTime() {
        return time;
    }
}
