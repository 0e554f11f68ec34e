// Stand-in for the HorizontalCalendar library's listener: told which day of the strip was tapped.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    /** date is a copy of the tapped day; position is its index in the range, the first day being 0. */
    public abstract void onDateSelected(Calendar date, int position);
}
