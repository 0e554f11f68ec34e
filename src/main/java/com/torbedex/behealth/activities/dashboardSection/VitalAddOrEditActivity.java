/*
 * Shows a form to add or edit one vital reading: heart rate, blood sugar or sleep duration, chosen
 * by the "type" extra (0, 1 or 2). The form is in add mode when the "action" extra is 0 and in
 * edit mode otherwise, with the "id" extra naming the stored row. onCreate reads these extras
 * before calling bind, init and onClicks, because all three branch on them. bind loads the stored
 * reading in edit mode, init sets labels and the title, and onClicks wires the date and duration
 * pickers. The pickers fill selectedDate and tMinutes, which the save menu item writes through
 * DbHelper before leaving with onBackPressed.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.VitalsModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.layers.HoursMinutesDialog;
import com.torbedex.behealth.layers.MyAmimatorClass;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;

import java.util.Calendar;

public class VitalAddOrEditActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    EditText etDate, etRate;
    TextView tvDate, tvRate;
    ImageView ivDate, ivRate;
    Toolbar toolbar;

    int type;
    int action;


    DbHelper dbHelper;
    /**
     * Date in milliseconds that every add and update call stores. It comes from the stored reading
     * in edit mode, from DateTimeFormating.getToday() in add mode, or from onDateSet after the
     * user picks a day.
     */
    long selectedDate;
    /**
     * Sleep duration in minutes. It is the only sleep value saved, since the sleep field shows
     * formatted text rather than a number. In add mode it stays 0 until the duration dialog
     * reports a value, so saving without picking stores 0.
     */
    private int tMinutes;
    private VitalsModel vitalsModel;
    /**
     * Row id from the "id" extra, or -1 when absent. The update and delete calls use it.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vital_add_or_edit);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Missing extras default to -1. A type outside 0 to 2 matches no case in the switches
        // below, so no labels are set and neither save nor delete reaches a DbHelper call.
        type = getIntent().getIntExtra("type", -1);
        action = getIntent().getIntExtra("action", -1);
        id = getIntent().getIntExtra("id", -1);

        // bind must run first, because init and onClicks use the views it looks up and the
        // dbHelper it creates.
        bind();
        init();
        onClicks();
    }

    @SuppressLint("DefaultLocale")
    private void bind() {
        dbHelper = new DbHelper(this);
        etDate = findViewById(R.id.etDate);
        etRate = findViewById(R.id.etRate);
        tvDate = findViewById(R.id.tvDate);
        tvRate = findViewById(R.id.tvRate);
        ivDate = findViewById(R.id.ivDate);
        ivRate = findViewById(R.id.ivRate);

        // Any action other than 0 is treated as edit and loads row id from the table that type
        // selects.
        if (action != 0) {
            switch (type) {
                case 0:
                    vitalsModel = dbHelper.getHeartRateById(id);
                    // The stored rate is cast to int before display, so a stored 72.6 shows as
                    // "72" and is saved back as 72 on update.
                    etRate.setText(String.format("%d", (int) vitalsModel.getRate()));
                    break;
                case 1:
                    vitalsModel = dbHelper.getSugarRateById(id);
                    etRate.setText(String.format("%d", (int) vitalsModel.getRate()));
                    break;
                case 2:
                    vitalsModel = dbHelper.getSleepRateById(id);
                    // Sleep is shown as formatted duration text, and the raw count is copied into
                    // tMinutes because the save path never parses this text.
                    etRate.setText( DateTimeFormating.minutesFormatting(this, (int) vitalsModel.getRate()));
                    tMinutes=(int)vitalsModel.getRate();
                    break;

            }
            selectedDate = vitalsModel.getDate();
            etDate.setText(DateTimeFormating.dateFormating(selectedDate));
        } else {
            selectedDate = DateTimeFormating.getToday();
            etDate.setText(DateTimeFormating.dateFormating(selectedDate));
        }
    }

    private void init() {
        // The date field is made non-focusable so a tap does not bring up the keyboard, and the
        // click listener added in onClicks opens the date picker instead.
        etDate.setFocusable(false);
        etDate.setClickable(true);

        switch (type) {
            case 0:
                tvRate.setText(getString(R.string.vitals_heartrate_title));
                etRate.setHint(getString(R.string.vitals_heartrate_hint));
                ivRate.setImageResource(R.mipmap.forms_heartbeat);
                if (action == 0) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.add_heart_rate));
                } else
                    getSupportActionBar().setTitle(getResources().getString(R.string.edit_heart_rate));
                break;
            case 1:
                tvRate.setText(getString(R.string.vitals_bloodsugar_title));
                etRate.setHint(getString(R.string.vitals_bloodsugar_hint));
                ivRate.setImageResource(R.mipmap.forms_bloodsugar);
                if (action == 0) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.add_blood_sugar));
                } else
                    getSupportActionBar().setTitle(getResources().getString(R.string.edit_blood_sugar));
                break;
            case 2:
                tvRate.setText(getString(R.string.vitals_sleep_title));
                etRate.setHint(getString(R.string.vitals_sleep_hint));
                ivRate.setImageResource(R.mipmap.forms_duration);
                // The sleep field is also made tap-only, and in onClicks it opens
                // HoursMinutesDialog rather than accepting typed text.
                etRate.setFocusable(false);
                etRate.setClickable(true);

                if (action == 0) {
                    getSupportActionBar().setTitle(getResources().getString(R.string.add_sleep_rate));
                } else
                    getSupportActionBar().setTitle(getResources().getString(R.string.edit_sleep_rate));
                break;
        }
    }

    private void onClicks() {
        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on the current date, even when editing a reading with an
                // older date.
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(VitalAddOrEditActivity.this, VitalAddOrEditActivity.this, mYear, mMonth, mDay);
                dialog.show();
            }
        });

        if (type == 2) {
            etRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HoursMinutesDialog choiseDialog = new HoursMinutesDialog();
                    AlertDialog dialog = choiseDialog.dialog(VitalAddOrEditActivity.this);
                    dialog.show();
                    // The callback stores the chosen total in tMinutes, which is what gets saved,
                    // and shows it formatted in etRate.
                    choiseDialog.setOnClickListener(new HoursMinutesDialog.onItemsSelected() {
                        @Override
                        public void onclick(int totalMinutes) {
                            Log.e("totalMinutes", totalMinutes + "");
                            tMinutes = totalMinutes;
                            etRate.setText(DateTimeFormating.minutesFormatting(VitalAddOrEditActivity.this, totalMinutes));
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.save_delete, menu);
        MenuItem save = menu.findItem(R.id.save);
        MenuItem delete = menu.findItem(R.id.delete);

        // In add mode there is no stored row yet, so the delete item is hidden.
        if (action == 0) {
            delete.setVisible(false);
        }
        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // An empty heart rate or sugar field shakes and nothing is saved; sleep is read
                // from tMinutes, not from the text.
                if (type != 2 && etRate.getText().toString().isEmpty()) {
                    MyAmimatorClass.ShakeAnimator(VitalAddOrEditActivity.this, etRate);
                } else if (action == 0) {
                    switch (type) {
                        case 0:
                            addNewHeartRate();
                            break;
                        case 1:
                            addNewSugarRate();
                            break;
                        case 2:
                            addNewSleepRate();
                            break;
                    }

                } else {
                    switch (type) {
                        case 0:
                            updateHeartRate();
                            break;
                        case 1:
                            updateSugarRate();
                            break;
                        case 2:
                            updateSleepRate();
                            break;
                    }
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        delete.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (type) {
                    case 0:
                        deleteHeartRate();
                        break;
                    case 1:
                        deleteSugarRate();
                        break;
                    case 2:
                        deleteSleepRate();
                        break;
                }
                // Returning false lets the normal menu handling, such as onOptionsItemSelected,
                // also run after the delete.
                return false;
            }
        });
        return true;
    }

    private void addNewHeartRate() {
        // Text that does not parse as a number, for example a lone "." or "-", makes parseFloat
        // throw a NumberFormatException, which is not caught here.
        float rate = Float.parseFloat(etRate.getText().toString());
        dbHelper.addHeartRate(selectedDate, rate);
        onBackPressed();
    }

    private void addNewSugarRate() {
        float rate = Float.parseFloat(etRate.getText().toString());
        dbHelper.addSugarRate(selectedDate, rate);
        onBackPressed();
    }

    private void addNewSleepRate() {
        // Sleep is stored from tMinutes, not from the field text.
        dbHelper.addSleepRate(selectedDate, tMinutes);
        onBackPressed();
    }

    private void updateHeartRate() {
        float rate = Float.parseFloat(etRate.getText().toString());
        // Overwrites both the date and the rate of row id.
        dbHelper.updateHeartRate(id,selectedDate, rate);
        onBackPressed();
    }

    private void updateSugarRate() {
        float rate = Float.parseFloat(etRate.getText().toString());
        dbHelper.updateSugartRate(id,selectedDate, rate);
        onBackPressed();
    }

    private void updateSleepRate() {
        dbHelper.updateSleepRate(id,selectedDate, tMinutes);
        onBackPressed();
    }

    private void deleteSleepRate() {
        // Each delete helper removes row id from the table for its type and then returns to the
        // previous screen.
        dbHelper.deleteSleepRate(id);
        onBackPressed();
    }

    private void deleteSugarRate() {
        dbHelper.deleteSugarRate(id);
        onBackPressed();
    }

    private void deleteHeartRate() {
        dbHelper.deleteHeartRate(id);
        onBackPressed();
    }


    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The Calendar still carries the current milliseconds after this set call, so the next
        // line clears them. The picker's month is 0-based, so picking 5 March gives month 2. The
        // result is local midnight of the picked day.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // These repeat the zeroing already done by the six-argument set.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        etDate.setText(DateTimeFormating.dateFormating(calendar.getTimeInMillis()));
        selectedDate = calendar.getTimeInMillis();
    }
}
