/*
 * Lists every water record for one day, given as a midnight timestamp in the intent extra
 * "selectedDay". onCreate reads the extra, then bind finds the views and init attaches an adapter
 * to an empty list. onResume refills that same list from the database and notifies the adapter, so
 * the list is reloaded on first display and again after returning from editing or deleting a
 * record. The adapter keeps a reference to the list, which is why the list is cleared and refilled
 * rather than replaced.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.adapters.WaterRecyclerAdaper;
import com.torbedex.behealth.applicationModels.WaterModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WaterDetailsForDayActivity extends AppCompatActivity {
    RecyclerView rvWater;
    WaterRecyclerAdaper waterRecyclerAdaper;
    DbHelper dbHelper;
    TextView tvDate;
    long selectedDay;

    List<WaterModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_water_details_for_day);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.water_intake));
        FontClass.changeToolbarFont(toolbar, this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is absent, this stays 0, so the date label and query use the epoch
            // timestamp.
            selectedDay = intent.getLongExtra("selectedDay", 0);
        }

        bind();
        init();
    }

    private void bind() {
        tvDate = findViewById(R.id.tvDate);
        rvWater = findViewById(R.id.rvWater);
    }

    private void init() {
        tvDate.setText(DateTimeFormating.dateFormating(selectedDay));
        Log.e("date", selectedDay + " //" + DateTimeFormating.dateFormating(selectedDay));
        dbHelper = new DbHelper(this);

        list = new ArrayList<>();
        // The adapter is given the list instance that onResume later clears and refills.
        waterRecyclerAdaper = new WaterRecyclerAdaper(this, list);
        rvWater.setLayoutManager(new LinearLayoutManager(this));
        rvWater.setAdapter(waterRecyclerAdaper);

    }


    @Override
    protected void onResume() {
        super.onResume();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.MILLISECOND, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.HOUR_OF_DAY, 0);
        list.clear();
        // Records are queried by selectedDay from the intent, not by the midnight value computed
        // just above.
        list.addAll(dbHelper.getTodayWaterList(this, selectedDay));
        waterRecyclerAdaper.notifyDataSetChanged();

    }


}
