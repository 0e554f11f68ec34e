/*
 * Checks the dashboard on the signed-up main screen: the summary cards, the weight line chart, the
 * distance bar chart and the add buttons. The screen is measured and laid out at 720 by 1280 so
 * its views have real sizes. The charts are then drawn onto bitmaps and tapped with single
 * touch-down events, at coordinates worked out from each chart's padding, gaps and value scale.
 * The opens helper turns a click into the started activity and builds it, so a test checks both
 * which screen a view asks for and that this screen stays open.
 */
package com.torbedex.behealth.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.ActivityActivity;
import com.torbedex.behealth.activities.dashboardSection.FoodActivity;
import com.torbedex.behealth.activities.dashboardSection.PedometerListActivity;
import com.torbedex.behealth.activities.dashboardSection.PedometerSessionActivity;
import com.torbedex.behealth.activities.dashboardSection.VitalsActivity;
import com.torbedex.behealth.activities.dashboardSection.WaterActivity;
import com.torbedex.behealth.activities.dashboardSection.WeightAddOrEditActivity;
import com.torbedex.behealth.activities.introSection.BaseActivity;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.myCustomViews.ChartBarView;
import com.torbedex.behealth.myCustomViews.ChartLineView;
import com.torbedex.behealth.myCustomViews.DashBoardMainView;
import com.torbedex.behealth.myCustomViews.LineChart;
import com.torbedex.behealth.utils.DateTimeFormating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

    private BaseActivity mainScreen() {
        BaseActivity base = MainScreenTest.signedUpMainScreen();
        View screen = base.getWindow().getDecorView();
        // Without a layout pass, views keep zero width and height, and Bitmap.createBitmap in draw
        // rejects a zero size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        return base;
    }

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void tap(View view, float x, float y) {
        // Sends only the down event, with zero down and event times; the charts under test are
        // expected to react to it alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Clicks the view and starts the screen it asks for, which must open; returns its class. */
    private static String opens(BaseActivity base, View view) throws Exception {
        view.performClick();
        Intent next = shadowOf(base).getNextStartedActivity();
        // Null means the click started nothing, as when a permission is missing.
        if (next == null) {
            return null;
        }
        // The target class is loaded by name from the intent and set up with that intent, so the
        // extras it needs are present.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        assertFalse(screen.isFinishing());
        return screen.getClass().getName();
    }

    @Test
    public void theCardsShowTodaysSumsAndOpenTheirAreas() throws Exception {
        DbHelper dbHelper = new DbHelper(RuntimeEnvironment.getApplication());
        long today = DateTimeFormating.getToday();
        // Today's water is 1000 plus 500, shown as "1.5"; the 700 dated yesterday must be left out
        // of the sum.
        dbHelper.addWater(1, 1000, today, System.currentTimeMillis());
        dbHelper.addWater(2, 500, today, System.currentTimeMillis());
        dbHelper.addWater(2, 700, today - DateUtils.DAY_IN_MILLIS, System.currentTimeMillis());
        dbHelper.addFood("Apple", 0, 95, 25, 0, 1, today);
        dbHelper.addActivity(3, 300, 30, today, "");
        BaseActivity base = mainScreen();

        int[] cards = {R.id.dbWater, R.id.dbFood, R.id.dbActivity, R.id.dbVital};
        // The vitals card has no stored data and so shows empty text.
        String[] sums = {"1.5", "95.0", "300.0", ""};
        Class<?>[] areas = {WaterActivity.class, FoodActivity.class, ActivityActivity.class, VitalsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            View card = base.findViewById(cards[i]);
            assertEquals(sums[i], ((TextView) card.findViewById(R.id.cardMeasure)).getText().toString());
            assertEquals(areas[i].getName(), opens(base, card.findViewById(R.id.rootLayout)));
        }
    }

    @Test
    public void aCardTakesItsIconAndBackgroundDrawablesFromXml() {
        // Builds the card from XML-style attributes alone, under AppTheme, then checks that both
        // drawables come from the referenced resource ids.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.iconSrc, "@drawable/signal_full")
                .addAttribute(R.attr.iconBgColor, "@drawable/signal_none").build();
        ImageView icon = new DashBoardMainView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), attrs).findViewById(R.id.cardIcon);
        assertEquals(R.drawable.signal_full, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.signal_none, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theChartsShowStoredDataAndTheValueOfATappedPoint() {
        DbHelper dbHelper = new DbHelper(RuntimeEnvironment.getApplication());
        // Six weights, 60 to 65, all dated today, and two pedometer runs of 1200 and 3400 metres.
        for (int weight = 60; weight <= 65; weight++) {
            dbHelper.addWeight(DateTimeFormating.getToday(), weight);
        }
        for (float metres : new float[]{1200, 3400}) {
            dbHelper.endPedometer(dbHelper.startPedometer(), metres, 80);
        }
        BaseActivity base = mainScreen();
        float padding = LineChart.convertDpToPixel(12, base);

        // The line chart holds the last five weights, 61 to 65, oldest first.
        ChartLineView line = base.findViewById(R.id.chartLine);
        line.setBackgroundColor(Color.WHITE);
        draw(line);
        assertEquals(1, line.getChildCount());
        View lineChart = line.getCanvas();
        draw(lineChart);
        // plot is the height left after padding on both sides and 12 more pixels; a value v sits
        // at plot - plot * v / (max + 10), so with max 65 and plot 750, the value 61 sits at 750 -
        // 610 = 140.
        float plot = lineChart.getHeight() - (padding * 2 + 12);
        // An x equal to the padding hits the first of the five points.
        tap(lineChart, padding, plot - plot * 61 / (65 + 10));
        assertEquals(View.VISIBLE, line.getBox().getVisibility());
        assertEquals("61", line.getBox().getText().toString());
        // A tap on the last point reports it alone, with no miss for each point before it.
        final List<String> reports = new ArrayList<>();
        ((LineChart) lineChart).setOnClickListener((x, y, value) -> reports.add(value));
        // The fifth point sits four fifths of the way across the inner width; with 500 pixels
        // inside the padding, that is padding + 400.
        tap(lineChart, padding + 4 * (lineChart.getWidth() - 2 * padding) / 5, plot - plot * 65 / (65 + 10));
        assertEquals(Arrays.asList("65"), reports);

        // The bar chart holds the runs' distances; tap the middle of the second bar.
        ChartBarView bars = base.findViewById(R.id.barLine);
        View barChart = bars.getCanvas();
        draw(barChart);
        float gap = LineChart.convertDpToPixel(5, base);
        // The two bars share the inner width less two gaps, so the second bar's middle is at gap *
        // 2 + barSize * 1.5; the y is two pixels above the bottom edge of the plot.
        float barSize = (barChart.getWidth() - padding * 2 - 2 * gap) / 2;
        tap(barChart, gap * 2 + barSize * 1.5f, barChart.getHeight() - (padding * 2 + 4) - 2);
        assertEquals(View.VISIBLE, bars.getBox().getVisibility());
        assertEquals("3400", bars.getBox().getText().toString());
        // The weight update label shows today's date, the date every stored weight carries.
        assertEquals(DateTimeFormating.dateFormating(DateTimeFormating.getToday()),
                ((TextView) base.findViewById(R.id.tvLastUpdateWeight)).getText().toString());
    }

    @Test
    public void theAddButtonsOpenTheirScreens() throws Exception {
        BaseActivity base = mainScreen();
        // Each add view and the pedometer card must open its own screen.
        assertEquals(WeightAddOrEditActivity.class.getName(), opens(base, base.findViewById(R.id.ivAddNewWeight)));
        assertEquals(PedometerSessionActivity.class.getName(), opens(base, base.findViewById(R.id.ivAddNewPedometer)));
        assertEquals(PedometerListActivity.class.getName(), opens(base, base.findViewById(R.id.pedometer)));

        // Without the location permission the main screen asks for it, and no session opens.
        shadowOf(base.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A fresh activity is built after the permission is denied, and the request is checked
        // right after its setup.
        BaseActivity asking = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertTrue(Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Clears whatever the new activity started during setup, so the null below reflects only
        // the click.
        shadowOf(asking).getNextStartedActivity();
        assertNull(opens(asking, asking.findViewById(R.id.ivAddNewPedometer)));
        assertEquals("Permission Required ", ShadowToast.getTextOfLatestToast());
    }
}
