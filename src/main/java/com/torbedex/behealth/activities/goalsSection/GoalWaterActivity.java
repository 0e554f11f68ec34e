/*
 * Edits the daily water target. The field shows the stored target, a spinner picks the unit of the
 * typed value, and save checks the text, stores it and returns RESULT_OK to the caller. bind finds
 * the views, and init fills the spinner from SimpleSpinnersAdapters and the field from PrefManger.
 * The spinner listener keeps selectedWaterUnit in step with the chosen position, which saveWater
 * reads when converting.
 */
package com.torbedex.behealth.activities.goalsSection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.MyAmimatorClass;
import com.torbedex.behealth.layers.SimpleSpinnersAdapters;
import com.torbedex.behealth.utils.FontClass;
import com.torbedex.behealth.utils.UnitsTransfer;

public class GoalWaterActivity extends AppCompatActivity {
    EditText etWater;
    Spinner spinnerWater;
    PrefManger prefManger;
    /**
     * Spinner position of the unit: 0 stores the number as typed, and any other position converts
     * it with flozToLitre first.
     */
    private int selectedWaterUnit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_water);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.water_intake));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bind();
        init();
    }

    private void bind() {
        prefManger = new PrefManger(this);
        etWater = findViewById(R.id.etWater);
        spinnerWater = findViewById(R.id.spinnerWater);
    }

    private void init() {

        spinnerWater.setAdapter(SimpleSpinnersAdapters.waterSpinnerAdapter(this));
        spinnerWater.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the position is kept; the text already in the field is not converted when
                // the unit changes.
                selectedWaterUnit = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // -1 marks that no target has been stored, and the field then shows 0. Otherwise the int
        // cast truncates, so 2.5 shows as 2.
        if (prefManger.getTargerWater() != -1) {
            etWater.setText(String.format("%d", (int) prefManger.getTargerWater()));
        } else
            etWater.setText(String.format("%d", 0));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        MenuItem save = menu.findItem(R.id.save);
        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String val = etWater.getText().toString();
                // Empty input, or a lone decimal point, shakes the field instead of saving, so
                // parseFloat is never given text without a digit.
                if (val.isEmpty() || val.equals(".")) {
                    MyAmimatorClass.ShakeAnimator(GoalWaterActivity.this, etWater);
                } else
                    saveWater();
                return true;
            }
        });
        return true;
    }

    private void saveWater() {
        // The text is read again here, after the save handler has already checked it for emptiness
        // and a lone point.
        String val = etWater.getText().toString();
        if (selectedWaterUnit == 0) {
            prefManger.setTargetWater(Float.parseFloat(val));
        } else {
            prefManger.setTargetWater(UnitsTransfer.flozToLitre(Float.parseFloat(val)));
        }

        // An empty Intent with RESULT_OK tells a caller that started this screen for a result that
        // saving happened; the intent itself carries no value.
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
