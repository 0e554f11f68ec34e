/*
 * Holds the FFMI calculator screen. onCreate calls bind, init and defaultData in that order, the
 * spinner listeners copy the chosen positions into three int fields, and the button runs validate
 * and then calculate. calculate parses both text fields and rescales each only when its unit
 * position is non-zero. It then adds the profile height read from PrefManger as a fourth input and
 * shows the two-decimal result in a dialog with an empty unit label.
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

/**
 * Screen that computes FFMI from weight, gender, the waist in etWaist and the profile's height.
 * Values are converted to kilograms and centimetres before Equations.getFfmi.
 */
public class CalcFfmiActivity extends AppCompatActivity {

    Button btnCalc;
    EditText etWeight, etWaist;
    Spinner spinnerWeight, spinnerWaist, spinnerGender;
    /**
     * selectedWaistUnit follows spinnerWaist, which is bound to R.id.spinnerHeight and uses the
     * height adapter.
     */
    private int selectedWeightUnit, selectedWaistUnit, selectedGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_ffmi);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        getSupportActionBar().setTitle(getString(R.string.ffmi));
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
        etWeight.setText(String.format("%s", (int) prefManger.getUserWeight()));
        // Both defaults are cast to int; a stored value of 81.9 shows as "81". The waist
        // preference fills the waist field, which calculate() reads into waistS.
        etWaist.setText(String.format("%s", (int) prefManger.getUserWaist()));

        // A stored gender of false selects position 1, which calculate() treats as not male. True
        // keeps position 0, which counts as male.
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
                ResultCalculatioDialog.informationDialog(CalcFfmiActivity.this, getString(R.string.ffmi), getString(R.string.ffmi_info));
                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after the info dialog opens.
                return false;
            }
        });
        // Returning true is needed for the info item to appear.
        return true;
    }

    private void bind() {
        etWeight = findViewById(R.id.etWeight);
        etWaist = findViewById(R.id.etWaist);
        spinnerWeight = findViewById(R.id.spinnerWeight);
        spinnerWaist = findViewById(R.id.spinnerHeight);
        spinnerGender = findViewById(R.id.spinnerGender);
        btnCalc = findViewById(R.id.btnCalc);

    }

    private void init() {
        spinnerWeight.setAdapter(SimpleSpinnersAdapters.weightSpinnerAdapter(this));
        spinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selectedWeightUnit = pos;
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The height adapter's positions are what selectedWaistUnit stores. At position 0 the
        // waist is used as typed, so it is taken as centimetres. Any other position sends it
        // through UnitsTransfer.incTocm.
        spinnerWaist.setAdapter(SimpleSpinnersAdapters.heightSpinnerAdapter(this));
        spinnerWaist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selectedWaistUnit = pos;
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
                // validate() only rejects empty fields. Text such as "abc" passes it and fails
                // later in calculate().
                if (validate()) {
                    try {
                        calculate();
                    } catch (Exception e) {
                        // A parse failure is only logged. No dialog opens and neither field
                        // shakes, so the press shows no visible response.
                        AppLogger.log("Exception", e.getMessage());
                    }
                }
            }
        });

    }

    @SuppressLint("DefaultLocale")
    private void calculate() {
        float result;
        String waistS = etWaist.getText().toString();
        String weightS = etWeight.getText().toString();

        boolean isMale = selectedGender == 0;
        // Both fields are parsed before any unit check, so a bad entry in either one throws
        // NumberFormatException and calculate() stops before the dialog.
        float weight = Float.valueOf(weightS);
        float waist = Float.valueOf(waistS);


        if (selectedWeightUnit != 0) {
            // Non-zero units parse the text again as pounds, so "150.5" works too.
            weight = UnitsTransfer.lbTokg(Float.valueOf(weightS));
        }

        // A waist of 32 under a non-zero position reaches getFfmi as UnitsTransfer.incTocm(32), in
        // centimetres.
        if (selectedWaistUnit != 0) {
            waist = UnitsTransfer.incTocm(Float.valueOf(waistS));
        }
        // waist is in cm; the height FFMI divides by is the profile's, in cm.
        result = Equations.getFfmi(isMale, waist, weight, new PrefManger(this).getUserHight());
        // Because the unit label is empty, only the number is shown, for example "21.37". %.2f
        // uses the default locale's decimal mark.
        ResultCalculatioDialog.simpleDialog(this, getString(R.string.ffmi), String.format("%.2f", result), "");
        AppLogger.log("result", result + "");
    }

    private boolean validate() {
        boolean valid = true;

        String waist = etWaist.getText().toString();
        String weight = etWeight.getText().toString();
        // The else-if lets only one field shake per press. With both fields empty only etWaist
        // shakes, and etWeight is checked only once the waist has text.
        if (waist.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etWaist);
            valid = false;

        } else if (weight.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etWeight);
            valid = false;
        }
        // A false return makes the button handler skip calculate() entirely.
        return valid;
    }
}
