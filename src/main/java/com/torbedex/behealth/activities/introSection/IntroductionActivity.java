/*
 * Runs a three-page introduction and, on a normal launch, first routes returning users elsewhere.
 * When not opened from the walkthrough, a user who has already launched the app goes to
 * BaseActivity if logged in or to SignUpActivity if not. On the first launch the basic alarm data
 * is seeded instead. Each start also restarts the pedometer service when a run is flagged but the
 * service is not running. A click counter drives the pages, and a fourth click leaves the screen.
 */
package com.torbedex.behealth.activities.introSection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.AlarmModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.AlertLogic;
import com.torbedex.behealth.services.OnAlarmReceiver;
import com.torbedex.behealth.services.PedometerService;
import com.torbedex.behealth.services.ScreenLockReceiver;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.Features;

import java.util.Calendar;

public class IntroductionActivity extends AppCompatActivity {


    ImageView ivIntroImage;
    TextView tvHeadLine, tvSecondLine, tvNextBtn;

    /**
     * Page counter, advanced only by the next button; 0 means no page is shown yet, 1 to 3 are
     * pages and 4 leaves the screen.
     */
    private int currentPosition = 0;
    PrefManger prefManger;
    DbHelper dbHelper;
    /**
     * True when the extra of the same name asks to replay the intro; this skips the launch routing
     * and makes the last click go back instead of opening sign-up.
     */
    boolean isComeFromWalkTrough = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Let the layout draw behind the status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setTheme(R.style.AppTheme);

        setContentView(R.layout.activity_introduction);
        changeStatusBarColor();
        // Must be read before init(), which uses it to decide whether to redirect.
        isComeFromWalkTrough= getIntent().getBooleanExtra("isComeFromWalkTrough",false);

        bind();
        init();
        onClicks();
        // Simulates the first click so the counter moves from 0 to 1 and page one is filled before
        // the user taps anything.
        tvNextBtn.performClick();
        AlertLogic.MangeNextAlert(this,dbHelper);

    }


    private void bind() {
        ivIntroImage = findViewById(R.id.ivIntroImage);
        tvHeadLine = findViewById(R.id.tvHeadLine);
        tvSecondLine = findViewById(R.id.tvSecondLine);
        tvNextBtn = findViewById(R.id.tvNextBtn);

    }

    private void init() {

        prefManger = new PrefManger(this);
        dbHelper = new DbHelper(this);

        // finish() only schedules the close, so onCreate still runs onClicks, the first page and
        // the alert logic after a redirect.
        if(!isComeFromWalkTrough) {
            if (!prefManger.isFirstTimeLaunch()) {
                if (prefManger.isLogin()) {
                    Intent intent = new Intent(this, BaseActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, SignUpActivity.class);
                    startActivity(intent);
                    finish();
                }
            }else {
                // Runs only while the first-launch flag is still set; onClicks clears it in this
                // same onCreate, so the seed happens on a single launch.
                dbHelper.addBasicAlarmData();
            }
        }


        if (prefManger.getIsUserRun() && !Features.isMyServiceRunning(this, PedometerService.class)) {

            // Android O and later require startForegroundService for a background start; older
            // versions use startService.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, PedometerService.class));
            } else {
                startService(new Intent(this, PedometerService.class));
            }
        }
        // Screen on/off reach only receivers registered at run time: this one restarts a flagged run.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        getApplicationContext().registerReceiver(new ScreenLockReceiver(), screenFilter);

    }

    private void onClicks() {
        tvNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = currentPosition + 1;
                changeView();
            }
        });

        // Cleared as soon as the intro is shown, not when it is finished, so leaving after page
        // one still counts as a completed first launch.
        prefManger.setFirstTimeLaunch(false);

    }

    private void changeView() {
        // Counter values above 4 match no case, so extra clicks after leaving do nothing.
        switch (currentPosition) {

            case 1:
                tvHeadLine.setText(getResources().getString(R.string.introduction_headline_1));
                tvSecondLine.setText(getResources().getString(R.string.introduction_secondline_1));

                Features.ImageViewAnimatedChange(this, ivIntroImage, R.mipmap.walkthrough01);

                break;
            case 2:
                tvHeadLine.setText(getResources().getString(R.string.introduction_headline_2));
                tvSecondLine.setText(getResources().getString(R.string.introduction_secondline_2));
                Features.ImageViewAnimatedChange(this, ivIntroImage, R.mipmap.walkthrough02);


                break;
            case 3:
                tvHeadLine.setText(getResources().getString(R.string.introduction_headline_3));
                tvSecondLine.setText(getResources().getString(R.string.introduction_secondline_3));
                // The last page relabels the button, since the next click calls getStarted.
                tvNextBtn.setText(getResources().getString(R.string.introduction_next_btn_started));
                Features.ImageViewAnimatedChange(this, ivIntroImage, R.mipmap.walkthrough03);

                break;
            case 4:
                getStarted();
                break;
        }
    }

    private void getStarted() {

        if(!isComeFromWalkTrough) {
            prefManger.setFirstTimeLaunch(false);
            Intent intent = new Intent(IntroductionActivity.this, SignUpActivity.class);
            // Clearing the task removes this screen from the back stack, so back from sign-up
            // cannot return to the intro.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }else {
            // In replay mode the screen simply closes and returns to whatever opened it.
            onBackPressed();
        }
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only when the window draws the system bar
            // backgrounds; with the transparent color and the layout flags from onCreate, the
            // image shows behind the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void setAlarm(){

        // Schedules a one-shot wake-up broadcast to OnAlarmReceiver at 13:17 of the current day;
        // request code 0 with FLAG_UPDATE_CURRENT makes repeat calls reuse the same PendingIntent,
        // so set() replaces the earlier alarm.
        Intent intent = new Intent(this, OnAlarmReceiver.class);

        PendingIntent pi = PendingIntent.getBroadcast(this, 0,  intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY,13);
        calendar.set(Calendar.MINUTE, 17);

        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),pi);
        }

    }

    private void testing(){
        // Logs the current hour and minute and the alert of the next stored alarm from
        // getNextAlarm(0).
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        AppLogger.log("HOUR_OF_DAY",hour+"//"+minute);

        AlarmModel model = dbHelper.getNextAlarm(0);

        AppLogger.log("NextAlarm",model.getAlert()+"//");

    }

}
