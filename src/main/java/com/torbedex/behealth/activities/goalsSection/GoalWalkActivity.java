/*
 * Lets the user pick a daily activity goal in hours on a seek bar and stores it on save. The bar's
 * progress is zero-based while the hour value is one-based, so the listener sets value to progress
 * + 1, and bind sets the bar to the stored goal minus one. bind loads the goal and positions the
 * bar before init shows the label and attaches the listener. Save writes value back through
 * PrefManger and leaves the screen.
 */
package com.torbedex.behealth.activities.goalsSection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.utils.FontClass;

public class GoalWalkActivity extends AppCompatActivity {

    SeekBar sbWalk;
    TextView tvHour;
    private PrefManger prefManger;
    /**
     * The default of 1 is replaced in bind by the stored goal before anything reads it.
     */
    int value = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_walk);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.goals_walking_title));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bind();
        init();
    }

    private void bind() {
        prefManger = new PrefManger(this);
        tvHour = findViewById(R.id.tvHour);
        sbWalk = findViewById(R.id.sbWalk);
        value = prefManger.getTargetActivity();
        // A stored goal of 3 puts the bar at progress 2; no listener is attached yet, so this does
        // not update the label.
        sbWalk.setProgress(value - 1);
    }

    private void init() {
        // The label is set by hand here because the listener was attached after setProgress ran in
        // bind.
        changeText(value);
        sbWalk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 means 1 hour, so progress 4 gives value 5.
                value = progress + 1;
                changeText(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        MenuItem save = menu.findItem(R.id.save);
        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                saveWalk();
                return true;
            }
        });
        return true;
    }

    private void saveWalk() {
        // If the bar was never moved, this writes back the goal loaded in bind.
        prefManger.setTargetActivity(value);
        onBackPressed();
    }

    @SuppressLint("DefaultLocale")
    private void changeText(int hours) {
        tvHour.setText(String.format("%d %s", hours, getString(R.string.hours)));
    }


}
