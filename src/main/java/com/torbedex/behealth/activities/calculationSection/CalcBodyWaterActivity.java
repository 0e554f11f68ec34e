/*
 * Collects weight, height, age and gender, prefilled from saved preferences, and shows an
 * estimated body-water volume in litres. onCreate sets up the toolbar, then calls bind, init and
 * defaultData in that order. The spinner listeners from init store the selected unit and gender
 * positions, which calculate reads when the button is pressed. calculate converts pounds and
 * inches to kg and cm, then calls Equations.getBodyWater. Any parse exception is caught in the
 * click handler and only logged.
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
import com.torbedex.behealth.utils.UnitsTransfer;

public class CalcBodyWaterActivity extends AppCompatActivity {
    Spinner spinnerWeight, spinnerHeight, spinnerGender;
    EditText etWeight, etHeight, etAge;
    Button btnCalc;
    private int selectedWeightUnit, selectedheighUnit, selectedGender;
    private PrefManger prefManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_body_water);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setTitle(getString(R.string.calc_body_water));
        FontClass.changeToolbarFont(toolbar, this);
        // The toolbar's up arrow calls onBackPressed, so it behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // bind must run before init and defaultData, which use the views it finds. defaultData
        // comes last so the gender spinner already has its adapter when setSelection is applied,
        // and the init listener records the result.
        bind();
        init();

        defaultData();
    }

    private void defaultData() {
        prefManger = new PrefManger(CalcBodyWaterActivity.this);
        // Weight and height are cast to int, dropping any fraction, so a stored 175.6 shows as
        // "175". Age is formatted as returned. Unit spinners start at position 0, so this text is
        // read as kg and cm.
        etWeight.setText(String.format("%s", (int) prefManger.getUserWeight()));
        etHeight.setText(String.format("%s", (int) prefManger.getUserHight()));
        etAge.setText(String.format("%s", prefManger.getUserAge()));
        // A false saved gender selects position 1, which calculate reads as not male. A true value
        // keeps position 0, which is male.
        if (!prefManger.getUserGender()) spinnerGender.setSelection(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem infoItem = menu.findItem(R.id.info);
        infoItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcBodyWaterActivity.this,
                        getString(R.string.calc_body_water), getString(R.string.calc_body_water_info));
                // Returning false leaves the menu click unconsumed, so default options-menu
                // handling continues after the dialog opens.
                return false;
            }
        });
        return true;
    }

    private void bind() {
        etWeight = findViewById(R.id.etWeight);
        etHeight = findViewById(R.id.etHeight);
        etAge = findViewById(R.id.etAge);
        spinnerWeight = findViewById(R.id.spinnerWeight);
        spinnerHeight = findViewById(R.id.spinnerHeight);
        spinnerGender = findViewById(R.id.spinnerGender);
        btnCalc = findViewById(R.id.btnCalc);
    }

    private void init() {
        spinnerWeight.setAdapter(SimpleSpinnersAdapters.weightSpinnerAdapter(CalcBodyWaterActivity.this));
        spinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedWeightUnit = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerHeight.setAdapter(SimpleSpinnersAdapters.heightSpinnerAdapter(CalcBodyWaterActivity.this));
        spinnerHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedheighUnit = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerGender.setAdapter(SimpleSpinnersAdapters.genderSpinnerAdapter(CalcBodyWaterActivity.this));
        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedGender = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate only catches empty fields. Text like "-" or an age of "30.5" still
                // reaches calculate, where parsing throws NumberFormatException, and this catch
                // logs it without showing any result.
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
        String height = etHeight.getText().toString();
        String weight = etWeight.getText().toString();
        String age = etAge.getText().toString();
        boolean isMale = selectedGender == 0;
        float weightKg = Float.valueOf(weight);
        float heightCm = Float.valueOf(height);
        // Age must be a whole number: Integer.valueOf rejects "30.5", unlike the float parsing
        // used for weight and height.
        int ageYear=Integer.valueOf(age);
        // Weight is first read as kg, and this value is replaced only when the weight spinner is
        // at a position other than 0.
        if (selectedWeightUnit != 0)
            weightKg = UnitsTransfer.lbTokg(Float.valueOf(weight));
        // Imperial text is parsed again as a float and converted, so "68.5" works too.
        if (selectedheighUnit != 0)
            heightCm = UnitsTransfer.incTocm(Float.valueOf(height));
        // The argument order is gender, age, height, weight.
        float result = Equations.getBodyWater(isMale,ageYear, heightCm, weightKg);
        // The result is rounded to two decimals in the default locale, so 41.237 shows as "41.24",
        // labelled with the long litre unit string.
        ResultCalculatioDialog.simpleDialog(CalcBodyWaterActivity.this
                , getString(R.string.calc_body_water), String.format("%.2f", result)
                , getString(R.string.unit_volume_litre_long));
        AppLogger.log("result", "" + result);
    }

    private boolean validate() {
        String height = etHeight.getText().toString();
        String weight = etWeight.getText().toString();
        String age = etAge.getText().toString();
        boolean valid = false;
        // Checks run height, then weight, then age, and only the first empty field shakes. If
        // height and age are both empty, only height shakes and false is returned.
        if (height.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(CalcBodyWaterActivity.this, etHeight);
        } else if (weight.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(CalcBodyWaterActivity.this, etWeight);
        } else if (age.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(CalcBodyWaterActivity.this, etAge);
        } else {
            valid = true;
        }
        return valid;
    }
}
