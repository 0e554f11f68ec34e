/*
 * Fat-intake calculator screen: a weight field and two spinners are filled from the stored
 * profile, and a button press turns the weight into kilograms and shows Equations.getFatIntake's
 * result in grams in a dialog. onCreate runs bind, init and defaultData in that order. init needs
 * the views bind finds, and defaultData selects a position in the gender adapter that init
 * attaches. The spinner listeners keep selectedWeightUnit and selectedGender in step with the
 * screen, and calculate reads those fields rather than the spinners.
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

public class CalcFatIntakeActivity extends AppCompatActivity {

    Button btnCalc;
    EditText etWeight;
    Spinner spinnerWeight, spinnerGender;
    /**
     * These hold spinner positions, not values. For selectedWeightUnit, 0 is taken as kilograms
     * and any other position as pounds. For selectedGender, 0 is passed on as male and any other
     * position as not male.
     */
    private int selectedWeightUnit, selectedGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_fat_intake);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        getSupportActionBar().setTitle(getString(R.string.calc_fat_intake));
        FontClass.changeToolbarFont(toolbar, this);
        // The toolbar's up arrow acts like the back key, so both close the screen the same way.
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
        // The stored weight is cut to a whole number. A profile weight of 72.6 shows as "72" and,
        // if left as is, is calculated from 72.
        etWeight.setText(String.format("%s", (int) prefManger.getUserWeight()));

        // A stored gender of false selects position 1, which calculate() reads as not male once
        // the spinner reports it to the listener set in init(). True leaves the default position
        // 0.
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
                ResultCalculatioDialog.informationDialog(CalcFatIntakeActivity.this, getString(R.string.calc_fat_intake), getString(R.string.calc_fat_intake_info));
                // Returning false leaves the click unconsumed, so the menu's normal item handling
                // still runs after the info dialog opens.
                return false;
            }
        });
        // Returning true is what lets the inflated info item be shown.
        return true;
    }

    private void bind() {
        etWeight = findViewById(R.id.etWeight);
        spinnerWeight = findViewById(R.id.spinnerWeight);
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
                // validate() only rejects empty text. An entry such as "abc" or a lone space
                // passes it and then fails while parsing in calculate().
                if (validate()) {
                    // On a parse or calculation exception no dialog opens; the field shakes as
                    // when it is empty.
                    try {
                        calculate();
                    } catch (Exception e) {
                        AppLogger.log("Exception", e.getMessage());
                        MyAmimatorClass.ShakeAnimator(CalcFatIntakeActivity.this, etWeight);
                    }
                }
            }
        });

    }

    @SuppressLint("DefaultLocale")
    private void calculate() {
        float result;
        String weightS = etWeight.getText().toString();

        boolean isMale = selectedGender == 0;
        // Float.valueOf throws NumberFormatException on text such as "abc" or "1,5", and the
        // button handler's catch takes it. Zero or negative weights are not rejected and reach the
        // equation as typed.
        float weight = Float.valueOf(weightS);


        if (selectedWeightUnit != 0) {
            // Under a non-zero unit the text is parsed again as pounds, so "150.5" works too.
            weight = UnitsTransfer.lbTokg(Float.valueOf(weightS));

        }

        // weight is in kilograms at this point. For example, 150 under the pounds position arrives
        // as UnitsTransfer.lbTokg(150).
        result = Equations.getFatIntake(isMale, weight);

        // %.2f rounds to two decimals in the device's default locale. 45.678 shows as "45.68", or
        // as "45,68" where a comma is the decimal mark, labelled in grams.
        ResultCalculatioDialog.simpleDialog(this, getString(R.string.calc_fat_intake), String.format("%.2f", result), getString(R.string.unit_volume_grams_long));
        AppLogger.log("result", result + "");
    }

    private boolean validate() {
        boolean valid = true;

        String weight = etWeight.getText().toString();

        // Only emptiness is checked here. The shake marks the field, and the false return makes
        // onClick skip calculate().
        if (weight.isEmpty()) {
            MyAmimatorClass.ShakeAnimator(this, etWeight);
            valid = false;

        }


        return valid;
    }
}
