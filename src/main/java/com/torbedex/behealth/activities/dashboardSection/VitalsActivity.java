/*
 * Shows a fixed list of three vital types and opens VitalContentActivity for the one tapped. The
 * list is built in code, each row with a title, an icon and a colour, and handed to
 * DialogListAdapter. The tap position is sent as the type extra.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.adapters.DialogListAdapter;
import com.torbedex.behealth.applicationModels.SingleChoiseModel;
import com.torbedex.behealth.utils.FontClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one vital type. A row's position is the type code that VitalContentActivity
 * reads: 0 heart rate, 1 blood sugar, 2 sleep.
 */
public class VitalsActivity extends AppCompatActivity {
    ListView lvVitals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitals);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.vitals));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The order of these adds sets the type codes, so inserting or reordering a row changes
        // what VitalContentActivity receives for it.
        List<SingleChoiseModel> types = new ArrayList<>();
        types.add(new SingleChoiseModel(getString(R.string.vitals_heartrate_title), R.mipmap.forms_heartbeat, Color.parseColor("#EE5250")));
        types.add(new SingleChoiseModel(getString(R.string.vitals_bloodsugar_title), R.mipmap.forms_bloodsugar, Color.parseColor("#19B9DE")));
        types.add(new SingleChoiseModel(getString(R.string.vitals_sleep_title), R.mipmap.forms_duration, Color.parseColor("#7E57C2")));
        lvVitals = findViewById(R.id.lvVitals);
        // The single-choice row layout only sets how rows look; a tap opens the next screen
        // directly.
        lvVitals.setAdapter(new DialogListAdapter(this, R.layout.select_dialog_singlechoice, types));
        lvVitals.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(VitalsActivity.this, VitalContentActivity.class);
                // position is 0 to 2 here, one for each row added above.
                intent.putExtra("type", position);
                startActivity(intent);
            }
        });
    }
}
