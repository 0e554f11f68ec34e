/*
 * Lists every stored reading of one vital type in a RecyclerView, where the "type" extra is 0 for
 * heart rate, 1 for blood sugar and 2 for sleep. The menu opens VitalAddOrEditActivity in add
 * mode. init builds the adapter once around the shared list. onResume refills that same list from
 * DbHelper and notifies the adapter, so the list is reloaded each time the screen resumes.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torbedex.behealth.R;
import com.torbedex.behealth.adapters.VitalsRecyclerAdaper;
import com.torbedex.behealth.applicationModels.VitalsModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.FontClass;

import java.util.ArrayList;

public class VitalContentActivity extends AppCompatActivity {
    RecyclerView rvHeartRate;
    VitalsRecyclerAdaper vitalsRecyclerAdaper;
    int type;
    /**
     * Passed to the adapter in init. onResume clears and refills this same object before notifying
     * the adapter.
     */
    ArrayList<VitalsModel> list = new ArrayList<>();
    DbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with AppTheme.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_vital_content);
        // A missing extra gives -1, which matches no case below, so the title is unchanged and the
        // list stays empty.
        type = getIntent().getIntExtra("type", -1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        init();
    }

    private void init() {
        switch (type) {
            case 0: {
                getSupportActionBar().setTitle("Heart Rate");
                break;
            }
            case 1: {
                getSupportActionBar().setTitle("Blood Sugar");
                break;
            }
            case 2: {
                getSupportActionBar().setTitle("Sleep Rate");
                break;
            }
        }
        dbHelper = new DbHelper(this);
        rvHeartRate = findViewById(R.id.rvHeartRate);
        vitalsRecyclerAdaper = new VitalsRecyclerAdaper(this, list, type);
        rvHeartRate.setLayoutManager(new LinearLayoutManager(this));
        rvHeartRate.setAdapter(vitalsRecyclerAdaper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps rows from being added again on every resume.
        list.clear();
        switch (type) {
            case 0: {
                list.addAll(dbHelper.getAllHeartRate());
                break;
            }
            case 1: {
                list.addAll(dbHelper.getAllSugarRate());
                break;
            }
            case 2: {
                list.addAll(dbHelper.getAllSleepRate());
                break;
            }
        }
        vitalsRecyclerAdaper.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add, menu);
        MenuItem addItem = menu.findItem(R.id.add);
        addItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                addVitals();
                // Returning false lets the normal menu handling also run for this item.
                return false;
            }
        });
        return true;
    }

    private void addVitals() {
        Intent intent = new Intent(this, VitalAddOrEditActivity.class);
        // The type is passed on and action 0 selects add mode, so no "id" extra is needed.
        intent.putExtra("type", type);
        intent.putExtra("action", 0);
        startActivity(intent);
        // finish() removes this list from the back stack, so after the add screen calls
        // onBackPressed the user returns to the screen before this one, not to this list.
        finish();
    }
}
