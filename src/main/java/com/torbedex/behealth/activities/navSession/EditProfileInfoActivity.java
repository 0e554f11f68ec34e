/*
 * Edits the stored user profile. init copies name, email, birthday, gender and body sizes from
 * PrefManger into the fields. Birthday and gender are chosen through a date picker and a two-item
 * dialog, and their values live in the birthDay and userGender fields while the text boxes only
 * display them. The save menu item runs validate and, only on success, saveChange writes every
 * value back and closes the screen.
 */
package com.torbedex.behealth.activities.navSession;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.SingleChoiseModel;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.SingleChoiseDialog;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;
import com.torbedex.behealth.utils.Validation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EditProfileInfoActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {


    TextInputEditText etUsername, etEmail, etBirthday, etGender, etWeight, etHeight, etWaist;
    TextInputLayout tilUsername, tilEmail, tilWeight, tilHeight, tilWaist;
    /**
     * true means male and false means female, matching both init and the gender dialog.
     */
    boolean userGender;
    /**
     * Birthday as epoch milliseconds at local midnight; this, not the text box, is what gets
     * validated and saved.
     */
    long birthDay;
    private PrefManger prefManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_info);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getString(R.string.edit_profile_info));

        FontClass.changeToolbarFont(toolbar, EditProfileInfoActivity.this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        bind();
        init();
        onClicks();

    }

    private void onClicks() {

        // Order matters: the dialog reports index 0 for the first item, which onclick maps to
        // male, and any other index to female.
        final List<SingleChoiseModel> data = new ArrayList<>();
        data.add(new SingleChoiseModel(getString(R.string.male), R.drawable.userimg));
        data.add(new SingleChoiseModel(getString(R.string.female), R.drawable.userimg));

        etBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open the date picker
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // The picker opens at today's date and reports the choice to onDateSet of this
                // activity.
                DatePickerDialog dialog = new DatePickerDialog(EditProfileInfoActivity.this, EditProfileInfoActivity.this, mYear, mMonth, mDay);
                dialog.show();
            }
        });

        etGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Open the gender choice dialog
                final SingleChoiseDialog choiseDialog = new SingleChoiseDialog();
                final AlertDialog dialog = choiseDialog.dialog(EditProfileInfoActivity.this, data, "Choose Gender");

                dialog.show();
                // Picking an item closes the dialog and updates both the stored flag and the shown
                // text.
                choiseDialog.setOnClickListener(new SingleChoiseDialog.onItemsSelected() {
                    @Override
                    public void onclick(int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            userGender = true;
                            etGender.setText(getString(R.string.male));
                        } else {
                            userGender = false;
                            etGender.setText(getString(R.string.female));
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);

        MenuItem saveMenuItem = menu.findItem(R.id.save);

        saveMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (validate()) {
                    saveChange();
                }
                // Returning false leaves the item unconsumed for the default menu handling; a
                // failed validation keeps the screen open with the errors shown.
                return false;
            }
        });

        return true;
    }


    private void saveChange() {

        prefManger.setUserName(etUsername.getText().toString());
        prefManger.setUSER_Mail(etEmail.getText().toString());

        prefManger.setUserBirthday(birthDay);
        prefManger.setUserGender(userGender);

        // Float.parseFloat throws NumberFormatException on text that is not a number, so this runs
        // only after validate() has accepted the three size fields.
        prefManger.setUserWeight(Float.parseFloat(etWeight.getText().toString()));
        prefManger.setUserHight(Float.parseFloat(etHeight.getText().toString()));
        prefManger.setUserWaist(Float.parseFloat(etWaist.getText().toString()));

        // Closes the screen right after writing; there is no separate confirmation.
        onBackPressed();
    }


    /**
     * Every Validation check reports success as 0, which is why each result is compared with 0.
     */
    private boolean validate() {
        // Checks stop at the first failing field
        if ((Validation.emptyValidateWithInputLayout(this, etUsername, tilUsername) == 0)
                && (Validation.emailValidateWithInputLayout(this, etEmail, tilEmail) == 0)
                && (Validation.weightValidateWithInputLayout(this, etWeight, tilWeight) == 0)
                && (Validation.heightValidateWithInputLayout(this, etHeight, tilHeight) == 0)
                && (Validation.waistValidateWithInputLayout(this, etWaist, tilWaist) == 0)) {

            // The age check runs only when all five fields pass, and its failure is shown as a
            // toast.
            if (Validation.ageValidateWithInputLayout(this, birthDay, tilWaist) == 0) {

                return true;
            } else {

                Toast.makeText(this, R.string.age_error, Toast.LENGTH_SHORT).show();

            }
        }

        return false;
    }

    private void bind() {
        etUsername = findViewById(R.id.etUsername);
        tilUsername = findViewById(R.id.tilUsername);

        etEmail = findViewById(R.id.etEmail);
        tilEmail = findViewById(R.id.tilEmail);
        etBirthday = findViewById(R.id.etBirthday);
        etGender = findViewById(R.id.etGender);


        etWeight = findViewById(R.id.etWeight);
        tilWeight = findViewById(R.id.tilWeight);
        etHeight = findViewById(R.id.etHeight);
        tilHeight = findViewById(R.id.tilHeight);
        etWaist = findViewById(R.id.etWaist);
        tilWaist = findViewById(R.id.tilWaist);
    }

    private void init() {
        prefManger = new PrefManger(this);

        etUsername.setText(prefManger.getUserName());
        etEmail.setText(prefManger.getUSER_Mail());
        // The text shows the formatted date, while the raw milliseconds go to birthDay for saving.
        etBirthday.setText(DateTimeFormating.dateFormating(prefManger.getUserBirthday()));
        birthDay = prefManger.getUserBirthday();

        userGender = prefManger.getUserGender();
        String Gender;
        if (userGender) {
            Gender = getString(R.string.male);

        } else {
            Gender = getString(R.string.female);
        }
        etGender.setText(Gender);

        // The cast drops the fraction: a stored weight of 72.6 shows as "72" and saves back as
        // 72.0 unless edited; Locale.ENGLISH keeps ASCII digits so parseFloat can read them back.
        etWeight.setText(String.format(Locale.ENGLISH, "%d", (int) prefManger.getUserWeight()));

        etHeight.setText(String.format(Locale.ENGLISH, "%d", (int) prefManger.getUserHight()));

        etWaist.setText(String.format(Locale.ENGLISH, "%d", (int) prefManger.getUserWaist()));
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based as the picker reports them, so choosing 5 March gives
        // month 2; the date becomes 00:00:00.000 local time before it is turned into milliseconds.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        birthDay = calendar.getTimeInMillis();
        etBirthday.setText(DateTimeFormating.dateFormating(birthDay));
    }


}
