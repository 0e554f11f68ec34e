/*
 * Static unit conversions for weight, liquid volume and length, computed in double and narrowed to
 * float.
 */
package com.torbedex.behealth.utils;

public class UnitsTransfer {
	public static float lbTokg(final float lb) {
		return (float) (lb * 0.45359237);
	}

	public static float kgToLb(final float kg) {
		return (float) (kg * 2.20462262);
	}
	public static float litreToFloz(final float littre) {
		return (float) (littre * 33.8140227);
	}
	public static float flozToLitre(final float oz) {
		return (float) (oz * 0.0295735296);
	}
	
	/**
	 * Only inches to centimetres; there is no reverse here.
	 */
	public static float incTocm(final float inc) {
		return (float) (inc * 2.54);
	}
}
