/*
 * Lets the user record a body weight for a chosen day by scrolling a horizontal ruler, with a card
 * of body figures that recomputes as the ruler moves. onCreate sets up the toolbar and reads the
 * "action" extra; bind then looks up the views and helpers, and init fills the fields and attaches
 * the scroll listener. Ruler moves update the shared weight field, and the calendar menu item
 * replaces the shared date through onDateSet. The save menu item reads both fields to write a
 * record through DbHelper, and refuses while weight is still 0.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.Equations;
import com.torbedex.behealth.layers.MyAmimatorClass;
import com.torbedex.behealth.myCustomViews.CustomHorizontalScrollView;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;

import java.util.Calendar;

public class WeightAddOrEditActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    Toolbar toolbar;

    private int action;//0=add, anything else=edit

    //TextViews
    TextView tvDate, tvBmi, tvIdealWeight, tvBodyFat, tvGoalWeight;

    //EditText
    EditText etCurrentWeight, etLastSession;

    //CustomHorizontalScrollView
    CustomHorizontalScrollView scrollView;

    PrefManger prefManger;
    //currentWeight
    int weight = 0;
    //lastSessionWeight
    int lastSessionWeight;

    /**
     * Timestamp in milliseconds of the day the weight is saved against; it starts as today in bind
     * and is replaced in onDateSet.
     */
    long date;
    DbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout is styled with it.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_weight_add_or_edit);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A missing "action" extra gives -1, which the save handler routes to the edit branch
        // rather than the add branch.
        action = getIntent().getIntExtra("action", -1);

        // bind must run before init, which reads the views and helpers that bind assigns.
        bind();
        init();
    }

    private void bind() {
        prefManger = new PrefManger(this);
        date = DateTimeFormating.getToday();
        dbHelper = new DbHelper(this);
        scrollView = findViewById(R.id.myview);
        etCurrentWeight = findViewById(R.id.etCurrentWeight);
        etLastSession = findViewById(R.id.etLastSessoin);
        tvDate = findViewById(R.id.tvDate);
        tvBmi = findViewById(R.id.tvBmi);
        tvIdealWeight = findViewById(R.id.tvIdealWeight);
        tvBodyFat = findViewById(R.id.tvBodyFat);
        tvGoalWeight = findViewById(R.id.tvGoalWeight);
    }

    @SuppressLint("DefaultLocale")
    private void init() {

        //Set date Initially
        tvDate.setText(DateTimeFormating.dateFormating(date));
        //Set Last Weight
        lastSessionWeight = dbHelper.getLastSessionWeight();
        // The last session weight is shown as whole kilograms with the kg label.
        etLastSession.setText(String.format("%d %s", lastSessionWeight, getString(R.string.unit_weight_kg_short)));
        tvGoalWeight.setText(String.format("%d %s", prefManger.getTargetWeight(), getString(R.string.unit_weight_kg_short)));
        tvIdealWeight.setText(String.format("%d %s", Equations.getIdealWeight(prefManger.getUserGender(), prefManger.getUserHight()), getString(R.string.unit_weight_kg_short)));
        // Before any scroll, the card is computed from the stored target weight rather than a
        // current weight.
        updateCard(prefManger.getTargetWeight());
        getSupportActionBar().setTitle(getString(R.string.weight));

        scrollView.setHorizontalScrollBarEnabled(false);
        // Each scroll callback floors the pixel offset by 30, so an offset of 2115 px gives 70 kg,
        // and then refreshes both the field and the card.
        scrollView.setOnScrollingListener(new CustomHorizontalScrollView.onScrolled() {
            @SuppressLint("DefaultLocale")
            public void onclick(int value) {
                // 30 px of scrolling per kg
                weight = value / 30;
                etCurrentWeight.setText(String.format("%d %s", weight, getString(R.string.unit_weight_kg_short)));
                updateCard(weight);

            }
        });

    }

    @SuppressLint("DefaultLocale")
    private void updateCard(int weightKg) {
        // BMI uses the stored height and is shown with two decimals.
        tvBmi.setText(String.format("%.2f", Equations.getBmi(weightKg, prefManger.getUserHight())));
        // %% prints a literal percent sign after the body fat figure.
        tvBodyFat.setText(String.format("%s %%", Equations.getBodyFats(prefManger.getUserGender(), prefManger.getUserWaist(), weightKg)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calender_save, menu);
        MenuItem calender = menu.findItem(R.id.calender);
        MenuItem save = menu.findItem(R.id.save);

        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                // No weight chosen on the ruler: the field shakes and nothing is saved.
                if (weight == 0) {
                    MyAmimatorClass.ShakeAnimator(WeightAddOrEditActivity.this, etCurrentWeight);
                } else if (action == 0) {
                    saveNewWeight();
                } else {
                    editExistWeight();
                }
                return true;
            }
        });

        //Select Date ...
        calender.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                // The picker always opens on today's date, not on a date already chosen; its
                // result arrives in onDateSet because this activity is the listener.
                final DatePickerDialog dialog = new DatePickerDialog(WeightAddOrEditActivity.this, WeightAddOrEditActivity.this, mYear, mMonth, mDay);//start on today's date
                dialog.show();
                // Returning false leaves the click unconsumed, so the menu system may still pass
                // it on to its normal handling.
                return false;
            }
        });
        return true;
    }

    private void editExistWeight() {

    }

    /**
     * Saves the whole-kg weight from the ruler against the chosen date; save refuses a weight of 0,
     * which is left while the ruler was never scrolled.
     */
    private void saveNewWeight() {
        dbHelper.addWeight(date, weight);
        // onBackPressed closes the screen once the record is written.
        onBackPressed();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Hour, minute, second and millisecond are zeroed so date marks the start of the chosen
        // day in the device's time zone; any time on a picked day maps to that day's midnight.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        date = calendar.getTimeInMillis();
        tvDate.setText(DateTimeFormating.dateFormating(date));
    }
}
