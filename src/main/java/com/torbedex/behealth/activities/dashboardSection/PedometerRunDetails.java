/*
 * Shows one pedometer run's figures and route on a map. onCreate reads "runId", starts the async
 * map load, and init loads the run summary and its tracked points from DbHelper. When the map is
 * ready, gestures are turned off and updateUi waits for the next layout pass. updateUi fills the
 * text views and sums and maxes the point speeds. It also puts an orange marker on the first
 * point, a blue one on the last and red segments between neighbours, then fits the camera to the
 * shared bounds builder.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.PedDetailsModel;
import com.torbedex.behealth.applicationModels.PedometerModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.Features;
import com.torbedex.behealth.utils.FontClass;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class PedometerRunDetails extends AppCompatActivity implements OnMapReadyCallback
{

    LinearLayout container;
    TextView tvDistance;
    TextView tvDuration;
    TextView tvCalories;
    TextView tvAvgSpeed;
    TextView tvMaxSpeed;
    TextView tvStartTime;
    TextView tvEndTime;
    /**
     * Gathers every route point in updateUi and is built once, to fit the camera.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();

    private GoogleMap pedMap;
    /**
     * -1 when the extra is missing.
     */
    private long runId;
    DbHelper dbHelper;
    ArrayList<PedDetailsModel> pedometerModelList;
    PedometerModel pedometerModel;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer_run_details);
        // Read before init(), which queries both the points and the summary by this id.
        runId=getIntent().getLongExtra("runId",-1);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        getSupportActionBar().setTitle(getString(R.string.session_details));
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
        tvDistance=findViewById(R.id.tvDistance);
        tvDuration=findViewById(R.id.tvDuration);
        tvCalories=findViewById(R.id.tvCalories);
        tvAvgSpeed=findViewById(R.id.tvAvgSpeed);
        tvMaxSpeed=findViewById(R.id.tvMaxSpeed);
        tvStartTime=findViewById(R.id.tvStartTime);
        tvEndTime=findViewById(R.id.tvEndTime);
        container=findViewById(R.id.container);



    }

    private void init()
    {
        dbHelper=new DbHelper(this);
        // Route points in the order the loop draws them; segments join each point to the next.
        pedometerModelList=dbHelper.getTrackingRunningInDetails(runId);
        pedometerModel=dbHelper.getRun(runId);


    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        pedMap=googleMap;
        // With gestures off the map is a fixed view of the route.
        pedMap.getUiSettings().setAllGesturesEnabled(false);
        // wait for layout so the map has a size before fitting the camera to bounds
        ViewTreeObserver treeObserver=container.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself first, so updateUi runs once. Later layout passes
                // would otherwise add markers and lines again.
                PedometerRunDetails.this.container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                updateUi();

            }
        });


    }

    @SuppressLint("DefaultLocale")
    private void updateUi()
    {
        // Distance divided by 1000 with two decimals, e.g. 1500 shows "1.50".
        tvDistance.setText(String.format("%.2f",pedometerModel.getDistance()/1000.0f));
        tvCalories.setText(String.format("%.2f",pedometerModel.getCalories()));
        tvStartTime.setText(DateTimeFormating.timeFormating(pedometerModel.getStartTime()));
        tvEndTime.setText(DateTimeFormating.timeFormating(pedometerModel.getEndTime()));
        tvDuration.setText(DateTimeFormating.timeSpanFormatting(pedometerModel.getTimeDiffrent()));
        // Holds the running sum of speeds until it is divided by the point count below.
        float avgSpeed=0;
        float maxSpeed=0.0f;
        for (int i=0;i<pedometerModelList.size();i++)
        {
            avgSpeed=pedometerModelList.get(i).getSpeed()+avgSpeed;
            if (pedometerModelList.get(i).getSpeed()>maxSpeed)
                maxSpeed=pedometerModelList.get(i).getSpeed();
            // With a single point the orange and blue markers land on the same spot.
            if (i==0)
            {
                pedMap.addMarker(new MarkerOptions().position(pedometerModelList.get(i).getLatLng())
                        .icon(BitmapDescriptorFactory
                                .defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));

            }
            if (i==pedometerModelList.size()-1)
            {
                pedMap.addMarker(new MarkerOptions().position(pedometerModelList.get(i).getLatLng())
                        .icon(BitmapDescriptorFactory
                                .defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

            }
            // Every point goes into the bounds, a single one too, so build() below has a point.
            builder.include(pedometerModelList.get(i).getLatLng());
            if (pedometerModelList.size()==1)
                continue;
            // Segment from point i to i+1, so n points give n-1 segments, e.g. 4 points give 3.
            if (i<pedometerModelList.size()-1)
            {
                pedMap.addPolyline(new PolylineOptions()
                        .add(pedometerModelList.get(i).getLatLng(), pedometerModelList.get(i+1).getLatLng())
                        .width(5)
                        .color(Color.RED));
            }
        }
        try {
            // LatLngBounds.Builder.build throws on an empty builder, so a run without points skips
            // the camera move.
            if (pedometerModelList.size()!=0)
            {
                LatLngBounds bounds = builder.build();
                int padding = 100; // offset from edges of the map in pixels
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                pedMap.moveCamera(cu);
            }

            // %S upper-cases both the speed text and the unit. A run without points averages 0.
            tvAvgSpeed.setText(String.format("%S %S",Features.getSpeedInKPH(avgSpeed/Math.max(1,pedometerModelList.size())),getString(R.string.kph)));
            // maxSpeed starts at 0 and only grows, so a run without points shows the 0 conversion.
            tvMaxSpeed.setText(String.format("%S %S",Features.getSpeedInKPH(maxSpeed),getString(R.string.kph)));
        }
        catch (Exception e)
        {
            // Any exception skips the rest of the block. If moveCamera throws, for example,
            // neither speed text is set.
            AppLogger.log("Ex",e.getMessage());
        }




    }
}
