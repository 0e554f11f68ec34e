/*
 * Estimates monthly smoking spend from three whole-number fields: cigarettes smoked per day,
 * cigarettes per pack and cost per pack. Pressing the button runs validate, which stops at the
 * first empty field and shakes it. Only on success does it call calculate, which parses the
 * fields, shows the monthly figure in a result dialog and logs the monthly and yearly figures. The
 * info menu item opens a dialog explaining the calculator.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torbedex.behealth.R;
import com.torbedex.behealth.layers.MyAmimatorClass;
import com.torbedex.behealth.layers.ResultCalculatioDialog;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.FontClass;

public class CalcSmokingCostActivity extends AppCompatActivity {

    //et
    EditText etSmokedPerDay, etTotalInPack, etCostPerPack;
    //btn
    Button btnCalc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_smoking_cost);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getString(R.string.calc_smoking_cost));
        FontClass.changeToolbarFont(toolbar, this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bind();
        init();
    }

    private void bind() {
        etSmokedPerDay = findViewById(R.id.etSmokedPerDay);
        etTotalInPack = findViewById(R.id.etTotalInPack);
        etCostPerPack = findViewById(R.id.etCostPerPack);

        btnCalc = findViewById(R.id.btnCalc);
    }

    private void init() {
        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from calculate is logged, and no dialog appears. This covers a
                // NumberFormatException from text that is not a whole number, and an
                // ArithmeticException when the pack size is 0.
                if (validate()) {
                    try {
                        calculate();
                    } catch (Exception e) {
                        AppLogger.log("Exception", e.getMessage());
                    }
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void calculate() {

        int CostPerPack = Integer.parseInt(etCostPerPack.getText().toString());
        int SmokedPerDay = Integer.parseInt(etSmokedPerDay.getText().toString());
        int TotalInPack = Integer.parseInt(etTotalInPack.getText().toString());

        // The float cast keeps the fraction of a pack smoked per day, and the final int cast
        // truncates. For 5 a day, 20 per pack and a cost of 3: 5/20 = 0.25, times 30 days = 7.5,
        // times 3 = 22.5, shown as 22.
        int costPerMonth = (int) ((float) SmokedPerDay / TotalInPack * 30f * CostPerPack);
        // Here the division is between ints, so packs per day are truncated before multiplying;
        // for example, 30 a day from 20-packs counts as 1. This figure is only logged, not shown.
        int costPerYear = (SmokedPerDay / TotalInPack * 365) * CostPerPack;

        ResultCalculatioDialog.simpleDialog(this,
                getString(R.string.calc_smoking_cost),
                String.format("%d", costPerMonth),
                getString(R.string.per_month)
        );

        AppLogger.log("result", costPerMonth + "//" + costPerYear);
    }

    private boolean validate() {
        boolean isValid = false;
        String CostPerPack = etCostPerPack.getText().toString();
        String SmokedPerDay = etSmokedPerDay.getText().toString();
        String TotalInPack = etTotalInPack.getText().toString();

        // Fields are checked in this order, so when several are empty only the first one found
        // shakes. Content is not checked here, which leaves non-numeric or zero values to
        // calculate.
        if (CostPerPack.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etCostPerPack);
        } else if (SmokedPerDay.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etSmokedPerDay);
        } else if (TotalInPack.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etTotalInPack);
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem menuItem = menu.findItem(R.id.info);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcSmokingCostActivity.this, getString(R.string.calc_smoking_cost), getString(R.string.calc_smoking_cost_info));

                return false;
            }
        });
        return true;
    }
}
