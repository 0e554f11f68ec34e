/*
 * Builds the dashboard screen from DbHelper data: four summary cards for water, activity, vitals
 * and food, a weight line chart and a pedometer bar chart. onCreateView looks up the views, styles
 * the cards and fills their first figures, wires the click handlers, and creates both charts with
 * empty lists. onResume then reloads today's totals, both chart lists and the last-update labels,
 * so coming back from an entry screen shows current numbers. Taps open the matching activities,
 * and a new pedometer session starts only when fine location permission is already granted.
 */
package com.torbedex.behealth.fragments;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.ActivityActivity;
import com.torbedex.behealth.activities.dashboardSection.FoodActivity;
import com.torbedex.behealth.activities.dashboardSection.PedometerListActivity;
import com.torbedex.behealth.activities.dashboardSection.PedometerSessionActivity;
import com.torbedex.behealth.activities.dashboardSection.VitalsActivity;
import com.torbedex.behealth.activities.dashboardSection.WaterActivity;
import com.torbedex.behealth.activities.dashboardSection.WeightAddOrEditActivity;
import com.torbedex.behealth.applicationModels.ChartsModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.myCustomViews.ChartBarView;
import com.torbedex.behealth.myCustomViews.ChartLineView;
import com.torbedex.behealth.myCustomViews.DashBoardMainView;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.DateTimeFormating;

import java.util.ArrayList;

public class DashBoardFragment extends Fragment {
    DashBoardMainView dbWater, dbActivity, dbVital, dbFood;
    private static final int LOCATION_PERMISSION = 0x40;
    View rootView, weightTracker, pedometer;
    ChartLineView dotsView;
    ChartBarView barView;
    TextView tvLastUpdateWeight,tvLastUpdatePedometer;
    ImageView ivAddNewWeight, ivAddNewPedometer;
    DbHelper dbHelper;
    /**
     * Both chart lists start empty in the init methods and are swapped for fresh database results
     * on every resume.
     */
    private ArrayList<ChartsModel> barArrayList;
    private ArrayList<ChartsModel> lineArrayList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // In right-to-left layouts, the whole view is mirrored by rotating it 180 degrees around
        // its vertical axis.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            rootView.setRotationY(180);
        // The order matters: bind finds the views that setUp and onClicks use. Both charts are
        // also created here because onResume, which runs after onCreateView, writes to dotsView
        // and barView.
        bind();
        setUp();
        onClicks();
        initLineChart();
        initBarChart();
        return rootView;
    }

    public static DashBoardFragment newInstance(String text) {
        DashBoardFragment f = new DashBoardFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }
    /**
     * Creates the database helper used by every later step, then looks up the labels, cards,
     * tracker areas and add icons.
     */
    private void bind() {

        dbHelper = new DbHelper(getContext());
        // These two sums are only logged; the cards get their figures in setUp and onResume.
        AppLogger.log("SUM Activ", "" + dbHelper.getTodayActivityCaloriesSum(DateTimeFormating.getToday()));
        AppLogger.log("SUM Food", "" + dbHelper.getTodayFoodCaloriesSum(DateTimeFormating.getToday()));
        tvLastUpdateWeight = rootView.findViewById(R.id.tvLastUpdateWeight);
        tvLastUpdatePedometer = rootView.findViewById(R.id.tvLastUpdatePedometer);

        dbWater = rootView.findViewById(R.id.dbWater);
        dbActivity = rootView.findViewById(R.id.dbActivity);
        dbVital = rootView.findViewById(R.id.dbVital);
        dbFood = rootView.findViewById(R.id.dbFood);

        weightTracker = rootView.findViewById(R.id.weightTracker);
        pedometer = rootView.findViewById(R.id.pedometer);

        ivAddNewWeight = rootView.findViewById(R.id.ivAddNewWeight);
        ivAddNewPedometer = rootView.findViewById(R.id.ivAddNewPedometer);
    }

    /**
     * Each card gets a background drawable, icon, title, today's figure, a short date label for
     * today, a unit and its add-button text.
     */
    private void setUp() {
        dbWater.setIconBgColor(R.drawable.draw_background_card_purple);
        dbWater.setIvCardIcon(R.mipmap.dashboard_water);
        dbWater.setTvCardTitle(getString(R.string.water));
        // The water sum is divided by 1000.0f and shown next to the unit_volume_litre_long text,
        // so a sum of 1500 appears as 1.5; the float literal keeps the fraction.
        dbWater.setTvCardMeasure(dbHelper.getTodayWaterSum(DateTimeFormating.getToday()) / 1000.0f + "");
        dbWater.setTvTodayCalendre(DateTimeFormating.dateFormatingShort(DateTimeFormating.getToday()));
        dbWater.setTvCardUnit(getString(R.string.unit_volume_litre_long));
        dbWater.setTvAddText(getString(R.string.add_water));

        dbActivity.setIconBgColor(R.drawable.draw_background_card_orange);
        dbActivity.setIvCardIcon(R.mipmap.dashboard_activity);
        dbActivity.setTvCardTitle(getString(R.string.activity));
        dbActivity.setTvCardMeasure(dbHelper.getTodayActivityCaloriesSum(DateTimeFormating.getToday()) + "");
        dbActivity.setTvTodayCalendre(DateTimeFormating.dateFormatingShort(DateTimeFormating.getToday()));
        dbActivity.setTvCardUnit(getString(R.string.unit_burn_short));
        dbActivity.setTvAddText(getString(R.string.add_activity));

        dbVital.setIconBgColor(R.drawable.draw_background_card_cyan);
        dbVital.setIvCardIcon(R.mipmap.dashboard_heartrate);
        dbVital.setTvCardTitle(getString(R.string.vitals));
        // The vitals card has no figure or unit, only its title, date and add text, and onResume
        // does not refresh it.
        dbVital.setTvCardMeasure("");
        dbVital.setTvTodayCalendre(DateTimeFormating.dateFormatingShort(DateTimeFormating.getToday()));
        dbVital.setTvCardUnit("");
        dbVital.setTvAddText(getString(R.string.add_vitals));

        dbFood.setIconBgColor(R.drawable.draw_background_card_green);
        dbFood.setIvCardIcon(R.mipmap.dashboard_food);
        dbFood.setTvCardTitle(getString(R.string.food));
        // Food calories are labelled with the same unit_burn_short text as the activity card.
        dbFood.setTvCardMeasure(dbHelper.getTodayFoodCaloriesSum(DateTimeFormating.getToday()) + "");
        dbFood.setTvTodayCalendre(DateTimeFormating.dateFormatingShort(DateTimeFormating.getToday()));
        dbFood.setTvCardUnit(getString(R.string.unit_burn_short));
        dbFood.setTvAddText(getString(R.string.add_food));
    }


    /**
     * Runs on first display and each time the user returns, so values entered in the launched
     * activities show up without rebuilding the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        dbWater.setTvCardMeasure(dbHelper.getTodayWaterSum(DateTimeFormating.getToday()) / 1000.0f + "");
        dbActivity.setTvCardMeasure(dbHelper.getTodayActivityCaloriesSum(DateTimeFormating.getToday()) + "");
        dbFood.setTvCardMeasure(dbHelper.getTodayFoodCaloriesSum(DateTimeFormating.getToday()) + "");
        // Each chart gets a newly loaded list rather than an update to the old one.
        lineArrayList = dbHelper.getWeightTrackerChartData();
        dotsView.getCanvas().setList(lineArrayList);
        barArrayList = dbHelper.getPedometerTrackerChartData();
        barView.getCanvas().setList(barArrayList);
        tvLastUpdateWeight.setText(dbHelper.getLastUpdateWeight());
        tvLastUpdatePedometer.setText(dbHelper.getLastUpdatePedometer());
    }

    /**
     * The cards use DashBoardMainView's own click callback, while the other views use the standard
     * View listener. Card taps launch through getActivity(); the rest use the fragment's
     * startActivity, which goes through the host activity.
     */
    private void onClicks() {
        dbWater.setOnClickListener(new DashBoardMainView.OnDashBoardClicked() {
            @Override
            public void onclick() {
                Intent intent = new Intent(getActivity(), WaterActivity.class);
                getActivity().startActivity(intent);
            }
        });
        dbFood.setOnClickListener(new DashBoardMainView.OnDashBoardClicked() {
            @Override
            public void onclick() {
                Intent intent = new Intent(getActivity(), FoodActivity.class);
                getActivity().startActivity(intent);
            }
        });

        dbVital.setOnClickListener(new DashBoardMainView.OnDashBoardClicked() {
            @Override
            public void onclick() {
                Intent intent = new Intent(getActivity(), VitalsActivity.class);
                getActivity().startActivity(intent);
            }
        });

        dbActivity.setOnClickListener(new DashBoardMainView.OnDashBoardClicked() {
            @Override
            public void onclick() {
                Intent intent = new Intent(getActivity(), ActivityActivity.class);
                getActivity().startActivity(intent);
            }
        });

        weightTracker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the weight tracker area only writes a log line; new weights are added
                // through ivAddNewWeight.
                Log.e("Log", "weightTracker");
            }
        });

        pedometer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PedometerListActivity.class);
                startActivity(intent);
            }
        });

        ivAddNewWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Log", "fabAddWeight");
                Intent intent = new Intent(getActivity(), WeightAddOrEditActivity.class);
                // Sends action 0 as an extra; WeightAddOrEditActivity decides what that value
                // means.
                intent.putExtra("action", 0);
                startActivity(intent);
            }
        });

        ivAddNewPedometer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission is only checked here, never requested. When it is missing, the
                // user just sees a toast and no session screen opens.
                if (checkLocationPermission()) {
                    Intent intent = new Intent(getActivity(), PedometerSessionActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "Permission Required ", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Sets up the weight line chart with an empty list, its title, colours, card background and
     * icon; the real data arrives in onResume.
     */
    private void initLineChart() {
        lineArrayList = new ArrayList<>();
        dotsView = rootView.findViewById(R.id.chartLine);
        dotsView.getViewTitle().setText(getString(R.string.weighttracker_title));
        dotsView.getViewTitle().setTextColor(Color.WHITE);
        dotsView.getCanvas().setList(lineArrayList);
        dotsView.getCanvas().setCirlceColor(Color.parseColor("#F26627"));
        dotsView.getCanvas().setLineColor(Color.LTGRAY);
        dotsView.getCanvas().setxAxisColor(Color.WHITE);
        dotsView.getContainer().setCardBackgroundColor(Color.parseColor("#364242"));
        dotsView.getBox().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.weightlosscalculation, 0, 0, 0);
    }

    /**
     * Sets up the pedometer bar chart the same way, with an empty list until onResume loads the
     * data.
     */
    private void initBarChart() {
        barArrayList = new ArrayList<>();
        barView = rootView.findViewById(R.id.barLine);
        barView.getmViewTitle().setText(getString(R.string.pedometertracker_title));
        barView.getmViewTitle().setTextColor(Color.WHITE);
        barView.getCanvas().setList(barArrayList);
        barView.getCanvas().setBarColor(Color.parseColor("#F26627"));
        barView.getCanvas().setxAxisColor(Color.WHITE);
        barView.getContainer().setCardBackgroundColor(Color.parseColor("#364242"));
        barView.getBox().setBackgroundColor(Color.RED);
        barView.getBox().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.treadmillrunning, 0, 0, 0);
    }

    /**
     * Returns true only when ACCESS_FINE_LOCATION is reported as granted; any other result from
     * PermissionChecker counts as missing.
     */
    private boolean checkLocationPermission() {

        int result = PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PermissionChecker.PERMISSION_GRANTED;
    }


}
