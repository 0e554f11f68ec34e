/*
 * Shows a reminder popup for a meal, medication, weight or water alarm, chosen by the
 * "primaryNode" and "foreignNode" int extras of the launching intent. onCreate reads both extras,
 * bind() fills the icon, title and description from them, and init() wakes the screen, starts
 * SoundRingService and starts a 30-second countdown. The decline button, the back button and the
 * end of the countdown each stop the sound service and finish the activity. bind() must run before
 * init(), because init wires the click listener onto decline_btn, which bind looks up.
 */
package com.torbedex.behealth.activities.reminders;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.MedicationModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.services.SoundRingService;
import com.torbedex.behealth.utils.Constrains;

public class RemindMealPopupNotificationActivity extends AppCompatActivity {

    Button decline_btn;
    Timer timer;
    /**
     * Incremented by the countdown's onTick, so it grows by one each second while the popup is
     * open.
     */
    int pStatus = 0;
    DbHelper dbHelper;
    Intent soundService;
    TextView tvTitle, tvDescription;
    ImageView ivIcon;
    /**
     * Both default to -1 when the extra is absent; for the medical category foreignNode holds the
     * medication row id rather than a meal kind.
     */
    int primaryNode, foreignNode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in effect when the window and its
        // decor are created.
        setTheme(R.style.popupAppTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remind_meal_popup_notificationa);
        primaryNode = getIntent().getIntExtra("primaryNode", -1);
        foreignNode = getIntent().getIntExtra("foreignNode", -1);

        bind();
        init();

    }

    @SuppressLint("DefaultLocale")
    private void bind() {
        dbHelper    = new DbHelper(this);
        decline_btn = findViewById(R.id.button);
        ivIcon = findViewById(R.id.ivIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);


        // A value that matches no case leaves the icon and texts as the layout defines them.
        switch (primaryNode)
        {
            case Constrains.ALARM_PRIMARY_MEAL: // meal
                switch (foreignNode)
                {
                    case Constrains.ALARM_FORIEGN_MEAL_BEAKFAST: // breakfast
                        ivIcon.setImageResource(R.drawable.popup_breakfast);
                        tvTitle.setText(getString(R.string.popup_notification_mealbeakfast_title));
                        tvDescription.setText(getString(R.string.popup_notification_mealbeakfast_description));
                        break;
                    case Constrains.ALARM_FORIEGN_MEAL_LAUNCH: // lunch
                        ivIcon.setImageResource(R.drawable.popup_lunch);
                        tvTitle.setText(getString(R.string.popup_notification_meallunch_title));
                        tvDescription.setText(getString(R.string.popup_notification_meallunch_description));
                        break;
                    case Constrains.ALARM_FORIEGN_MEAL_SNACKS: // snacks
                        ivIcon.setImageResource(R.drawable.popup_snacks);
                        tvTitle.setText(getString(R.string.popup_notification_mealpopup_snacks_title));
                        tvDescription.setText(getString(R.string.popup_notification_mealpopup_snacks_description));
                        break;
                    case Constrains.ALARM_FORIEGN_MEAL_DINNER: // dinner
                        ivIcon.setImageResource(R.drawable.popup_dinner);
                        tvTitle.setText(getString(R.string.popup_notification_mealpopup_dinner_title));
                        tvDescription.setText(getString(R.string.popup_notification_mealpopup_dinner_description));
                        break;
                }
                break;
            case Constrains.ALARM_PRIMARY_MEDICAL: // medicine
                // The description shows dosage then unit, so a row with dosage 2 and unit
                // "tablets" shows "2 tablets".
                MedicationModel model = dbHelper.getMedicationById(foreignNode);
                ivIcon.setImageResource(R.drawable.popup_medicine);
                tvTitle.setText(model.getName());
                tvDescription.setText(String.format("%d %s", model.getDosage(), model.getUnit()));
                break;
            case Constrains.ALARM_PRIMARY_WEIGHT: // weight
                ivIcon.setImageResource(R.drawable.popup_weight);
                tvTitle.setText(getString(R.string.popup_notification_weight_title));
                tvDescription.setText(getString(R.string.popup_notification_weight_description));
                break;
            case Constrains.ALARM_PRIMARY_WATER: // water
                ivIcon.setImageResource(R.drawable.popup_water);
                tvTitle.setText(getString(R.string.popup_notification_water_title));
                tvDescription.setText(getString(R.string.popup_notification_water_description));
                break;
        }

    }

    private void init() {
        // Show above the lock screen and turn the screen on.
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        soundService = getIntent();

        soundService = new Intent(this, SoundRingService.class);

        // Runs for 30000 ms with 1000 ms ticks, so an undismissed popup closes itself after about
        // 30 seconds.
        timer = new Timer(30000, 1000);
        timer.start();

        onClick();
        // The same intent object is later passed to stopService on every exit path, so the service
        // stopped is the one started here.
        startService(soundService);

    }


    private void onClick() {
        decline_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling keeps onFinish from firing later and calling stopService and finish
                // on an activity that has already closed.
                timer.cancel();
                stopService(soundService);
                finish();
            }
        });

    }

    @Override protected void onPause(){
        super.onPause();
    }

    // For presssing the back button of your device
    @Override public void onBackPressed() {
        super.onBackPressed();
        // this method is called when user press back button
        timer.cancel();
        stopService(soundService);
        finish();
    }


    /**
     * An inner, non-static class so that onFinish can reach the activity's soundService field and
     * finish().
     */
    public class Timer extends CountDownTimer {
        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            pStatus++;
        }

        @Override
        public void onFinish() {
            // Timeout path: the sound stops and the popup closes with no user action.
            stopService(soundService);
            finish();
        }
    }

}
