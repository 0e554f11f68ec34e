package com.torbedex.behealth.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import com.torbedex.behealth.applicationModels.MedicationModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.AppLogger;

import java.util.Locale;

/**
 * Speaks a reminder aloud with TextToSpeech; the phrase is picked from the same node codes as the
 * notifications.
 */
public class CoachSound extends Service implements TextToSpeech.OnInitListener {
    private static final String TAG = "TTSService";
    private TextToSpeech mTts;
    private String str;
    private DbHelper dbHelper;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = new DbHelper(getApplicationContext());
        // The engine starts asynchronously, so a phrase spoken before onInit may be lost; onInit
        // speaks the current phrase again once the language is set.
        mTts = new TextToSpeech(this, this);
        mTts.setSpeechRate((float) 0.9);
        str = " hay there it is time to get your breakfast Now   do not forget to have your most important meal of day ";

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int primaryNode = intent.getIntExtra("primaryNode", -1);
        int foreignNode = intent.getIntExtra("foreignNode", -1);
        // Fallback phrase, kept when the codes match no case, for example the -1 defaults.
        str = " Error Erro Error Erro Error Erro Error Erro Error Erro ";
        switch (primaryNode) {
            case 1000:
                switch (foreignNode) {
                    case 1001:
                        str = " Eat your BreakFast";
                        break;
                    case 1002:
                        str = " Eat your Launch";
                        break;
                    case 1003:
                        str = " Eat your Snacks";
                        break;
                    case 1004:
                        str = " Eat your Dinner";
                        break;
                }
                break;
            case 2000:
                MedicationModel model = dbHelper.getMedicationById(foreignNode);
                 // foreignNode is the medication row id.
                 str = " Take your Medication which is " + model.getName() + " and you should take"+model.getDosage()+"   "+model.getUnit();
                break;
            case 3000:
                str = " Track your Weight";
                break;
            case 4000:
                str = " Drink water";
                break;
        }
        sayHello(str);
        // The service is not restarted if the system kills it.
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
        sayHello(str);
    }

    @Override
    public void onInit(int status) {
        AppLogger.log(TAG, "oninit");
        if (status == TextToSpeech.SUCCESS) {

            int result = mTts.setLanguage(Locale.US);

            // With missing or unsupported US English data nothing is spoken; the failure is only
            // logged.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                AppLogger.log(TAG, "Language is not available.");
            } else {

                sayHello(str);
            }


        } else {
            AppLogger.log(TAG, "Could not initialize TextToSpeech.");
        }
    }

    private void sayHello(String str) {

        // QUEUE_FLUSH drops whatever is still queued or playing, so a newer phrase replaces an
        // older one.
        mTts.speak(str, TextToSpeech.QUEUE_FLUSH, null);
    }

}
