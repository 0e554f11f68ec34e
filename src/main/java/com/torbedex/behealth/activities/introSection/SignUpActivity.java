/*
 * Collects name, email, birthday, gender, weight, height and waist, checks them with Validation
 * and writes them to PrefManger. The birthday comes only from a DatePickerDialog whose callback is
 * this activity's onDateSet; that method keeps birthDay as epoch milliseconds and shows it
 * formatted. Sign up runs validate and, only if every check passes, stores the values, sets the
 * login flag and starts BaseActivity. It then finishes, so back does not return to the form.
 */
package com.torbedex.behealth.activities.introSection;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;
import com.torbedex.behealth.utils.Validation;

import java.util.Calendar;

/**
 * Local profile form shown after the introduction. There is no server: signing up stores the
 * profile in PrefManger, sets its login flag and opens the main screen.
 */
public class SignUpActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    TextInputEditText etUsername, etEmail, etBirthday, etWeight, etHeight, etWaist;
    TextInputLayout tilUsername, tilEmail, tilBirthday, tilWeight, tilHeight, tilWaist;
    RadioGroup rgGender;
    Button btnSignUp;
    // 0 until a date is picked, which Validation reports as empty.
    long birthDay = 0;
    private PrefManger prefManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.sign_up));
        FontClass.changeToolbarFont(toolbar, this);

        prefManger = new PrefManger(this);
        // bind must run before onClicks, which attaches listeners to the views that bind finds.
        bind();
        onClicks();
    }

    private void bind() {
        etUsername = findViewById(R.id.etUsername);
        tilUsername = findViewById(R.id.tilUsername);
        etEmail = findViewById(R.id.etEmail);
        tilEmail = findViewById(R.id.tilEmail);
        etBirthday = findViewById(R.id.etBirthday);
        tilBirthday = findViewById(R.id.tilBirthday);
        rgGender = findViewById(R.id.rgGender);
        etWeight = findViewById(R.id.etWeight);
        tilWeight = findViewById(R.id.tilWeight);
        etHeight = findViewById(R.id.etHeight);
        tilHeight = findViewById(R.id.tilHeight);
        etWaist = findViewById(R.id.etWaist);
        tilWaist = findViewById(R.id.tilWaist);
        btnSignUp = findViewById(R.id.btnSignUp);
    }

    private void onClicks() {
        etBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                // The picker opens on today's date. The activity itself is the listener, so the
                // picked date arrives in onDateSet.
                new DatePickerDialog(SignUpActivity.this, SignUpActivity.this,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    signUp();
                }
            }
        });
    }

    /**
     * The same checks, in the same order, as EditProfileInfoActivity, plus the gender group.
     */
    private boolean validate() {
        // The && chain stops at the first check that does not return 0, so once one field fails,
        // the checks after it do not run.
        return (Validation.emptyValidateWithInputLayout(this, etUsername, tilUsername) == 0)
                && (Validation.emailValidateWithInputLayout(this, etEmail, tilEmail) == 0)
                && (Validation.weightValidateWithInputLayout(this, etWeight, tilWeight) == 0)
                && (Validation.heightValidateWithInputLayout(this, etHeight, tilHeight) == 0)
                && (Validation.waistValidateWithInputLayout(this, etWaist, tilWaist) == 0)
                && (Validation.radioGroupCheck(this, rgGender) == 0)
                && (Validation.ageValidateWithInputLayout(this, birthDay, tilBirthday) == 0);
    }

    private void signUp() {
        prefManger.setUserName(etUsername.getText().toString());
        prefManger.setUSER_Mail(etEmail.getText().toString());
        prefManger.setUserBirthday(birthDay);
        // Stored as a boolean: true only when the male button is the checked one.
        prefManger.setUserGender(rgGender.getCheckedRadioButtonId() == R.id.rbMale);
        // The weight, height and waist text is parsed here only after validate has accepted it.
        prefManger.setUserWeight(Float.parseFloat(etWeight.getText().toString()));
        prefManger.setUserHight(Float.parseFloat(etHeight.getText().toString()));
        prefManger.setUserWaist(Float.parseFloat(etWaist.getText().toString()));
        // The login flag is set last, after every profile field is stored.
        prefManger.setlogin(true);

        startActivity(new Intent(this, BaseActivity.class));
        // finish removes the form from the back stack, so back from the main screen does not
        // reopen it.
        finish();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Local midnight of the picked day, as EditProfileInfoActivity stores it.
        Calendar calendar = Calendar.getInstance();
        // month is 0-based in both DatePicker and Calendar, so it is passed through unchanged; for
        // example, March arrives as 2.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        // This set call leaves the milliseconds from getInstance in place, so they are zeroed here
        // to get an exact midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        birthDay = calendar.getTimeInMillis();
        etBirthday.setText(DateTimeFormating.dateFormating(birthDay));
    }
}
