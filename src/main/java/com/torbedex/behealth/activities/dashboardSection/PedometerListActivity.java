/*
 * Lists every stored pedometer run and opens a run's detail screen when a row is tapped. onCreate
 * sets up the toolbar, then bind finds the list view and init loads all runs from DbHelper into an
 * adapter. A tap takes the run at the tapped position and passes its id to PedometerRunDetails
 * under the "runId" extra.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.adapters.PedometerListAdapter;
import com.torbedex.behealth.applicationModels.PedometerModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.FontClass;

import java.util.ArrayList;

public class PedometerListActivity extends AppCompatActivity
{
    ListView lvPedometerList;
    DbHelper dbHelper;
    /**
     * Backing list for the adapter, loaded once in init. It is the same list the click handler
     * indexes.
     */
    ArrayList<PedometerModel> list;
    PedometerListAdapter pedometerListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        getSupportActionBar().setTitle(getString(R.string.pedometer));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        bind();
        init();
    }

    private void bind() {

        // setDivider(null) removes the separators between rows.
        lvPedometerList=findViewById(R.id.lvPedometerList);
        lvPedometerList.setDivider(null);
    }
    private void init() {

        dbHelper=new DbHelper(this);
        // Runs are read only here, called from onCreate, so the list is not reloaded when the user
        // comes back.
        list=dbHelper.getAllPedometer();
        pedometerListAdapter=new PedometerListAdapter(PedometerListActivity.this,R.layout.pedometer_list_row,list);
        lvPedometerList.setAdapter(pedometerListAdapter);
        pedometerListAdapter.notifyDataSetChanged();
        lvPedometerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The position indexes list directly, so the adapter must show the rows in list
                // order.
                long runId=list.get(position).getId();
                Intent intent=new Intent(PedometerListActivity.this,PedometerRunDetails.class);
                // Sent as a long; PedometerRunDetails reads it with getLongExtra, defaulting to
                // -1.
                intent.putExtra("runId",runId);
                startActivity(intent);
            }
        });

    }
}
