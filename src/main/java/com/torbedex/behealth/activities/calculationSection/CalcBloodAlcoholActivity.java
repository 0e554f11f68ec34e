/*
 * Estimates blood alcohol from a drink's alcohol percentage, body weight and gender, and shows the
 * whole-number result with a "%" unit in a dialog. onCreate sets up the toolbar and then calls
 * bind to look up the views, init to attach spinner adapters and listeners, and defaultData to
 * prefill weight and gender from PrefManger. The spinner listeners copy the chosen positions into
 * selectedGender and selectedWeightUnit. When the button is pressed and validate passes, calculate
 * reads those positions, converts the weight if needed and calls Equations.getBloodAlcohol.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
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

public class CalcBloodAlcoholActivity extends AppCompatActivity {


    Spinner spinnerWeight, spinnerGender;

    /**
     * Created in defaultData and read only there.
     */
    PrefManger prefManger;

    EditText etAlcoholPercent, etWeight;
    Button btnCalc;

    private Toolbar toolbar;

    SeekBar seekBar;

    // selected spinner positions: gender 0 (male) , weight unit 0 (kg) , 1 (pound)
    int selectedGender;
    int selectedWeightUnit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clac_blood_alcohol);

        //set Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getString(R.string.calc_blood_alchole));

        FontClass.changeToolbarFont(toolbar, this);

        // The toolbar's up arrow acts like the system back button and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Order matters here: bind must fill the view fields before the others use them, and init
        // must attach the spinner adapters before defaultData calls setSelection, because a
        // spinner without an adapter has no position 1 to select.
        bind();
        init();
        defaultData();
    }

    private void defaultData() {
        prefManger = new PrefManger(this);
        // The stored weight is cast to int before display, so 72.6 shows as "72". The weight
        // spinner starts at position 0, so this number is read in that unit until the user changes
        // it.
        etWeight.setText(String.format("%s", (int) prefManger.getUserWeight()));
        // When the stored gender is false, position 1 is selected. The gender listener then stores
        // 1 in selectedGender, so calculate treats the user as not male.
        if (!prefManger.getUserGender()) spinnerGender.setSelection(1);

    }

    private void bind() {
        etAlcoholPercent = findViewById(R.id.etAlcoholPercent);
        etWeight = findViewById(R.id.etWeight);
        spinnerWeight = findViewById(R.id.spinnerWeight);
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
                // validate only checks for empty fields. Text that fails to parse throws inside
                // calculate, and the catch logs the message instead of showing a result dialog.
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

    private void calculate() {
        String alcoholS = etAlcoholPercent.getText().toString();
        String weightS = etWeight.getText().toString();

        boolean isMale = selectedGender == 0;

        // Parsed as kilograms at first; a non-numeric string throws NumberFormatException here.
        float weightKg = Float.valueOf(weightS);

        // A pound value is parsed again and converted, so "150.5" works too.
        if (selectedWeightUnit != 0) {
            //selected lb
            weightKg = UnitsTransfer.lbTokg(Float.valueOf(weightS));

        }

        // The alcohol field is parsed with Integer.valueOf, so a decimal entry such as "12.5"
        // throws and no result appears. The result is an int and is shown with a "%" unit.
        int bloodAlcohol = Equations.getBloodAlcohol(isMale,weightKg,Integer.valueOf(alcoholS));
        ResultCalculatioDialog.simpleDialog(this,getString(R.string.calc_blood_alchole),String.format("%s",bloodAlcohol),"%");
        AppLogger.log("result", "" + bloodAlcohol);
    }

    private boolean validate() {
        boolean value = false;

        String alcoholS = etAlcoholPercent.getText().toString();
        String weightS = etWeight.getText().toString();


        // The fields are checked in order, alcohol first. Only the first empty field shakes, and
        // the method returns false.
        if (alcoholS.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etAlcoholPercent);
        } else if (weightS.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etWeight);
        } else {
            value = true;
        }
        return value;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the info item; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem inputMenu = menu.findItem(R.id.info);
        inputMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcBloodAlcoholActivity.this,getString(R.string.calc_blood_alchole),getString(R.string.calc_blood_alchole_info));
                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after the information dialog opens.
                return false;
            }
        });
        return true;
    }
}
