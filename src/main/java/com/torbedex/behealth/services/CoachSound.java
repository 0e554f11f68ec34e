/*
 * Speaks a reminder aloud with the platform TextToSpeech engine. onStartCommand turns the
 * primaryNode and foreignNode extras into the shared message field and speaks it. onInit also
 * speaks that field once the engine reports SUCCESS and US English is usable, so whichever message
 * was set last is the one spoken then. onDestroy stops and shuts down the engine.
 */
package com.torbedex.behealth.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import com.torbedex.behealth.applicationModels.MedicationModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.Constrains;

import java.util.Locale;

public class CoachSound extends Service implements TextToSpeech.OnInitListener {
    private static final String TAG = "TTSService";
    private TextToSpeech mTts;
    private String message;
    private DbHelper dbHelper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = new DbHelper(getApplicationContext());
        // The service itself is the init listener, so onInit is called back once the engine is
        // ready. A rate of 0.9 is a little slower than normal speech.
        mTts = new TextToSpeech(this, this);
        mTts.setSpeechRate((float) 0.9);
        message = " hay there it is time to get your breakfast Now   do not forget to have your most important meal of day ";

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int primaryNode = intent.getIntExtra("primaryNode", -1);
        int foreignNode = intent.getIntExtra("foreignNode", -1);
        // This default stays when primaryNode or foreignNode matches no case below, including the
        // -1 used when an extra is missing.
        message = " Error Erro Error Erro Error Erro Error Erro Error Erro ";
        switch (primaryNode) {
            case Constrains.ALARM_PRIMARY_MEAL:
                switch (foreignNode) {
                    case Constrains.ALARM_FORIEGN_MEAL_BEAKFAST:
                        message = " Eat your BreakFast";
                        break;
                    case Constrains.ALARM_FORIEGN_MEAL_LAUNCH:
                        message = " Eat your Launch";
                        break;
                    case Constrains.ALARM_FORIEGN_MEAL_SNACKS:
                        message = " Eat your Snacks";
                        break;
                    case Constrains.ALARM_FORIEGN_MEAL_DINNER:
                        message = " Eat your Dinner";
                        break;
                }
                break;
            case Constrains.ALARM_PRIMARY_MEDICAL:
                // foreignNode is the medication id here, and the model is dereferenced directly,
                // so it must name a stored medication.
                MedicationModel model = dbHelper.getMedicationById(foreignNode);
                 message = " Take your Medication which is " + model.getName() + " and you should take"+model.getDosage()+"   "+model.getUnit();
                break;
            case Constrains.ALARM_PRIMARY_WEIGHT:
                message = " Track your Weight";
                break;
            case Constrains.ALARM_PRIMARY_WATER:
                message = " Drink water";
                break;
        }
        speak(message);
        // With START_NOT_STICKY, a killed process does not recreate the service until something
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startid) {
        AppLogger.log(TAG, "onstart_service");
        super.onStart(intent, startid);
        speak(message);
    }

    @Override
    public void onInit(int status) {
        AppLogger.log(TAG, "oninit");
        if (status == TextToSpeech.SUCCESS) {

            // setLanguage reports missing data or no support through its return value, and in that
            // case onInit speaks nothing.
            int result = mTts.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                AppLogger.log(TAG, "Language is not available.");
            } else {

                speak(message);
            }


        } else {
            AppLogger.log(TAG, "Could not initialize TextToSpeech.");
        }
    }

    private void speak(String message) {

        // QUEUE_FLUSH drops anything still being spoken or queued, so a new reminder cuts off the
        // previous one.
        mTts.speak(message, TextToSpeech.QUEUE_FLUSH, null);
    }

}
