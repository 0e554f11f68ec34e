/*
 * Estimates total blood volume in litres from weight, height and gender, and shows it to two
 * decimals in a dialog. onCreate sets up the toolbar and then calls bind to look up the views,
 * init to attach adapters and listeners to the weight, height and gender spinners, and defaultData
 * to prefill weight, height and gender from PrefManger. The spinner listeners keep the chosen
 * positions in fields. When the button is pressed and validate passes, calculate reads those
 * positions, converts pounds and inches to kilograms and centimetres, and then calls
 * Equations.getBloodVolume.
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

public class CalcBloodVolumeActivity extends AppCompatActivity {


    Spinner spinnerWeight, spinnerHeight,spinnerGender;
    EditText etHeight, etWeight;
    Button btnCalc;
    // units selected positions , 0 (kg  or cm) , 1 (pound or inch) ; gender 0 (male)
    private int selectedWeightUnit , selectedheighUnit,selectedGender;
    /**
     * Created in defaultData and read only there.
     */
    private PrefManger prefManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_blood_volume);
        //set Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getString(R.string.calc_blood_volume));

        FontClass.changeToolbarFont(toolbar, this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // bind must run first because the other two use the view fields. init must attach the
        // spinner adapters before defaultData calls setSelection on the gender spinner.
        bind();
        init();
        defaultData();
    }

    private void defaultData() {
        prefManger = new PrefManger(this);
        // Both stored values are cast to int before display, so a height of 175.8 shows as "175".
        // The unit spinners start at position 0, so these numbers are read as kilograms and
        // centimetres until the user changes the units.
        etWeight.setText(String.format("%s", (int) prefManger.getUserWeight()));
        etHeight.setText(String.format("%s", (int) prefManger.getUserHight()));

        // A false stored gender selects position 1. The gender listener then records it, so
        // calculate passes isMale as false.
        if (!prefManger.getUserGender()) spinnerGender.setSelection(1);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem inputMenu = menu.findItem(R.id.info);
        inputMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcBloodVolumeActivity.this, getString(R.string.calc_blood_volume), getString(R.string.calc_blood_volume_info));
                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after the dialog opens.
                return false;
            }
        });
        return true;
    }

    private void bind() {
        etWeight = findViewById(R.id.etWeight);
        etHeight = findViewById(R.id.etHeight);

        spinnerWeight = findViewById(R.id.spinnerWeight);
        spinnerHeight = findViewById(R.id.spinnerHeight);
        spinnerGender = findViewById(R.id.spinnerGender);

        btnCalc = findViewById(R.id.btnCalc);
    }


    private void init() {


        spinnerWeight.setAdapter(SimpleSpinnersAdapters.weightSpinnerAdapter(this));

        spinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means kilograms; calculate converts any other position from pounds.
                selectedWeightUnit = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerHeight.setAdapter(SimpleSpinnersAdapters.heightSpinnerAdapter(this));

        spinnerHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means centimetres; calculate converts any other position from inches.
                selectedheighUnit = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinnerGender.setAdapter(SimpleSpinnersAdapters.genderSpinnerAdapter(this));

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
            public void onClick(View view) {
                // validate only rejects empty fields. A non-numeric entry throws inside calculate
                // and is only logged, so no dialog appears.
                if (validate()) {
                    try {
                        calculate();
                    } catch (Exception ex) {
                        AppLogger.log("Exception", ex.getMessage());
                    }

                }
            }
        });

    }

    /**
     * The lint warning is suppressed because String.format uses the device's default locale, so
     * the decimal separator may be a comma on some devices.
     */
    @SuppressLint("DefaultLocale")
    private void calculate() {


        String heightS = etHeight.getText().toString();
        String weightS = etWeight.getText().toString();

        // Position 0 is male; every other gender position is passed as not male.
        boolean isMale = selectedGender == 0;

        // validate has already ensured that both strings are non-empty, but non-numeric text still
        // throws NumberFormatException here and ends the calculation.
        float weightKg = Float.valueOf(weightS);
        float heightCm = Float.valueOf(heightS);


        // Pounds are parsed again and converted, so "150.5" works too.
        if (selectedWeightUnit != 0) {
            //selected lb
            weightKg = UnitsTransfer.lbTokg(Float.valueOf(weightS));

        }

        // Inches are parsed again and converted as well, so "68.5" works too.
        if (selectedheighUnit != 0) {
            //selected  inc
            heightCm = UnitsTransfer.incTocm(Float.valueOf(heightS));
        }


        // Units are normalised first, so Equations always receives kilograms and centimetres,
        // whatever the spinners show.
        float bloodVolume = Equations.getBloodVolume(isMale,weightKg,heightCm);
        // %.2f rounds half-up to two decimals, so 4.567 litres shows as "4.57". The long litre
        // string is the unit label.
        ResultCalculatioDialog.simpleDialog(this,getString(R.string.calc_blood_volume),String.format("%.2f",bloodVolume),getString(R.string.unit_volume_litre_long));

        AppLogger.log("result", "" + bloodVolume);
    }

    private boolean validate() {
        boolean value = false;

        String heightS = etHeight.getText().toString();
        String weightS = etWeight.getText().toString();

        // Height is checked before weight. Only the first empty field shakes, and the method then
        // returns false.
        if (heightS.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etHeight);
        } else if (weightS.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etWeight);
        } else {
            value = true;
        }
        return value;
    }
}
