/*
 * Shows a waist-to-height ratio that updates live as two seek bars move, with a band label and an
 * icon. Each bar's listener adds its base (150 cm for height, 40 cm for waist) to the progress,
 * stores the result in a field and calls changeRatio with that value and the other bar's stored
 * value, so either bar redraws everything. onCreate must run bind, then init, then defaultData:
 * the views must be found before listeners are attached, and listeners must be attached before the
 * stored values are pushed into the bars.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.ResultCalculatioDialog;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.FontClass;

public class CalcWaistToHeightActivity extends AppCompatActivity {
    TextView tvRatio, tvResult, tvSbHeightValue, tvSbWaistValue;
    SeekBar sbHeight, sbWaist;
    ImageView ivIcon;
    /**
     * Latest height in cm, read by the waist listener; it starts at the bar's base so a ratio can
     * be computed before the height bar has reported.
     */
    private int sbHeightValue = 150;
    /**
     * Latest waist in cm, read by the height listener; it starts at the waist bar's base of 40.
     */
    private int sbWaistValue = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_waist_to_height);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getString(R.string.calc_waist_to_height));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bind();
        init();
        defaultData();
    }

    private void defaultData() {
        PrefManger prefManger = new PrefManger(this);
        // Waist is set first, so its callback uses the default height 150. The height callback
        // then recomputes with the new waist. setProgress only notifies listeners when the
        // progress actually changes.
        // The listeners' offsets are taken off, so the bars show the stored values.
        sbWaist.setProgress((int) prefManger.getUserWaist() - 40);
        // SeekBar clamps progress to its range, so a stored height below 150 lands at progress 0,
        // which shows 150 cm.
        sbHeight.setProgress((int) prefManger.getUserHight() - 150);

    }

    private void bind() {
        tvRatio = findViewById(R.id.tvRatio);
        tvResult = findViewById(R.id.tvResult);
        tvSbHeightValue = findViewById(R.id.tvSbHeightValue);
        tvSbWaistValue = findViewById(R.id.tvSbWaistValue);
        sbHeight = findViewById(R.id.sbHeight);
        sbWaist = findViewById(R.id.sbWaist);
        ivIcon = findViewById(R.id.ivIcon);
    }

    @SuppressLint("DefaultLocale")
    private void init() {
        sbHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // seek bar starts at 150 cm
                int height = progress + 150;
                // Any exception from the update is logged by its message only and not rethrown.
                try {
                    // Cached before redrawing, so later waist changes divide by this height.
                    sbHeightValue = height;
                    changeRatio(height, sbWaistValue);
                    tvSbHeightValue.setText(String.format("%d %s", height, getString(R.string.unit_height_cm_short)));
                } catch (Exception e) {
                    AppLogger.log("Exception", e.getMessage());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbWaist.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // seek bar starts at 40 cm
                int waist = progress + 40;
                try {
                    sbWaistValue = waist;
                    // Uses the cached height, which is 150 until the height bar first reports.
                    changeRatio(sbHeightValue, waist);
                    // The waist label reuses the short centimetre unit string of the height label.
                    tvSbWaistValue.setText(String.format("%d %s", waist, getString(R.string.unit_height_cm_short)));
                } catch (Exception e) {
                    AppLogger.log("Exception", e.getMessage());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void changeRatio(int height, int waist) {

        // Float division; height is at least 150, so it is never zero. Example: waist 80, height 170
        // gives 0.47, shown as "ok".
        float ratio = waist / (float) height;
        // Rounded only for display, in the default locale; the bands below test the unrounded
        // value, so 0.499 shows as 0.50 yet still reads ok.
        tvRatio.setText(String.format("%.2f", ratio));
        // Bands are below 0.4, 0.4–0.5, 0.5–0.6 and 0.6 or above.
        if (ratio < 0.4) {
            tvResult.setText("Too Low");
            ivIcon.setImageResource(R.drawable.wth_thin);

        } else if (ratio < 0.5) {
            tvResult.setText("ok");
            ivIcon.setImageResource(R.drawable.wth_normal);

        } else if (ratio < 0.6) {
            tvResult.setText("Take Care");
            ivIcon.setImageResource(R.drawable.wth_fat1);

        } else {
            tvResult.setText("Should Take Action");
            ivIcon.setImageResource(R.drawable.wth_fat2);

        }
    }

    /**
     * Adds the info item; its click opens an explanation dialog and returns false, so the click is
     * not marked as consumed. Returning true here makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem menuItem = menu.findItem(R.id.info);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcWaistToHeightActivity.this, getString(R.string.calc_waist_to_height),
                        getString(R.string.calc_waist_to_height_info));
                return false;
            }
        });
        return true;
    }
}
