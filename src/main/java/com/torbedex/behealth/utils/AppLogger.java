/*
 * Logging hook whose log method discards both arguments, so every call does nothing.
 */
package com.torbedex.behealth.utils;

public class AppLogger {

	public static void log(String tag , String error)
    {
    }
}
