/*
 * Draws a BMI line chart. onCreate styles the chart and gives it an empty list. Each onResume
 * rebuilds the points from the stored weight chart data and the profile height, so a weight logged
 * elsewhere shows on return. Each point keeps the label of the weight entry it came from.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.ChartsModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.Equations;
import com.torbedex.behealth.myCustomViews.ChartLineView;
import com.torbedex.behealth.utils.FontClass;

import java.util.ArrayList;

/**
 * BMI of the last stored weights at the profile height, as a line chart.
 */
public class ChartBmiActivity extends AppCompatActivity {

    ChartLineView dotsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_bmi);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.bmi));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // onResume reads dotsView, so the chart view has to be bound here; Android always runs
        // onCreate before the first onResume.
        initLineChart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new list is built on every resume, so the chart shows weights added or removed while
        // this screen was in the background.
        dotsView.getCanvas().setList(getBmiChartData());
    }

    /**
     * ChartsModel holds an int, so each BMI is rounded to a whole number.
     */
    private ArrayList<ChartsModel> getBmiChartData() {
        // The height is read once per rebuild, and every point uses it, so all past points are
        // recomputed when the profile height changes.
        float height = new PrefManger(this).getUserHight();
        ArrayList<ChartsModel> list = new ArrayList<>();
        for (ChartsModel weight : new DbHelper(this).getWeightTrackerChartData()) {
            // Only the value is turned into a BMI. The label passes through unchanged, so each
            // point keeps the x-axis label of its weight entry.
            list.add(new ChartsModel(Math.round(Equations.getBmi(weight.getValue(), height)), weight.getLabel()));
        }
        return list;
    }

    private void initLineChart() {
        dotsView = findViewById(R.id.chartBmi);
        dotsView.getViewTitle().setText(getString(R.string.bmi_long));
        dotsView.getViewTitle().setTextColor(Color.WHITE);
        // The chart gets an empty list to draw before onResume supplies the real points.
        dotsView.getCanvas().setList(new ArrayList<ChartsModel>());
        dotsView.getCanvas().setCirlceColor(Color.parseColor("#F26627"));
        dotsView.getCanvas().setLineColor(Color.LTGRAY);
        dotsView.getCanvas().setxAxisColor(Color.WHITE);
        dotsView.getContainer().setCardBackgroundColor(Color.parseColor("#364242"));
        dotsView.getBox().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bmi, 0, 0, 0);
    }
}
