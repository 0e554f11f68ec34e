/*
 * Runs one pedometer session screen: a map with the route plus a collapsible statistics panel, a
 * start button and a finish control. Pressing start creates a run record, saves the run id, the
 * active flag and the start time in preferences, and starts PedometerService. The service's local
 * "PedometerBroadCast" intents reach the inner receiver, which uses dataType 0, 1 and 2 to update
 * the timer, to extend the route and the distance and calorie totals, and to update the GPS icon.
 * When the screen is reopened during an active run, init restarts the service if it is not
 * running, and onMapReady redraws the stored route. The distance and lastPosition fields are
 * shared by that redraw and by the live updates, so new fixes continue the route where the stored
 * one ended.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.Equations;
import com.torbedex.behealth.layers.SingleShotLocationProvider;
import com.torbedex.behealth.services.PedometerService;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.Features;
import com.torbedex.behealth.utils.FontClass;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class PedometerSessionActivity extends AppCompatActivity implements OnMapReadyCallback {
    View minInfoView, maxInfoView, mapControls, runningControlView;
    /**
     * Height taken from maxInfoView's layout params in init, before any panel animation changes
     * them.
     */
    int maxInfoHight=0;
    /**
     * True while the map is expanded, with minInfoView shown and maxInfoView collapsed; each click
     * handler flips it right after it starts the matching animation.
     */
    boolean isExpandeld = false;
    private GoogleMap pedMap;
    Button btnStart,btnFinish;
    /**
     * Natural size of runningControlView, measured on its first layout pass; hideStartShowControls
     * animates the width from 0 up to this value.
     */
    int runningControlViewHight, runningControlViewWidth;
    /**
     * Decides which view the panel animations fade: runningControlView during a run, btnStart
     * otherwise.
     */
    private boolean isRunning = false;
    DbHelper dbHelper;
    PrefManger prefManger;
    /**
     * The blue end-of-route marker; animateMarker slides it to each new fix.
     */
    private Marker marker;
    //broadcast
    private PedometerBroadCastLocal pedometerBroadCast;
    TextView tvBigTimer, tvBigCalories, tvBigDistance, tvBigSpeed;
    TextView tvSmallCalories, tvSmallDistance, tvSmallSpeed;
    private ImageView ivGpsSignal;
    /**
     * Last point drawn on the route. While it is null, the next fix starts a new route with
     * markers instead of adding a line segment.
     */
    LatLng lastPosition;

    /**
     * Running total of getDistancBetweenTwoPoints results for every drawn segment; the UI divides
     * it by 1000 before display.
     */
    private float distance = 0;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer_session);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getString(R.string.pedometer_new_session));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // bind must run before init and onClick, because both read the views and helpers that bind
        // assigns.
        bind();
        init();
        onClick();
    }


    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Applies the map style, centers the camera on the current location and, if a run
     * is in progress, redraws its previous path.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        pedMap = googleMap;
        // Gestures stay off while the map is only a small preview; tapping the map enables them,
        // and collapsing the map through minInfoView disables them again.
        pedMap.getUiSettings().setAllGesturesEnabled(false);
        // If the style resource is missing, the exception is ignored and the map keeps its default
        // style.
        try {
            pedMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.mapstyle));

        } catch (Resources.NotFoundException e) {
        }

        // This fix arrives asynchronously and moves the camera to zoom 12, so it can land after
        // loadPrevPath has already moved to the route's end at zoom 18.
        SingleShotLocationProvider.requestSingleUpdate(this,
                new SingleShotLocationProvider.LocationCallback() {
                    @Override
                    public void onNewLocationAvailable(Location location) {
                        LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                        pedMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 12));
                    }
                });

        // A tap only acts while the map is collapsed: it expands the map and turns gestures on,
        // and clickability is restored by expandView's animator.
        pedMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (!isExpandeld) {
                    mapControls.setClickable(false);
                    minInfoView.setClickable(false);
                    expandView();
                    isExpandeld = !isExpandeld;
                    pedMap.getUiSettings().setAllGesturesEnabled(true);
                }
            }
        });
        // The active-run flag comes from preferences, so a run started earlier is still drawn
        // after the activity is recreated.
        if (prefManger.getIsUserRun()) {
            loadPrevPath(prefManger.getRunningId());
        }
    }

    /**
     * Rebuilds the stored route. For points A, B, C it puts an orange marker at A, draws red
     * segments A–B and B–C, adds both lengths to distance, and puts the blue marker and the camera
     * (zoom 18) at C, which becomes lastPosition. A single point gets both markers and no segment.
     * An empty list changes nothing.
     */
    @SuppressLint("DefaultLocale")
    private void loadPrevPath(long runningId) {
        ArrayList<LatLng> list = dbHelper.getTrackingRunning(runningId);
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0)
                    pedMap.addMarker(new MarkerOptions()
                            .position(list.get(i))  //setting position
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
                if (i == list.size() - 1) {
                    MarkerOptions markerOptions = new MarkerOptions().position(list.get(i))  //setting position
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
                    pedMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                            (list.get(i), 18));
                    marker = pedMap.addMarker(markerOptions);
                    marker.setTag("endMarker");
                    lastPosition = list.get(i);
                }
                if (list.size() != 1) {
                    if (i < list.size() - 1) {
                        pedMap.addPolyline(new PolylineOptions()
                                .add(list.get(i), list.get(i + 1))
                                .width(5)
                                .color(Color.RED));
                        distance = distance + Features.getDistancBetweenTwoPoints(list.get(i), list.get(i + 1));
                    }
                }
            }
            // Example: a distance of 2345 is shown as "2.35". Calories are computed from the same
            // figure divided by 1000 and the user's stored weight.
            tvBigDistance.setText(String.format("%.2f", distance / 1000));
            tvSmallDistance.setText(String.format("%.2f", distance / 1000));
            tvBigCalories.setText(String.format("%.2f", Equations.getCaloriesBurnedByRunning(distance / 1000, prefManger.getUserWeight())));
            tvSmallCalories.setText(String.format("%.2f", Equations.getCaloriesBurnedByRunning(distance / 1000, prefManger.getUserWeight())));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is registered on each resume and removed in onPause, so broadcasts sent
        // while the screen is paused do not reach this activity.
        pedometerBroadCast = new PedometerBroadCastLocal();
        IntentFilter intentFilter = new IntentFilter("PedometerBroadCast");
        LocalBroadcastManager.getInstance(this).registerReceiver(pedometerBroadCast, intentFilter);
        // This only sets the full-signal icon; the empty icon is set by dataType 2 broadcasts.
        if (Features.isGpsOn(this)){
            ivGpsSignal.setImageResource(R.drawable.signal_full);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pedometerBroadCast != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pedometerBroadCast);
        }
        // Clearing the reference means a second onPause without an onResume in between does not
        // try to unregister again.
        pedometerBroadCast = null;
    }

    private void bind() {
        prefManger = new PrefManger(this);
        dbHelper = new DbHelper(this);
        minInfoView = findViewById(R.id.minInfoView);
        maxInfoView = findViewById(R.id.maxInfoView);
        mapControls = findViewById(R.id.mapControls);
        btnStart = findViewById(R.id.btnStart);
        btnFinish = findViewById(R.id.btnFinish);
        runningControlView = findViewById(R.id.runningControlView);
        //bind view
        tvBigTimer = findViewById(R.id.tvBigTimer);
        tvBigCalories = findViewById(R.id.tvBigCalories);
        tvBigDistance = findViewById(R.id.tvBigDistance);
        tvBigSpeed = findViewById(R.id.tvBigSpeed);
        tvSmallCalories = findViewById(R.id.tvSmallCalories);
        tvSmallDistance = findViewById(R.id.tvSmallDistance);
        tvSmallSpeed = findViewById(R.id.tvSmallSpeed);
        ivGpsSignal = findViewById(R.id.ivGpsSignal);

    }

    /**
     * Before the first layout pass, runningControlView's width and height read as 0, so init waits
     * for a global layout to measure them. The listener removes itself, so it runs once. It saves
     * the natural size and then collapses the width to 0, ready for the start animation. For an
     * active run it restores the width, hides the start button, and restarts the service if it has
     * stopped.
     */
    private void init() {
        maxInfoHight=maxInfoView.getLayoutParams().height;
        runningControlView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        runningControlView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        runningControlViewHight = runningControlView.getHeight(); //height is ready
                        runningControlViewWidth = runningControlView.getWidth();
                        runningControlView.getLayoutParams().width=0;
                        runningControlView.requestLayout();
                        runningControlView.setVisibility(View.VISIBLE);
                        if (prefManger.getIsUserRun()) {
                            runningControlView.setVisibility(View.VISIBLE);
                            runningControlView.getLayoutParams().width = runningControlViewWidth;
                            btnStart.setVisibility(View.INVISIBLE);
                            isRunning = true;
                            if (!Features.isMyServiceRunning(PedometerSessionActivity.this, PedometerService.class)) {
                                // From API 26 on, starting a service from the app requires
                                // startForegroundService, and the service must then call
                                // startForeground itself.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(new Intent(PedometerSessionActivity.this, PedometerService.class));
                                } else {
                                    startService(new Intent(PedometerSessionActivity.this, PedometerService.class));
                                }
                            }
                        }
                    }
                });
    }

    private void onClick() {
        // While the animation runs, clickability is turned off for both views; the first update
        // frame of expandView's second animator turns it back on, which prevents overlapping
        // toggles.
        mapControls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isExpandeld) {
                    mapControls.setClickable(false);
                    minInfoView.setClickable(false);
                    expandView();
                    isExpandeld = !isExpandeld;
                }
                AppLogger.log("mapControls", "mapControls");
            }
        });

       minInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLogger.log("minInfoView", "minInfoView");
                // Collapses the map only when it is expanded: the statistics panel grows back and
                // map gestures are turned off.
                if (isExpandeld){

                    minInfoView.setClickable(false);
                    mapControls.setClickable(false);
                    reduceView();
                    isExpandeld = !isExpandeld;
                    // mapControls can expand the panel before the map is ready.
                    if (pedMap != null)
                        pedMap.getUiSettings().setAllGesturesEnabled(false);
                }
            }
        });

        // startRunning saves the run before isRunning changes from false to true. Later panel
        // animations then fade runningControlView instead of btnStart.
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRunning();
                isRunning = !isRunning;
                hideStartShowControls();
            }
        });
        // The run id is read before the service stops, then passed to the details screen as
        // "runId". This handler neither clears the preference flags nor finishes this activity.
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //stop the timer
                long runId=prefManger.getRunningId();
                stopService(new Intent(PedometerSessionActivity.this, PedometerService.class));
                Intent intent=new Intent(PedometerSessionActivity.this,PedometerRunDetails.class);
                intent.putExtra("runId",runId);
                startActivity(intent);
            }
        });
    }
    /**
     * The new database id, the active flag and the start time are saved in preferences. init and
     * onMapReady read these to resume the run when the screen is opened again.
     */
    private void startRunning() {
        long runningId = dbHelper.startPedometer();
        prefManger.setIsUserRun(true);
        prefManger.setRunningId(runningId);
        prefManger.setStartTime(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(PedometerSessionActivity.this, PedometerService.class));
        } else {
            startService(new Intent(PedometerSessionActivity.this, PedometerService.class));
        }
    }
    /**
     * Runs two animations one after the other. minInfoView first shrinks from 100 to 0 px over 500
     * ms. When the final frame reaches 0, maxInfoView grows from 0 to 420 px. On every frame of
     * that second animation, clickability is restored and the running controls or the start button
     * are faded in over 700 ms.
     */
    private void reduceView() {
        final ValueAnimator showAnimator = ValueAnimator.ofInt(0, 420);
        showAnimator.setDuration(500);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                maxInfoView.getLayoutParams().height = value.intValue();
                maxInfoView.requestLayout();
                mapControls.setClickable(true);
                minInfoView.setClickable(true);
                if (isRunning) {
                    runningControlView.animate().alpha(1.0f).setDuration(700).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                } else {
                    btnStart.animate().alpha(1.0f).setDuration(700).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                }
            }
        });
        final ValueAnimator hideAnimator = ValueAnimator.ofInt(100, 0);
        hideAnimator.setDuration(500);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                minInfoView.getLayoutParams().height = value.intValue();
                minInfoView.requestLayout();
                // ValueAnimator delivers its end value on the last frame, so this check starts the
                // second animation once, at the end.
                if (value == 0) {
                    AppLogger.log("Finish", "Finish");
                    showAnimator.start();

                }
            }
        });
        hideAnimator.start();
    }

    /**
     * The reverse of reduceView: maxInfoView shrinks from its current height to 0, then
     * minInfoView grows to 100 px while the controls fade out over 400 ms.
     */
    private void expandView() {
        final ValueAnimator showAnimator = ValueAnimator.ofInt(0, 100);
        showAnimator.setDuration(500);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                minInfoView.getLayoutParams().height = value.intValue();
                minInfoView.requestLayout();
                mapControls.setClickable(true);
                minInfoView.setClickable(true);
                if (isRunning) {
                    runningControlView.animate().alpha(0.0f).setDuration(400).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                } else {
                    btnStart.animate().alpha(0.0f).setDuration(400).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                }
            }
        });
        // Starting from the measured height instead of 420 lets the collapse begin from wherever
        // the panel actually is.
        final ValueAnimator hideAnimator = ValueAnimator.ofInt(maxInfoView.getHeight(), 0);
        hideAnimator.setDuration(500);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                maxInfoView.getLayoutParams().height = value.intValue();
                maxInfoView.requestLayout();
                if (value == 0) {
                    AppLogger.log("Finish", "Finish");
                    showAnimator.start();
                }
            }
        });
        hideAnimator.start();
    }

    /**
     * First btnStart's width shrinks to 0 over 600 ms, with its text cleared and its height held
     * at the captured value. Then runningControlView's width grows from 0 to the width measured in
     * init, with its height pinned to the measured height.
     */
    private void hideStartShowControls() {
        final ValueAnimator runningControlAnimator = ValueAnimator.ofInt(0, runningControlViewWidth);
        runningControlAnimator.setDuration(600);
        runningControlAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                runningControlView.getLayoutParams().width = value.intValue();
                runningControlView.getLayoutParams().height = runningControlViewHight;
                btnStart.requestLayout();
            }
        });
        final int btnHieght = btnStart.getHeight();
        ValueAnimator showAnimator = ValueAnimator.ofInt(btnStart.getWidth(), 0);
        showAnimator.setDuration(600);
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                btnStart.setText("");
                btnStart.getLayoutParams().width = value.intValue();
                btnStart.getLayoutParams().height = btnHieght;
                btnStart.requestLayout();
                if (value == 0) {
                    runningControlAnimator.start();
                }
            }
        });
        showAnimator.start();
    }

    /**
     * Moves a marker in a straight line over 500 ms. The start point is projected to the screen
     * and back, so it matches the marker's drawn pixel position. Each frame computes t =
     * elapsed/duration and blends the two positions linearly; at t = 0.5 the latitude is halfway
     * between start and target. When t reaches 1, the marker is hidden or shown according to
     * hideMarker.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition,
                              final boolean hideMarker) {
        // The Handler is tied to the calling thread's looper, here the main thread, so marker
        // updates run where the map can be changed.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = pedMap.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 500;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    private class PedometerBroadCastLocal extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if ("PedometerBroadCast".equalsIgnoreCase(intent.getAction())) {
                // A missing dataType reads as -1, which matches no case, so such intents are
                // ignored.
                int dataType = intent.getIntExtra("dataType", -1);

                switch (dataType) {
                    case 0:
                        String time = intent.getStringExtra("time");
                        updateTimerUi(time);
                        break;
                    case 1:
                        // Missing extras fall back to -1 and are still drawn as coordinates.
                        double latitude = intent.getDoubleExtra("Latitude", -1);
                        double longitude = intent.getDoubleExtra("Longitude", -1);
                        float speed = intent.getFloatExtra("getSpeed", -1);
                        updateCalcuesUi(latitude, longitude, speed);
                        break;
                    case 2:
                        boolean gpsSignal = intent.getBooleanExtra("getAccuracy", false);
                        updateSignalUi(gpsSignal);
                        break;
                }


            }
        }

        /**
         * Shows the converted speed, then extends the route to the new fix. It adds the segment
         * length to distance and recalculates distance and calories. Example: a distance of 1200
         * plus a 150 segment is shown as "1.35" km.
         */
        @SuppressLint("DefaultLocale")
        private void updateCalcuesUi(double latitude, double longitude, float speed) {
            tvBigSpeed.setText(String.format("%s", Features.getSpeedInKPH(speed)));
            tvSmallSpeed.setText(String.format("%s", Features.getSpeedInKPH(speed)));
            AppLogger.log("Speed", "SpeedUpdated");
            // Until the map is ready there is nothing to draw on; onMapReady then redraws the
            // stored path of an active run, this fix included.
            if (pedMap == null)
                return;
            // Each fix animates the camera to zoom 20 centred on the new point.
            LatLng realtimelocaction = new LatLng(latitude, longitude);
            CameraPosition position = new CameraPosition.Builder()
                    .target(new LatLng(realtimelocaction.latitude, realtimelocaction.longitude))
                    .zoom(20)
                    .build();
            pedMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
            // The segment joins the previous point to this fix, so the route stays continuous
            // across the redraw in loadPrevPath.
            if (lastPosition != null) {
                pedMap.addPolyline(new PolylineOptions()
                        .add(lastPosition, realtimelocaction)
                        .width(5)
                        .color(Color.RED));
                distance = distance + Features.getDistancBetweenTwoPoints(lastPosition, realtimelocaction);
                tvBigCalories.setText(String.format("%.2f", Equations.getCaloriesBurnedByRunning(distance / 1000, prefManger.getUserWeight())));
                tvSmallCalories.setText(String.format("%.2f", Equations.getCaloriesBurnedByRunning(distance / 1000, prefManger.getUserWeight())));
                tvBigDistance.setText(String.format("%.2f", distance / 1000));
                tvSmallDistance.setText(String.format("%.2f", distance / 1000));

            } else {
                pedMap.addMarker(new MarkerOptions()
                        .position(realtimelocaction)  //setting position
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
                MarkerOptions markerOptions = new MarkerOptions().position(realtimelocaction)  //setting position
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
                pedMap.moveCamera(CameraUpdateFactory.newLatLngZoom(realtimelocaction, 18));
                marker = pedMap.addMarker(markerOptions);
                marker.setTag("endMarker");
            }
            // Set after drawing, so the next fix draws its segment from this point.
            lastPosition = realtimelocaction;
            if (marker != null) {
                animateMarker(marker, realtimelocaction, false);
            }
        }

        /**
         * The boolean under the "getAccuracy" extra selects the full or the empty signal icon.
         */
        private void updateSignalUi(boolean gpsSignal) {
            if (gpsSignal) {
                ivGpsSignal.setImageResource(R.drawable.signal_full);
            } else {
                ivGpsSignal.setImageResource(R.drawable.signal_none);
            }
        }

        /**
         * The sender formats the time string; only the large timer shows it.
         */
        private void updateTimerUi(String time) {

            tvBigTimer.setText(time);
        }
    }

}
