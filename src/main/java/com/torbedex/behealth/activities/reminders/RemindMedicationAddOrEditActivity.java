/*
 * Form screen that adds, edits or deletes one medication reminder row through DbHelper. The
 * "action" extra picks the mode: 0 adds, and any other value edits the row whose id is the "id"
 * extra. init() titles the bar and, in edit mode, fills the fields from the stored row, while the
 * time picker writes timeHour and timeminutes. Save in the options menu runs validate() and then
 * saveNewMedication or editExistMedication; delete removes the row. Every write is followed by
 * AlertLogic.MangeNextAlert with the same DbHelper, then onBackPressed to close the form.
 */
package com.torbedex.behealth.activities.reminders;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.MedicationModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.layers.AlertLogic;
import com.torbedex.behealth.layers.MyAmimatorClass;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;

import java.util.Calendar;

public class RemindMedicationAddOrEditActivity extends AppCompatActivity {

    EditText etMedicationName,etReminderTime,etDosage,etUnitDosage,etNotes;

    /**
     * Both stay -1 until a time is picked or loaded in edit mode. In the shown code,
     * etReminderTime's text is set only together with these two fields, so a form that passes
     * validate carries a real hour and minute.
     */
    int timeHour = -1,timeminutes = -1;
    private DbHelper dbHelper;
    MedicationModel model;
    private int action;
    /**
     * The row id used by edit and delete; -1 when the extra is absent.
     */
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_medication_add_or_edit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {onBackPressed();}
        });

        // A missing extra gives -1, which is not 0, so the screen opens in edit mode.
        action = getIntent().getIntExtra("action",-1);
        id = getIntent().getLongExtra("id",-1);

        bind();
        init();
        onClicks();
    }

    private void bind() {
        dbHelper            = new DbHelper(this);
        etMedicationName    = findViewById(R.id.etMedicationName);
        etReminderTime      = findViewById(R.id.etReminderTime);
        etDosage            = findViewById(R.id.etDosage);
        etUnitDosage        = findViewById(R.id.etUnitDosage);
        etNotes             = findViewById(R.id.etNotes);
    }

    private void init() {
        if (action == 0)//add
        {
            getSupportActionBar().setTitle(getResources().getString(R.string.add_medication));
        }
        else //Edit
        {
            getSupportActionBar().setTitle(getResources().getString(R.string.Edit_medication));
            // If no row has this id, model is null and the fields stay empty under the Edit title.
            model = dbHelper.getMedicationById(id);
            if(model!=null)
            {
                etMedicationName.setText(model.getName());
                etReminderTime.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(new int[]{model.getHour(), model.getMinute()}));
                timeHour = model.getHour();
                timeminutes = model.getMinute();
                // The dosage is written as a plain integer string, so Integer.valueOf can parse it
                // back on save.
                etDosage.setText(String.format("%d" ,model.getDosage()));
                etUnitDosage.setText(model.getUnit());
                etNotes.setText(model.getNotes());
            }
        }
    }

    private void onClicks() {
        etReminderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current time, even in edit mode where a stored time
                // exists.
                Calendar mCurrentTime = Calendar.getInstance();
                int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mCurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(RemindMedicationAddOrEditActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        timeHour = selectedHour;
                        timeminutes = selectedMinute;
                        etReminderTime.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(new int[]{timeHour, timeminutes}));
                    }
                }, hour, minute, false);//12 hour time
                mTimePicker.setTitle("Select Time For dinner");
                mTimePicker.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_delete, menu);
        MenuItem save = menu.findItem(R.id.save);
        MenuItem delete = menu.findItem(R.id.delete);
        // Add mode has no stored row yet, so there is nothing to delete.
        if(action == 0)
            delete.setVisible(false);

        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Both branches validate first, so nothing is written while any field is empty;
                // validate has already shaken the first empty field.
                if(action == 0) //add
                {
                    if(validate())
                    {
                        // If the dosage text is not a valid int, Integer.valueOf throws before
                        // anything is written; the dosage field shakes and the screen stays open.
                        try {
                            saveNewMedication();
                        }catch (Exception e) {
                            AppLogger.log("Exception",e.getMessage());
                            MyAmimatorClass.ShakeAnimator(RemindMedicationAddOrEditActivity.this, etDosage);
                        }
                    }
                }
                else //edit
                {
                    if(validate())
                    {
                        try {
                            editExistMedication();
                        }catch (Exception e) {
                            AppLogger.log("Exception",e.getMessage());
                            MyAmimatorClass.ShakeAnimator(RemindMedicationAddOrEditActivity.this, etDosage);
                        }
                    }
                }

                // Returning true marks the click as handled in both modes, whether or not anything
                // was saved.
                return true;
            }
        });
        delete.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                deleteMedication();
                return false;
            }
        });

        return true;
    }




    /**
     * Checks name, time, dosage, unit and notes in that order and stops at the first empty one.
     * For example, a filled name with an empty time shakes only the time field and returns false
     * without checking the dosage. Notes are required like the other fields. Whether the dosage is
     * numeric is not checked here; the save handler's catch deals with that.
     */
    private boolean validate() {
        boolean isValid = false;
        String stName   = etMedicationName.getText().toString();
        String sttime   = etReminderTime.getText().toString();
        String stdosage = etDosage.getText().toString();
        String stunit   = etUnitDosage.getText().toString();
        String stNotes  = etNotes.getText().toString();

        if(stName.isEmpty())
            MyAmimatorClass.ShakeAnimator(this, etMedicationName);
        else if(sttime.isEmpty())
            MyAmimatorClass.ShakeAnimator(this, etReminderTime);
        else if(stdosage.isEmpty())
            MyAmimatorClass.ShakeAnimator(this,etDosage);
        else if (stunit.isEmpty())
            MyAmimatorClass.ShakeAnimator(this, etUnitDosage);
        else if(stNotes.isEmpty())
            MyAmimatorClass.ShakeAnimator(this, etNotes);
        else
            isValid = true;

        return isValid;
    }


    private void saveNewMedication() {
        String stName   = etMedicationName.getText().toString();
        String stdosage = etDosage.getText().toString();
        String stunit   = etUnitDosage.getText().toString();
        String stNotes  = etNotes.getText().toString();

        // The arguments are evaluated before the call, so a dosage such as "2.5" throws
        // NumberFormatException before addMedication runs, and the caller's catch shakes the
        // dosage field.
        dbHelper.addMedication(stName,Integer.valueOf(stdosage),stunit, timeHour, timeminutes,stNotes);
        // Runs after the row is stored, so the next alarm is computed from data that already
        // includes the new medication.
        AlertLogic.MangeNextAlert(this, dbHelper);
        onBackPressed();
    }


    private void editExistMedication() {
        String stName   = etMedicationName.getText().toString();
        String stdosage = etDosage.getText().toString();
        String stunit   = etUnitDosage.getText().toString();
        String stNotes  = etNotes.getText().toString();

        // Same flow as adding, but it updates the row with this screen's id and then reschedules
        // from the changed data.
        dbHelper.updateMedication(id,stName,Integer.valueOf(stdosage),stunit, timeHour, timeminutes,stNotes);
        AlertLogic.MangeNextAlert(this, dbHelper);
        onBackPressed();
    }

    private void deleteMedication() {

        dbHelper.deleteMedication(id);
        // Rescheduling runs after the delete, so the removed medication is no longer considered
        // for the next alert.
        AlertLogic.MangeNextAlert(this, dbHelper);
        onBackPressed();
    }

}
