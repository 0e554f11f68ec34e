/*
 * Shows the blood pressure layout and adds no toolbar, input handling or calculation of its own.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torbedex.behealth.R;

public class CalcBloodPressureActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_blood_pressure);

    }
}
