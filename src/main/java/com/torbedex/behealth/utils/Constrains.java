/*
 * Integer codes for alarm modes and alarm categories, plus an ID and a broadcast action string for
 * the pedometer service.
 */
package com.torbedex.behealth.utils;

public class Constrains {
	public static final int ALARM_MODE_EVERYDAY = 512;
	public static final int ALARM_MODE_CUSTOM = 513;
	public static final int ALARM_PRIMARY_MEAL = 1000;
	/**
	 * The four meal sub-codes 1001 to 1004 sit directly after ALARM_PRIMARY_MEAL, within its
	 * thousand.
	 */
	public static final int ALARM_FORIEGN_MEAL_BEAKFAST = 1001;
	public static final int ALARM_FORIEGN_MEAL_LAUNCH = 1002;
	public static final int ALARM_FORIEGN_MEAL_SNACKS = 1003;
	public static final int ALARM_FORIEGN_MEAL_DINNER = 1004;

	public static final int ALARM_PRIMARY_MEDICAL = 2000;

	public static final int ALARM_PRIMARY_WEIGHT = 3000;

	
	public static final int ALARM_PRIMARY_WATER = 4000;

	public static final int ALARM_PRIMARY_MOTIVATION = 5000;

	public static final int PEDOMETER_SERVICE_ID = 256;
	public static final String PEDOMETERBROADCAST = "PedometerBroadCast";
}
