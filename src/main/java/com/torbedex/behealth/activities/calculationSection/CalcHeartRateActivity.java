/*
 * Heart-rate calculator screen: the age from a text field and the gender from a spinner go to
 * Equations.getHeartRate, and the result is shown in a dialog. onCreate runs bind, init and
 * defaultData in that order, so the views and the gender adapter exist before the profile's age
 * and gender are filled in. The gender listener keeps selectedGender current, and calculate reads
 * that field, treating position 0 as male.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.Equations;
import com.torbedex.behealth.layers.MyAmimatorClass;
import com.torbedex.behealth.layers.ResultCalculatioDialog;
import com.torbedex.behealth.layers.SimpleSpinnersAdapters;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.FontClass;

public class CalcHeartRateActivity extends AppCompatActivity {


    Button btnCalc;
    EditText etAge;
    Spinner spinnerGender;
    /**
     * Holds the position of spinnerGender. 0 is passed on as male and any other value as not male.
     */
    private int selectedGender;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_heart_rate);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        getSupportActionBar().setTitle(getString(R.string.heart_rate));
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
        PrefManger prefManger = new PrefManger(this);
        // %s writes the stored age in its default string form. If that form had a fractional part,
        // calculate() would fail to parse it as an int.
        etAge.setText(String.format("%s", prefManger.getUserAge()));
        // A stored gender of false selects position 1, which is read as not male. True keeps
        // position 0.
        if (!prefManger.getUserGender()) {
            spinnerGender.setSelection(1);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem aMenuItem = menu.findItem(R.id.info);
        aMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                ResultCalculatioDialog.informationDialog(CalcHeartRateActivity.this, getString(R.string.heart_rate), getString(R.string.heart_rate_info));
                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after the info dialog.
                return false;
            }
        });
        return true;
    }

    private void bind() {
        etAge = findViewById(R.id.etAge);
        spinnerGender = findViewById(R.id.spinnerGender);
        btnCalc = findViewById(R.id.btnCalc);

    }

    private void init() {

        spinnerGender.setAdapter(SimpleSpinnersAdapters.genderSpinnerAdapter(this));
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selectedGender = pos;
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() only rejects empty text. Other bad input reaches calculate() and is
                // caught below.
                if (validate()) {
                    try {
                        calculate();
                    } catch (Exception e) {
                        // A parse failure opens no dialog; the field shakes as when it is empty.
                        AppLogger.log("Exception", e.getMessage());
                        MyAmimatorClass.ShakeAnimator(CalcHeartRateActivity.this, etAge);
                    }
                }
            }
        });

    }

    @SuppressLint("DefaultLocale")
    private void calculate() {
        float result;
        String ageS = etAge.getText().toString();

        boolean isMale = selectedGender == 0;
        // Integer.valueOf accepts only whole numbers without spaces. Input such as "25.5" or "25 "
        // throws NumberFormatException, which the button handler catches.
        int age = Integer.valueOf(ageS);


        // Age has no range check, so 0 or a negative number reaches getHeartRate as typed.
        result = Equations.getHeartRate(isMale, age);

        // The float result is shown with two decimals in the default locale. A result of 190
        // appears as "190.00".
        ResultCalculatioDialog.simpleDialog(this, getString(R.string.heart_rate), String.format("%.2f", result), getString(R.string.unit_heartrate));
        AppLogger.log("result", result + "");
    }

    private boolean validate() {
        boolean valid = true;

        String age = etAge.getText().toString();

        // An empty field shakes and returns false, so calculate() is not called.
        if (age.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etAge);
            valid = false;

        }


        return valid;
    }
}
