/*
 * Collects weight, waist and gender, prefilled from saved preferences, and shows an estimated
 * body-fat percentage in a dialog. The spinner listeners set up in init only record the chosen
 * positions in fields. The button reads those fields when it runs validate and then calculate.
 * calculate converts imperial input to kg and cm, calls Equations.getBodyFats, and shows the
 * result with a "%" unit. Parse failures are caught in the click handler and only logged.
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

public class CalcBodyFatActivity extends AppCompatActivity {

    Spinner spinnerWeight, spinnerWaist, spinnerGender;
    EditText etWeight, etWaist;
    Button btnCalc;
    /**
     * Spinner positions are set by the listeners in init. Unit position 0 means kg or cm, and any
     * other position means pounds or inches.
     */
    private int selectedWeightUnit, selectedWaistUnit, selectedGender;
    private PrefManger prefManger;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_body_fat);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getSupportActionBar().setTitle(getString(R.string.body_fats));
        FontClass.changeToolbarFont(toolbar, this);
        // The toolbar's up arrow calls onBackPressed, so it closes this screen the same way the
        // back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // bind must run first because init and defaultData use the view fields it fills.
        // defaultData runs after init, so setSelection on the gender spinner applies to a spinner
        // that already has its adapter, and the listener from init then stores that position.
        bind();
        init();

        defaultData();
    }

    private void defaultData() {
        prefManger = new PrefManger(CalcBodyFatActivity.this);
        // The saved weight and waist are cast to int before display, so a stored 72.8 shows as
        // "72". The unit spinners start at position 0, so this text is read as kg and cm unless
        // the user changes them.
        etWeight.setText(String.format("%s", (int) prefManger.getUserWeight()));
        etWaist.setText(String.format("%s", (int) prefManger.getUserWaist()));
        // A false saved gender selects position 1, which calculate treats as not male. A true
        // value leaves position 0, which is read as male.
        if (!prefManger.getUserGender()) spinnerGender.setSelection(1);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem infoItem = menu.findItem(R.id.info);
        infoItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcBodyFatActivity.this,
                        getString(R.string.body_fats), getString(R.string.body_fats_info));
                // Returning false leaves the click unconsumed, so the normal options-menu handling
                // still runs after the information dialog opens.
                return false;
            }
        });
        return true;
    }

    private void bind() {
        etWeight = findViewById(R.id.etWeight);
        etWaist = findViewById(R.id.etWaist);
        spinnerWeight = findViewById(R.id.spinnerWeight);
        // The waist unit spinner is the layout view with id spinnerHeight, and init gives it the
        // height adapter, so it offers the same length units as a height field.
        spinnerWaist = findViewById(R.id.spinnerHeight);
        spinnerGender = findViewById(R.id.spinnerGender);
        btnCalc = findViewById(R.id.btnCalc);

    }

    private void init() {
        spinnerWeight.setAdapter(SimpleSpinnersAdapters.weightSpinnerAdapter(CalcBodyFatActivity.this));
        spinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedWeightUnit = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerWaist.setAdapter(SimpleSpinnersAdapters.heightSpinnerAdapter(CalcBodyFatActivity.this));
        spinnerWaist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedWaistUnit = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerGender.setAdapter(SimpleSpinnersAdapters.genderSpinnerAdapter(CalcBodyFatActivity.this));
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
                // validate only rejects empty text. Input such as "." or "12a" passes it, but then
                // Float.valueOf in calculate throws NumberFormatException, which this catch logs
                // without showing any dialog.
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
        String waist = etWaist.getText().toString();
        String weight = etWeight.getText().toString();
        // Gender position 0 is male and any other position counts as not male.
        boolean isMale = selectedGender == 0;
        float weightKg = Float.valueOf(weight);
        float waistCm = Float.valueOf(waist);
        // Imperial text is parsed again as a float and converted, so "150.5" works too.
        if (selectedWeightUnit != 0)
            weightKg = UnitsTransfer.lbTokg(Float.valueOf(weight));
        if (selectedWaistUnit != 0)
            waistCm = UnitsTransfer.incTocm(Float.valueOf(waist));
        // getBodyFats takes the waist in cm before the weight.
        float result = Equations.getBodyFats(isMale, waistCm, weightKg);
        // "%.2f" rounds to two decimals in the default locale, so 23.456 shows as "23.46", and
        // some locales print a comma instead of a point.
        ResultCalculatioDialog.simpleDialog(CalcBodyFatActivity.this
                , getString(R.string.body_fats), String.format("%.2f", result), "%");
        AppLogger.log("result", "" + result);
    }

    private boolean validate() {
        String waist = etWaist.getText().toString();
        String weight = etWeight.getText().toString();
        boolean valid = false;
        // Fields are checked waist first, then weight, and only the first empty one shakes. With
        // both empty, only the waist field shakes and the method returns false, so calculate never
        // runs.
        if (waist.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(CalcBodyFatActivity.this, etWaist);
        } else if (weight.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(CalcBodyFatActivity.this, etWeight);
        } else {
            valid = true;
        }
        return valid;
    }
}
