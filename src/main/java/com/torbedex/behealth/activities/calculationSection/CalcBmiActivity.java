/*
 * Computes body mass index from weight and height, converting pounds and inches to kilograms and
 * centimetres first, and shows the value to two decimals in a dialog. onCreate sets up the toolbar
 * and then calls bind to find the views, init to attach the unit spinners and the button handler,
 * and defaultData to prefill both fields from PrefManger. The spinner listeners store the chosen
 * unit positions, and calculate reads them after validate passes. The menu offers an information
 * dialog and a chart item that opens ChartBmiActivity.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class CalcBmiActivity extends AppCompatActivity {


    Spinner spinnerWeight, spinnerHeight;
    EditText etHeight, etWeight;
    Button btnCalc;
    // units selected positions , 0 (kg  or cm) , 1 (pound or inch)
    private int selectedWeightUnit , selectedheighUnit;
    /**
     * Created in defaultData and read only there.
     */
    private PrefManger prefManger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_bmi);

        //set Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getString(R.string.bmi));

        FontClass.changeToolbarFont(toolbar, this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // bind must come first, since init and defaultData both use the view fields it fills.
        bind();
        init();
        defaultData();

    }

    private void defaultData() {
        prefManger = new PrefManger(this);
        // Stored values are cast to int for display, so 72.6 kg shows as "72". The unit spinners
        // start at position 0, which calculate treats as kilograms and centimetres.
        etWeight.setText(String.format("%s", (int) prefManger.getUserWeight()));
        etHeight.setText(String.format("%s", (int) prefManger.getUserHight()));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds both the info item and the chart item; returning true shows
        // them.
        getMenuInflater().inflate(R.menu.info_chart, menu);
        MenuItem inputMenu = menu.findItem(R.id.info);
        MenuItem chartMenu = menu.findItem(R.id.chart);
        inputMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcBmiActivity.this, getString(R.string.bmi), getString(R.string.bmi_info));
                return false;
            }
        });

        chartMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opens the chart as a separate screen on top of this one, so back returns here.
                Intent intent =new Intent(CalcBmiActivity.this,ChartBmiActivity.class);
                startActivity(intent);
                // Returning false leaves the click unconsumed, so normal menu handling still runs.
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


        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validate only rejects empty fields. A non-numeric entry throws inside calculate,
                // and the catch logs it without showing a dialog.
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
     * The lint warning is suppressed because String.format uses the default locale, so some
     * devices show a comma as the decimal separator.
     */
    @SuppressLint("DefaultLocale")
    private void calculate() {


        String heightS = etHeight.getText().toString();
        String weightS = etWeight.getText().toString();

        // Both values are parsed as metric first; a non-numeric string throws
        // NumberFormatException here and ends the calculation.
        float weightKg = Float.valueOf(weightS);
        float heightCm = Float.valueOf(heightS);



        // Pounds are parsed again and converted, so "150.5" works too.
        if (selectedWeightUnit != 0) {
            //selected lb
            weightKg = UnitsTransfer.lbTokg(Float.valueOf(weightS));

        }

        // Inches are parsed again and converted, so "68.5" works too.
        if (selectedheighUnit != 0) {
            //selected  inc
            heightCm = UnitsTransfer.incTocm(Float.valueOf(heightS));
        }


        // Equations.getBmi always receives kilograms and centimetres, whatever units were picked.
        float bmi = Equations.getBmi(weightKg,heightCm);
        // An empty unit string is passed because the BMI value is shown without a unit. %.2f
        // rounds half-up, so 22.857 shows as "22.86".
        ResultCalculatioDialog.simpleDialog(this,getString(R.string.bmi_long),String.format("%.2f",bmi),"");
        AppLogger.log("result", "" + bmi);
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
