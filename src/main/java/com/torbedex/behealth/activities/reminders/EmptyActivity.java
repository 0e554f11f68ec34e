package com.torbedex.behealth.activities.reminders;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.torbedex.behealth.R;
import com.torbedex.behealth.utils.AppLogger;

/**
 * Display-only demo: the seek bar ignores touches and a handler steps it from 0 to 100, one step
 * every 100 ms.
 */
public class EmptyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty);
        final SeekBar sbHeight;
        sbHeight = findViewById(R.id.sbHeight);

        sbHeight.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        sbHeight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot drag the bar; only the
                // runnable below moves it.
                return true;
            }
        });
        // Shows 50 until the first tick about 100 ms later, which sets it to 1, because the
        // counter starts at 0.
        sbHeight.setProgress(50);
        final int[] progress = {0};

        final Handler handler= new Handler();
        // 100 steps at 100 ms each, so the bar reaches 100 after roughly 10 seconds and the
        // runnable stops reposting; it stops as well once the screen is destroyed.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(progress[0] !=100 && !isDestroyed()) {
                    AppLogger.log("Prog",""+progress[0]);
                    progress[0]++;
                    sbHeight.setProgress(progress[0]);
                    // step again until the bar reaches 100
                    handler.postDelayed(this, 100);
                }
            }
        }, 100);


    }

}
