/*
 * Projects weekly and monthly weight change from a calorie intake and a calorie expenditure picked
 * on two seek bars. Each bar's listener stores its raw progress in a field and calls
 * changeWeightLoss with that value and the other field, so moving either bar refreshes both result
 * labels. defaultData does nothing, so the labels keep their layout text until a bar first reports
 * a change. Until then, the side that has not moved counts as 5000.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.layers.ResultCalculatioDialog;
import com.torbedex.behealth.utils.FontClass;

public class CalcWeightLossActivity extends AppCompatActivity {
    SeekBar sbIntake, sbExped;
    TextView tvWeekChange, tvMonthChange, tvSbIntakeValue, tvSbExpValue;
    /**
     * Latest intake, read when the expenditure bar moves; 5000 is used as the intake until its own
     * bar reports.
     */
    int intakeValue = 5000;
    /**
     * Latest expenditure, read when the intake bar moves; it also starts at 5000.
     */
    int epedValue = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_weight_loss);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getString(R.string.calc_weight_loss));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bind();
        init();
        defaultData();
    }

    private void defaultData() {

    }

    private void bind() {
        tvWeekChange = findViewById(R.id.tvWeekChange);
        tvMonthChange = findViewById(R.id.tvMonthChange);
        tvSbIntakeValue = findViewById(R.id.tvSbIntakeValue);
        tvSbExpValue = findViewById(R.id.tvSbExpValue);
        sbIntake = findViewById(R.id.sbIntake);
        sbExped = findViewById(R.id.sbExped);
    }

    @SuppressLint("DefaultLocale")
    private void init() {
        sbIntake.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is taken as the calorie figure directly, with no offset.
                intakeValue = progress;
                changeWeightLoss(progress, epedValue);
                tvSbIntakeValue.setText(String.format("%d %s", progress, getString(R.string.unit_burn_short)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbExped.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                epedValue = progress;
                changeWeightLoss(intakeValue, progress);
                tvSbExpValue.setText(String.format("%d %s", progress, getString(R.string.unit_burn_short)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void changeWeightLoss(int intake, int expenditure) {
        // Only a strictly greater intake counts as a gain; equal values fall to the else branch
        // and show a loss of 0.00.
        if (intake > expenditure) {
            float week = (intake - expenditure) / 1000f;//1000 burn cal =1 kg
            // Example: intake 6000 against expenditure 5000 gives 1.00 kg a week.
            tvWeekChange.setText(String.format("%s %.2f %s", getString(R.string.gain), week, getString(R.string.unit_weight_kg_short)));
            // A month is counted as four weeks, so that example shows a gain of 4.00 kg.
            tvMonthChange.setText(String.format("%s %.2f %s", getString(R.string.gain), week * 4, getString(R.string.unit_weight_kg_short)));

        } else {
            // Subtracting intake from expenditure keeps the amount non-negative, so the direction
            // is carried only by the loss word. Example: 5000 against 7500 gives 2.50 a week and
            // 10.00 a month.
            float week = (expenditure - intake) / 1000f;//1000 burn cal =1 kg
            tvWeekChange.setText(String.format("%s %.2f %s", getString(R.string.loss), week, getString(R.string.unit_weight_kg_short)));
            tvMonthChange.setText(String.format("%s %.2f %s", getString(R.string.loss), week * 4, getString(R.string.unit_weight_kg_short)));

        }
    }

    /**
     * Adds the info item, whose click opens the explanation dialog; returning false leaves the
     * click unconsumed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem menuItem = menu.findItem(R.id.info);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcWeightLossActivity.this, getString(R.string.calc_weight_loss),
                        getString(R.string.calc_weight_loss_info));
                return false;
            }
        });
        return true;
    }
}
