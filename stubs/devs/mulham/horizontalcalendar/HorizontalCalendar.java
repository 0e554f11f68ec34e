// Stand-in for the HorizontalCalendar library: fills the view with the given id with one tappable cell a day of the range.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

public class HorizontalCalendar {

    private static final int SELECTED = Color.rgb(2, 136, 209);

    private final List<Calendar> days = new ArrayList<>();
    private final List<TextView> cells = new ArrayList<>();
    private HorizontalCalendarListener calendarListener;

    private HorizontalCalendar(Builder builder) {
        // Any ViewGroup with this id is filled with a row of TextViews; the library instead
        // expects a HorizontalCalendarView there.
        final ViewGroup container = builder.activity.findViewById(builder.viewId);
        LinearLayout row = new LinearLayout(builder.activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row);

        int cellWidth = builder.activity.getResources().getDisplayMetrics().widthPixels / builder.datesOnScreen;
        // Shows weekday and day number only; the library's default cell also shows the month above
        // them.
        SimpleDateFormat format = new SimpleDateFormat("EEE\ndd", Locale.getDefault());
        Calendar day = (Calendar) builder.start.clone();
        Calendar today = Calendar.getInstance();
        int todayPosition = 0;
        while (day.before(builder.end) || isSameDay(day, builder.end)) {
            final int position = days.size();
            if (isSameDay(day, today))
                todayPosition = position;
            days.add((Calendar) day.clone());
            TextView cell = new TextView(builder.activity);
            cell.setLayoutParams(new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.setGravity(Gravity.CENTER);
            cell.setText(format.format(day.getTime()));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only recolours the cells; the library also scrolls the tapped day to the
                    // centre of the strip.
                    select(position);
                    if (calendarListener != null)
                        calendarListener.onDateSelected((Calendar) days.get(position).clone(), position);
                }
            });
            cells.add(cell);
            row.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        select(todayPosition);
        final int scrollX = Math.max(0, (todayPosition - builder.datesOnScreen / 2) * cellWidth);
        container.post(new Runnable() {
            @Override
            public void run() {
                container.scrollTo(scrollX, 0);
            }
        });
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private void select(int position) {
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setBackgroundColor(i == position ? SELECTED : Color.WHITE);
            cells.get(i).setTextColor(i == position ? Color.WHITE : Color.BLACK);
        }
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    public static class Builder {
        private final Activity activity;
        private final int viewId;
        private Calendar start;
        private Calendar end;
        private int datesOnScreen = 5;

        /** viewId is a ViewGroup in the activity's layout, such as a HorizontalScrollView. */
        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder datesNumberOnScreen(int datesOnScreen) {
            this.datesOnScreen = datesOnScreen;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
