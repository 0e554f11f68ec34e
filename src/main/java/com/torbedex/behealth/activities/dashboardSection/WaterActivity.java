/*
 * Tracks daily water intake against a goal and draws it as a wave fill level. onCreate builds the
 * date strip, the row of preset volume buttons and the wave view, then bind and init load the goal
 * and today's total. Tapping a preset or entering a custom amount stores a record for selectedDay
 * and updates the total in place. Picking a date in the strip or the date picker, or returning to
 * the screen, reloads the total through dateChanged. The shared fields are selectedDay (midnight
 * millis), goalWater (litres), totalDrinkedWater (millilitres) and totalPercent. initwaving must
 * run before init, because init writes to loadingView.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.goalsSection.GoalWaterActivity;
import com.torbedex.behealth.applicationModels.WaterModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.CustomLevelDialog;
import com.torbedex.behealth.layers.DefaultData;
import com.torbedex.behealth.layers.Equations;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

public class WaterActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    View btnCustomLevel;
    /**
     * Goal and ideal values are litres and are multiplied by 1000 before being compared with
     * totalDrinkedWater, which is summed in millilitres.
     */
    float idealWater, goalWater, totalDrinkedWater;
    List<WaterModel> list;
    WaveLoadingView loadingView;
    DbHelper dbHelper;
    /**
     * Midnight timestamp of the viewed day; new records are stored under it and sums are queried
     * by it.
     */
    long selectedDay;
    View viewAddGoal;
    TextView tvIdealIntake, tvGoalIntake, tvDate, tvInfoLine1, tvInfoLine2;
    /**
     * Whole-number percentage of the goal reached, truncated by an int cast and fed to the wave
     * view.
     */
    int totalPercent = 0;
    PrefManger perfManger;
    String waterMsg = "drank 0.9 of 9 litre Today";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_water);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        perfManger = new PrefManger(this);
        dbHelper = new DbHelper(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.water_intake));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        FontClass.changeToolbarFont(toolbar, this);

        initCalender();
        initBottom();
        initwaving();
        bind();
        init();
    }

    private void bind() {
        tvGoalIntake = findViewById(R.id.tvGoalIntake);
        viewAddGoal = findViewById(R.id.viewAddGoal);
        tvIdealIntake = findViewById(R.id.tvIdealIntake);
        tvDate = findViewById(R.id.tvDate);
        // A stored value of -1 means no goal has been saved yet; init replaces it with the ideal
        // intake.
        goalWater = perfManger.getTargerWater();
        idealWater = Equations.getIdealIntake(perfManger.getUserWeight());
        selectedDay = DateTimeFormating.getToday();
        tvInfoLine1 = findViewById(R.id.tvInfoLine1);
        tvInfoLine2 = findViewById(R.id.tvInfoLine2);
        btnCustomLevel = findViewById(R.id.btnCustomLevel);
        btnCustomLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is attached after show; it receives the chosen amount in
                // millilitres and records it for selectedDay.
                CustomLevelDialog choiseDialog = new CustomLevelDialog();
                AlertDialog dialog = choiseDialog.dialog(WaterActivity.this);
                dialog.show();
                choiseDialog.setOnClickListener(new CustomLevelDialog.onItemsSelected() {
                    @Override
                    public void onclick(int waterML) {
                        insertCustomWaterInDb(waterML);
                    }
                });
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void init() {

        idealWater = Equations.getIdealIntake(perfManger.getUserWeight());
        selectedDay = DateTimeFormating.getToday();
        tvDate.setText(DateTimeFormating.dateFormating(selectedDay));

        tvIdealIntake.setText(String.format("%s %s", idealWater, getResources().getString(R.string.unit_volume_litre_long)));
        // If no goal is saved, the ideal intake becomes the stored goal and is read back, so later
        // visits skip this branch.
        if (goalWater == -1) {
            perfManger.setTargetWater(idealWater);
            goalWater = perfManger.getTargerWater();
        }
        tvGoalIntake.setText(String.format("%s %s", goalWater, getResources().getString(R.string.unit_volume_litre_long)));
        //calculate totalDrinkedWater
        Calendar today = Calendar.getInstance();
        // Clearing the time down to midnight makes the key match the day stamp that records are
        // saved with.
        today.set(Calendar.MILLISECOND, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.HOUR_OF_DAY, 0);
        selectedDay = today.getTimeInMillis();
        totalDrinkedWater = dbHelper.getTodayWaterSum(today.getTimeInMillis());
        // Example: 750 ml drunk with a 2.5 L goal gives 750 * 100 / 2500 = 30.
        totalPercent = (int) (totalDrinkedWater * 100 / (goalWater * 1000));
        Log.e("WaterSum", totalPercent + " // " + totalDrinkedWater);
        //set water left
        float remain = goalWater * 1000 - totalDrinkedWater;
        tvInfoLine1.setText(String.format("%.2f %s", remain / 1000, getResources().getString(R.string.water_info_line1)));

        //setWaterDrunk
        tvInfoLine2.setText(String.format("%s %.2f %s", getResources().getString(R.string.water_info_line2), totalDrinkedWater / 1000, getResources().getString(R.string.unit_volume_litre_long)));


        loadingView.setProgressValue(totalPercent);

        viewAddGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 7291 is the one onActivityResult checks before recreating the
                // screen.
                startActivityForResult(new Intent(WaterActivity.this, GoalWaterActivity.class), 7291);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // recreate runs onCreate again, so a newly saved goal is reread from preferences and every
        // label is rebuilt.
        if (requestCode == 7291 && resultCode == RESULT_OK)
            recreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the sum for selectedDay, so totals reflect any edits or deletions made on the
        // detail screens; goalWater is not reread here.
        dateChanged(selectedDay);
        AppLogger.log("Waater", "onResume");
    }

    private void initwaving() {
        loadingView = findViewById(R.id.contarinser);
        loadingView.setShapeType(WaveLoadingView.ShapeType.RECTANGLE);
        // totalPercent is still 0 at this point; the real level is set later by init and
        // dateChanged.
        loadingView.setProgressValue(totalPercent);
        loadingView.setBorderWidth(0f);
        loadingView.setAmplitudeRatio(60);
        loadingView.setWaveColor(Color.CYAN);
        loadingView.setWaveBgColor(Color.WHITE);
        loadingView.setBorderColor(Color.GREEN);
        loadingView.setAnimDuration(1000);
        loadingView.startAnimation();
    }

    private void initBottom() {

        int[] waterRaw = {0};
        list = DefaultData.getWaterVolumeList(this);
        LinearLayout linearLayout = findViewById(R.id.ll);
        // Starts at 1, so list index 0 gets no button; insertCustomWaterInDb stores custom amounts
        // under index 0.
        for (int i = 1; i < list.size(); i++) {
            final LinearLayout linearLayoutContainer = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayoutContainer.setPadding(5, 5, 5, 5);
            layoutParams.setMargins(5, 5, 5, 5);

            linearLayoutContainer.setOrientation(LinearLayout.VERTICAL);
            linearLayoutContainer.setGravity(Gravity.CENTER);
            linearLayoutContainer.setLayoutParams(layoutParams);
            linearLayoutContainer.setBackgroundResource(R.drawable.draw_background_water_fixed);
            ImageView imgView = new ImageView(this);
            LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imgView.setImageResource(list.get(i).getIcon());
            imgView.setLayoutParams(lpImage);
            // the view id is the index of the volume in the list
            linearLayoutContainer.setId(i);
            linearLayoutContainer.setClickable(true);
            linearLayoutContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insertWaterInDb(v.getId());
                }
            });
            TextView textView = new TextView(this);
            // The font is loaded from assets again for each text view on every pass of the loop.
            textView.setTypeface(Typeface.createFromAsset(this.getAssets(), "jf_flat.otf"));
            textView.setText(list.get(i).getName());

            FrameLayout.LayoutParams lpText = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            textView.setTextColor(Color.WHITE);
            textView.setLayoutParams(lpText);
            TextView textViewVolume = new TextView(this);
            textViewVolume.setTypeface(Typeface.createFromAsset(this.getAssets(), "jf_flat.otf"));
            textViewVolume.setText(String.format("%s %s", list.get(i).getVolume(), getResources().getString(R.string.unit_volume_mille_short)));
            FrameLayout.LayoutParams lpText2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            textViewVolume.setTextColor(Color.WHITE);
            textViewVolume.setLayoutParams(lpText2);
            // white separator line between items
            View view = new View(this);
            // getDpToPixels converts dp to pixels, so this line is 1 dp wide.
            view.setLayoutParams(new LinearLayout.LayoutParams(getDpToPixels(1), LinearLayout.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(Color.WHITE);
            linearLayoutContainer.addView(imgView);
            linearLayoutContainer.addView(textView);
            linearLayoutContainer.addView(textViewVolume);
            linearLayout.addView(linearLayoutContainer);

            // A separator is added after every item, including the last one.
            linearLayout.addView(view);

        }
    }


    @SuppressLint("DefaultLocale")
    private void insertWaterInDb(int id) {
        Calendar time = Calendar.getInstance();
        dbHelper.addWater(id, list.get(id).getVolume(), selectedDay, time.getTimeInMillis());
        totalDrinkedWater = totalDrinkedWater + list.get(id).getVolume();
        totalPercent = (int) (totalDrinkedWater * 100 / (goalWater * 1000));
        loadingView.setProgressValue(totalPercent);
        //set water left
        float remain = goalWater * 1000 - totalDrinkedWater;
        tvInfoLine1.setText(String.format("%.2f %s", remain / 1000, getResources().getString(R.string.water_info_line1)));

        //setWaterDrunk
        tvInfoLine2.setText(String.format("%s %.2f %s", getResources().getString(R.string.water_info_line2), totalDrinkedWater / 1000, getResources().getString(R.string.unit_volume_litre_long)));
    }

    @SuppressLint("DefaultLocale")
    private void insertCustomWaterInDb(int waterML) {
        Calendar time = Calendar.getInstance();
        // Custom amounts are recorded with index 0 and the entered millilitres, under the same day
        // key as the presets.
        dbHelper.addWater(0, waterML, selectedDay, time.getTimeInMillis());
        totalDrinkedWater = totalDrinkedWater + waterML;
        totalPercent = (int) (totalDrinkedWater * 100 / (goalWater * 1000));
        loadingView.setProgressValue(totalPercent);
        //set water left
        float remain = goalWater * 1000 - totalDrinkedWater;
        tvInfoLine1.setText(String.format("%.2f %s", remain / 1000, getResources().getString(R.string.water_info_line1)));

        //setWaterDrunk
        tvInfoLine2.setText(String.format("%s %.2f %s", getResources().getString(R.string.water_info_line2), totalDrinkedWater / 1000, getResources().getString(R.string.unit_volume_litre_long)));
    }

    // create a method to do the dp to pixel conversion
    private int getDpToPixels(int sizeDP) {
        Resources r = WaterActivity.this.getResources();
        float px = sizeDP * (r.getDisplayMetrics().density);
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.625, one dp gives
        // 3.125, which becomes 3.
        return (int) (px + 0.5f);  // integer is required
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calender_edit, menu);
        MenuItem calenderItem = menu.findItem(R.id.calender);
        MenuItem editItem = menu.findItem(R.id.edit);

        editItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Opens the entry list for the day currently shown, passing its midnight timestamp
                // as the extra "selectedDay".
                Intent intent = new Intent(WaterActivity.this, WaterDetailsForDayActivity.class);
                intent.putExtra("selectedDay", selectedDay);
                startActivity(intent);
                return true;
            }
        });
        calenderItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                // The activity itself is the listener, so the chosen date arrives in onDateSet;
                // the dialog always opens on today's date.
                DatePickerDialog dialog = new DatePickerDialog(WaterActivity.this, WaterActivity.this,
                        mYear, mMonth, mDay);
                dialog.show();
                return false;
            }
        });
        return true;
    }

    private void initCalender() {
        /* starts 5 months before now */
        Calendar startDate = Calendar.getInstance();
        // The strip covers five months on either side of today and shows five dates at a time.
        startDate.add(Calendar.MONTH, -5);

        /* ends 5 months after now */
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 5);
        HorizontalCalendar horizontalCalendar = new HorizontalCalendar.Builder(this, R.id.calendarView)
                .range(startDate, endDate)
                .datesNumberOnScreen(5)
                .build();

        horizontalCalendar.setCalendarListener(new HorizontalCalendarListener() {
            @Override
            public void onDateSelected(Calendar date, int position) {
                // The date is truncated to midnight so that it matches the day stamp used when
                // records were saved.
                date.set(Calendar.MILLISECOND, 0);
                date.set(Calendar.SECOND, 0);
                date.set(Calendar.MINUTE, 0);
                date.set(Calendar.HOUR_OF_DAY, 0);
                dateChanged(date.getTimeInMillis());
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void dateChanged(long timeInMillis) {
        // Recomputes everything from the database sum for the given day using the current
        // goalWater, then refreshes the wave, the date label and both info lines.
        selectedDay = timeInMillis;
        totalDrinkedWater = dbHelper.getTodayWaterSum(selectedDay);
        totalPercent = (int) (totalDrinkedWater * 100 / (goalWater * 1000));
        loadingView.setProgressValue(totalPercent);
        tvDate.setText(DateTimeFormating.dateFormating(selectedDay));
        float remain = goalWater * 1000 - totalDrinkedWater;
        tvInfoLine1.setText(String.format("%.2f %s", remain / 1000, getResources().getString(R.string.water_info_line1)));

        //setWaterDrunk
        tvInfoLine2.setText(String.format("%s %.2f %s", getResources().getString(R.string.water_info_line2), totalDrinkedWater / 1000, getResources().getString(R.string.unit_volume_litre_long)));

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker months are zero-based, as Calendar expects; the six-argument set clears
        // hours, minutes and seconds, but milliseconds must still be cleared separately.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        selectedDay = calendar.getTimeInMillis();
        dateChanged(calendar.getTimeInMillis());
    }
}
