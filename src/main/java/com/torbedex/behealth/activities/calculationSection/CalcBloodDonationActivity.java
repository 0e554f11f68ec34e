/*
 * Works out the next date a person may give blood by adding six months to a last donation date
 * picked in a dialog, and shows that date in a result dialog. Tapping the date field opens a
 * DatePickerDialog whose callback is this activity's onDateSet. onDateSet stores the chosen day at
 * midnight in selectedDate and writes the formatted date into the field. The calculate button
 * reads only selectedDate, so a date must be picked first; until then, pressing it shakes the
 * field.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.torbedex.behealth.R;
import com.torbedex.behealth.layers.MyAmimatorClass;
import com.torbedex.behealth.layers.ResultCalculatioDialog;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;

import java.util.Calendar;

public class CalcBloodDonationActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{


    Button btnCalc;
    EditText etLastDonationDate;
    /**
     * Milliseconds of the chosen day at local midnight. 0 means no date has been picked yet.
     */
    long selectedDate =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_blood_donation);

        //set Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getString(R.string.calc_blood_donation));

        FontClass.changeToolbarFont(toolbar, this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bind();
        init();

    }

    private void bind(){
        etLastDonationDate = findViewById(R.id.etLastDonationDate);
        btnCalc = findViewById(R.id.btnCalc);
    }


    private void init(){
        btnCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks selectedDate rather than the field's text, so typed text cannot stand in
                // for a pick.
                if (selectedDate == 0){
                    MyAmimatorClass.ShakeAnimator(CalcBloodDonationActivity.this,etLastDonationDate);
                }else {
                    calculate();
                }

            }
        });

        etLastDonationDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens at today's date. Calendar.MONTH is zero-based, which is the
                // form DatePickerDialog expects.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                DatePickerDialog fromDatePickerDialog = new DatePickerDialog(CalcBloodDonationActivity.this,
                        CalcBloodDonationActivity.this, mYear, mMonth, mDay);
                fromDatePickerDialog.show();



            }
        });

    }



    private void calculate(){
        Calendar calendar =Calendar.getInstance();
        calendar.setTimeInMillis(selectedDate);
        // Calendar.add carries over into the next year and clamps the day to the target month. For
        // example, 15 Nov plus six months gives 15 May of the next year, and 31 Aug gives the last
        // day of February.
        calendar.add(Calendar.MONTH,6);

        // The result is a date with no unit, so an empty string is passed as the suffix.
        ResultCalculatioDialog.simpleDialog(this,getString(R.string.calc_blood_donation), DateTimeFormating.dateFormating(calendar.getTimeInMillis()),"");
        AppLogger.log("Calender", DateTimeFormating.dateFormating(calendar.getTimeInMillis()));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem inputMenu = menu.findItem(R.id.info);
        inputMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcBloodDonationActivity.this,getString(R.string.calc_blood_donation),getString(R.string.calc_blood_donation_info));
                return false;
            }
        });
        return true;
    }

    /**
     * The month is zero-based, as Calendar expects, so it passes straight to set().
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The six-argument set leaves in place the milliseconds that getInstance took from the
        // current time. The next line clears them, so two picks of the same day give the same
        // selectedDate.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate = calendar.getTimeInMillis();
        // The formatted date in the field confirms the pick to the user; calculate itself never
        // reads this text.
        etLastDonationDate.setText(DateTimeFormating.dateFormating(selectedDate));
    }
}
