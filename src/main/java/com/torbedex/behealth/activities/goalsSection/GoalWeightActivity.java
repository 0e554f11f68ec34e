/*
 * Lets the user set a target weight on a horizontal ruler, in kilograms or pounds depending on the
 * stored weight unit setting. init shows today's date and the current and target weights converted
 * into that unit. It also attaches the scroll listener that turns the ruler offset into the whole
 * number held in weight. Save converts that number back to kilograms when the setting is pounds
 * and stores it as the target, or leaves the stored target alone if the ruler was never scrolled.
 * Stored weights are kilograms, and conversion happens only on display and on save.
 */
package com.torbedex.behealth.activities.goalsSection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.myCustomViews.CustomHorizontalScrollView;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;
import com.torbedex.behealth.utils.UnitsTransfer;

public class GoalWeightActivity extends AppCompatActivity {

    Toolbar toolbar;

    //TextViews
    TextView tvDate;

    //EditText
    EditText etCurrentWeight, etGoalWeight;
    //CustomHorizontalScrollView
    CustomHorizontalScrollView scrollView;

    PrefManger prefManger;
    //goalWeight selected with the scroll view
    int weight = 0;
    //lastSessionWeight
    int lastSessionWeight;

    long date;
    DbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_weight);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        bind();
        init();
    }

    private void bind() {
        prefManger = new PrefManger(this);
        // Today's date, which on this screen is only shown in tvDate.
        date = DateTimeFormating.getToday();
        dbHelper = new DbHelper(this);
        scrollView = findViewById(R.id.myview);
        etCurrentWeight = findViewById(R.id.etCurrentWeight);
        etGoalWeight = findViewById(R.id.etGoalWeight);
        tvDate = findViewById(R.id.tvDate);
    }

    @SuppressLint("DefaultLocale")
    private void init() {

        //Set date Initially
        tvDate.setText(DateTimeFormating.dateFormating(date));
        //Set Last Weight
        lastSessionWeight = dbHelper.getLastSessionWeight();

        getSupportActionBar().setTitle("Weight Lose / Gain");

        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOnScrollingListener(new CustomHorizontalScrollView.onScrolled() {
            @SuppressLint("DefaultLocale")
            public void onclick(int value) {
                // Integer division floors the offset, so 2115 px gives 70. The number is in
                // whichever unit the setting selects, not always kilograms.
                weight = value / 30;
                etGoalWeight.setText(String.format("%d %s", weight, getString(R.string.unit_weight_kg_short)));


                // Setting 0 labels the number kg and anything else labels it lb; the number itself
                // is the same either way.
                if (prefManger.getSettingWeightUnit() == 0)
                    etGoalWeight.setText(String.format("%d %s", weight, getString(R.string.unit_weight_kg_short)));
                else
                    etGoalWeight.setText(String.format("%d %s", weight, getString(R.string.unit_weight_lbs_short)));

            }
        });

        // The stored weights are kilograms, so with the lb setting both are converted with kgToLb
        // before display.
        if (prefManger.getSettingWeightUnit() == 0) {
            etCurrentWeight.setText(String.format("%.2f %s", prefManger.getUserWeight(), getString(R.string.unit_weight_kg_short)));
            // getTargetWeight is cast to float because %.2f needs a floating-point argument and
            // throws IllegalFormatConversionException on an integer.
            etGoalWeight.setText(String.format("%.2f %s", (float) prefManger.getTargetWeight(), getString(R.string.unit_weight_kg_short)));
        } else {
            etCurrentWeight.setText(String.format("%.2f %s", UnitsTransfer.kgToLb(prefManger.getUserWeight()), getString(R.string.unit_weight_lbs_short)));
            etGoalWeight.setText(String.format("%.2f %s", UnitsTransfer.kgToLb(prefManger.getTargetWeight()), getString(R.string.unit_weight_lbs_short)));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.save, menu);
        MenuItem save = menu.findItem(R.id.save);

        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                saveNewWeight();
                return true;
            }
        });

        return true;
    }

    /**
     * weight is still 0 if the ruler was never scrolled, and the stored target shown is then kept.
     * In lb mode the int cast drops fractional kilograms, e.g. 150 lb gives 68.
     */
    private void saveNewWeight() {
        if (weight == 0) {
            // Ruler untouched: nothing to store.
        } else if (prefManger.getSettingWeightUnit() == 0) {
            // In kg mode the ruler value is already kilograms and is stored directly.
            prefManger.setTargetWeight(weight);
        } else {
            prefManger.setTargetWeight((int) UnitsTransfer.lbTokg(weight));
        }

        // The screen closes whether or not a target was stored.
        onBackPressed();
    }
}
