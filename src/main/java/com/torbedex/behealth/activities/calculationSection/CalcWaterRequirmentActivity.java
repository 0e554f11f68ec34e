/*
 * Estimates a daily water intake from a body weight typed by the user. A spinner picks the unit,
 * and its listener keeps the chosen position in selectedWeightUnit. The calculate button runs
 * validate, then calculate. calculate parses the text, converts it to kilograms when the unit is
 * not the first entry, feeds Equations.getIdealIntake and shows the result in a dialog. On start
 * the field is prefilled from the stored user weight.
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

public class CalcWaterRequirmentActivity extends AppCompatActivity {
    EditText etWeight;
    Spinner spinnerWeight;
    Button btnCalc;
    /**
     * Spinner position of the weight unit; it is 0 until the listener reports a selection, and
     * only calculate reads it.
     */
    private int selectedWeightUnit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_water_requirment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getString(R.string.calc_water_requirement));
        FontClass.changeToolbarFont(toolbar,this);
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
        PrefManger prefManger=new PrefManger(this);
        // The stored weight is truncated to whole units, so 72.8 becomes "72"; no unit conversion
        // is applied here.
        etWeight.setText(String.format("%s",(int)prefManger.getUserWeight()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem menuItem=menu.findItem(R.id.info);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcWaterRequirmentActivity.this,getString(R.string.calc_water_requirement),
                        getString(R.string.calc_water_requirement_info));
                return false;
            }
        });
        return true;
    }

    private void bind() {
        etWeight=findViewById(R.id.etWeight);
        spinnerWeight=findViewById(R.id.spinnerWeight);
        btnCalc=findViewById(R.id.btnCalc);
    }

    private void init() {
        // calculate treats position 0 of this adapter as kilograms and every other position as
        // pounds, so the item order and that check must agree.
        spinnerWeight.setAdapter(SimpleSpinnersAdapters.weightSpinnerAdapter(this));
        spinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedWeightUnit=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // validate only rejects an empty field. Parse errors in calculate are caught here, no
            // dialog appears and the field shakes.
            if(validate())
            {
                try {
                    calculate();

                }
                catch (Exception e)
                {
                    AppLogger.log("Exception",e.getMessage());
                    MyAmimatorClass.ShakeAnimator(CalcWaterRequirmentActivity.this,etWeight);
                }
            }
            }
        });
    }


    @SuppressLint("DefaultLocale")
    private void calculate() {
        String weightS=etWeight.getText().toString();
        // Parsing as a float accepts decimals such as "70.5"; text like "." or "1,5" throws
        // NumberFormatException, which reaches the button handler.
        float weight=Float.valueOf(weightS);
        // any unit other than the first one is pounds
        if (selectedWeightUnit!=0)
        {
            // Reparsed as pounds, so a decimal entry like "150.5" works in pound mode too.
            weight= UnitsTransfer.lbTokg(Float.valueOf(weightS));
        }

        // The weight reaching this call is in kilograms on both paths; the dialog labels the
        // returned figure in litres.
        float result = Equations.getIdealIntake(weight);
        // Two decimals in the default locale, so 2.456 is shown as 2.46.
        ResultCalculatioDialog.simpleDialog(this, getString(R.string.calc_water_requirement),
                String.format("%.2f",result),getString(R.string.unit_volume_litre_long));
        AppLogger.log("result",""+result);

    }

    private boolean validate() {
        boolean valid=true;
        String weight=etWeight.getText().toString();
        // Only an empty string fails; a field of spaces passes here and then fails to parse in
        // calculate, because Float.valueOf trims it to nothing.
        if (weight.isEmpty())
        {
            // Shaking and returning false keeps calculate from running on an empty field.
            MyAmimatorClass.ShakeAnimator(this,etWeight);
            valid=false;
        }
        return  valid;
    }
}
