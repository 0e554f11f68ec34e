/*
 * Ideal-weight calculator screen: a height field and a gender spinner, filled from the stored
 * profile, feed Equations.getIdealWeight, and the result is shown in kilograms in a dialog.
 * onCreate runs bind, init and then defaultData. init attaches adapters to the views bind finds,
 * and defaultData selects a gender position within those adapters. Listeners copy the spinner
 * positions into selectedheighUnit and selectedGender, and calculate reads those fields, turning
 * the height into centimetres when the unit position is non-zero.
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

public class CalcIdealWeightActivity extends AppCompatActivity {

    Button btnCalc;
    EditText etHeight;
    Spinner spinnerHeight, spinnerGender;
    /**
     * These hold spinner positions. For selectedheighUnit, 0 is centimetres and any other position
     * inches. For selectedGender, 0 is male and any other position is passed as not male.
     */
    private int selectedheighUnit, selectedGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_ideal_weight);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        getSupportActionBar().setTitle(getString(R.string.ideal_weight));
        FontClass.changeToolbarFont(toolbar, this);
        // The toolbar's up arrow acts like the back key.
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
        // The stored height is cut to a whole number, so a profile height of 175.8 appears as
        // "175".
        etHeight.setText(String.format("%s", (int) prefManger.getUserHight()));
        // A stored gender of false selects position 1, which calculate() reads as not male.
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
                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after the info dialog.
                ResultCalculatioDialog.informationDialog(CalcIdealWeightActivity.this, getString(R.string.ideal_weight), getString(R.string.ideal_weight_info));
                return false;
            }
        });
        return true;
    }

    private void bind() {
        etHeight = findViewById(R.id.etHeight);
        spinnerHeight = findViewById(R.id.spinnerHeight);
        spinnerGender = findViewById(R.id.spinnerGender);
        btnCalc = findViewById(R.id.btnCalc);

    }

    private void init() {
        // Position 0 of the height adapter is taken as centimetres, and any other position as
        // inches.
        spinnerHeight.setAdapter(SimpleSpinnersAdapters.heightSpinnerAdapter(this));
        spinnerHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selectedheighUnit = pos;
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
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
                // validate() only rejects empty text, so a non-numeric entry reaches calculate()
                // and is caught below.
                if (validate()) {
                    try {
                        calculate();
                    } catch (Exception e) {
                        // A bad entry opens no dialog; the field shakes as when it is empty.
                        AppLogger.log("Exception", e.getMessage());
                        MyAmimatorClass.ShakeAnimator(CalcIdealWeightActivity.this, etHeight);
                    }
                }
            }
        });

    }

    @SuppressLint("DefaultLocale")
    private void calculate() {
        float result;
        String heightS = etHeight.getText().toString();
        boolean isMale = selectedGender == 0;
        // Float.valueOf throws NumberFormatException on text such as "abc", before any unit
        // conversion takes place.
        float height = Float.valueOf(heightS);


        if (selectedheighUnit != 0) {
            // Non-zero units parse the text again as inches, so "68.5" works too.
            height = UnitsTransfer.incTocm(Float.valueOf(heightS));

        }

        // height is in centimetres here. For example, 68 under a non-zero position reaches
        // getIdealWeight as UnitsTransfer.incTocm(68). Zero or negative heights are not rejected.
        result = Equations.getIdealWeight(isMale, height);

        // The result is rounded to two decimals in the default locale and labelled with the short
        // kilogram unit. 64.25 shows as "64.25".
        ResultCalculatioDialog.simpleDialog(this, getString(R.string.ideal_weight), String.format("%.2f", result), getString(R.string.unit_weight_kg_short));
        AppLogger.log("result", result + "");
    }

    private boolean validate() {
        boolean valid = true;

        String height = etHeight.getText().toString();

        // Only emptiness is checked. The shake marks the field, and the false return keeps
        // calculate() from running.
        if (height.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etHeight);
            valid = false;

        }


        return valid;
    }
}
