/*
 * Static helpers that turn epoch milliseconds, hour-minute pairs and durations into display
 * strings using the default locale and time zone. Several methods compute local midnight of the
 * current day the same way getToday does.
 */
package com.torbedex.behealth.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torbedex.behealth.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeFormating {

	public static String dateFormating(Long date) {

		Calendar today = Calendar.getInstance();
		today.set(Calendar.MILLISECOND, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.HOUR_OF_DAY, 0);

		SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
		String DateToStr = df.format(date);
		
		// Only an exact match with today's midnight becomes "Today"; any other time today, such as
		// 14:00, still gets the full date.
		if(date == today.getTimeInMillis()){
			DateToStr = "Today" ;
		} 

		return DateToStr;
	}
	
	
	public static String dateFormatingShort(Long date) {

		Calendar today = Calendar.getInstance();
		today.set(Calendar.MILLISECOND, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.HOUR_OF_DAY, 0);
		

		// Day and month name without a year, e.g. 05 March in an English locale.
		SimpleDateFormat df = new SimpleDateFormat("dd MMMM", Locale.getDefault());
		return df.format(date);

	}
	

	public static String timeFormating(Long date) {

		return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
	}
	
	public static String timeFormattingFromHoureAndMinute(int [] value){
		Calendar calendar = Calendar.getInstance();
		// value must hold at least two entries, hour of day then minute; the date stays today and
		// the short style hides seconds.
		calendar.set(Calendar.HOUR_OF_DAY, value[0]);
		calendar.set(Calendar.MINUTE, value[1]);
		 return DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar.getTimeInMillis());
	}
	

	public static long getToday() {

		Calendar today = Calendar.getInstance();
		today.set(Calendar.MILLISECOND, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.HOUR_OF_DAY, 0);


		return today.getTimeInMillis();
	}

	public static String minutesFormatting(Context context,int minutes) {

		int hours = minutes / 60;
		// Splits into whole hours and leftover minutes: 135 gives 2 and 15.
		int minute = minutes - hours * 60;

		return String.format("%d %s %d %s",
				hours, context.getString(R.string.hours),
				minute, context.getString(R.string.unit_time_minute_long));

	}
	
	@SuppressLint("DefaultLocale")
	public static String timeSpanFormatting(long different) {

		long secondsInMilli = 1000;
		long minutesInMilli = secondsInMilli * 60;
		long hoursInMilli = minutesInMilli * 60;
		long daysInMilli = hoursInMilli * 24;

		// Days are removed but not printed, so hours wrap at 24: 90061000 ms is 1 day 1 h 1 min 1
		// s and prints 01:01:01.
		long elapsedDays = different / daysInMilli;
		different = different % daysInMilli;

		long elapsedHours = different / hoursInMilli;
		different = different % hoursInMilli;

		long elapsedMinutes = different / minutesInMilli;
		different = different % minutesInMilli;

		long elapsedSeconds = different / secondsInMilli;

		return String.format("%02d:%02d:%02d", elapsedHours, elapsedMinutes,
				elapsedSeconds);
	}
	

}
