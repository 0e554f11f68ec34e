/*
 * Exercises the run tracker from end to end: the session screen, the foreground PedometerService,
 * the runs stored in DbHelper, and the list and details screens. GPS fixes are injected through
 * Robolectric's location manager by feed, and idle advances the paused main looper, so timers,
 * animations and map callbacks run when a test asks for them. The start helper plays the system's
 * part by building the service from the intent the Start button requested. Tests compare the
 * screens with distances and calories recomputed from ROUTE using Location.distanceBetween. The
 * running flag and the run id in PrefManger tie the screen, the service and the database together
 * across these steps.
 */
package com.torbedex.behealth.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.dashboardSection.PedometerListActivity;
import com.torbedex.behealth.activities.introSection.IntroductionActivity;
import com.torbedex.behealth.activities.dashboardSection.PedometerRunDetails;
import com.torbedex.behealth.activities.dashboardSection.PedometerSessionActivity;
import com.torbedex.behealth.applicationModels.PedometerModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.services.PedometerService;
import com.torbedex.behealth.utils.Constrains;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PedometerTest {
    /** The fed route: three fixes about 111 m apart, at 2.5, 3 and 3.5 m/s. */
    private static final double[][] ROUTE = {{30.000, 31.0, 2.5}, {30.001, 31.0, 3.0}, {30.002, 31.0, 3.5}};

    private Application app;
    private PrefManger prefs;
    private DbHelper db;
    /**
     * Counts the fixes this test has fed, so each one gets a later elapsed-realtime stamp; every
     * new test instance starts it at 0.
     */
    private int fixes;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Fine location is granted so the screen and the service can ask for GPS updates without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        prefs = new PrefManger(app);
        db = new DbHelper(app);
    }

    @Test
    public void startRecordsFixesAndTheScreenShowsThem() {
        PedometerSessionActivity screen = openSession(new Intent());
        View controls = screen.findViewById(R.id.runningControlView);
        // Before a run starts, the running controls have zero width.
        assertEquals(0, controls.getWidth());
        // A fix fed before Start only moves the camera, to that fix's latitude at zoom 12.
        feed(29.9, 31.0, 0);
        assertEquals(29.9, map(screen).getCameraPosition().target.latitude, 1e-9);
        assertEquals(12, map(screen).getCameraPosition().zoom, 0);

        ServiceController<PedometerService> service = start(screen);
        assertTrue(prefs.getIsUserRun());
        // An end time of 0 marks the stored run as still open.
        assertEquals(0, db.getRun(prefs.getRunningId()).getEndTime());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // Tapping the notification is set to bring back the session screen, which the reopening
        // test relies on.
        assertEquals(PedometerSessionActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // One second on the clock makes the timer tick; its seconds value is not fixed, so only
        // the pattern is checked.
        idle(1);
        String timer = text(screen, R.id.tvBigTimer);
        assertTrue(timer.matches("00:00:\\d\\d"));
        Notification updated = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(Constrains.PEDOMETER_SERVICE_ID);
        // The foreground notification is updated with the same elapsed time that the screen shows.
        assertEquals("Elapsed time: " + timer, updated.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        runRoute();
        // Once fixes arrive, the running controls have widened.
        assertTrue(controls.getWidth() > 0);
        // Each of the three route fixes is stored against the current run id.
        assertEquals(3, db.getTrackingRunning(prefs.getRunningId()).size());
        assertEquals(km(routeMetres()), text(screen, R.id.tvBigDistance));
        assertEquals(km(routeMetres()), text(screen, R.id.tvSmallDistance));
        // Calories are recomputed as kilometres × 90 × 1.36; for about 222 m this is about 0.222 ×
        // 122.4 ≈ 27.2.
        assertEquals(String.format("%.2f", routeMetres() / 1000 * 90 * 1.36f), text(screen, R.id.tvBigCalories));
        // The speed shown is that of the last fix: 3.5 m/s × 3.6 = 12.60 km/h.
        assertEquals("12.60", text(screen, R.id.tvBigSpeed));
        GoogleMap map = map(screen);
        // The route is expected to draw two polylines and two markers, and the second marker sits
        // at the last fix, 30.002.
        assertEquals(2, map.getPolylines().size());
        assertEquals(2, map.getMarkers().size());
        assertEquals(30.002, map.getMarkers().get(1).getPosition().latitude, 1e-4);

        // Turning the GPS provider off is expected to switch the signal icon to signal_none.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle(0);
        ImageView signal = screen.findViewById(R.id.ivGpsSignal);
        assertEquals(R.drawable.signal_none, shadowOf(signal.getDrawable()).getCreatedFromResId());

        View maxInfo = screen.findViewById(R.id.maxInfoView);
        View minInfo = screen.findViewById(R.id.minInfoView);
        // Pressing the map controls collapses the large info panel to 0 and shows the small one at
        // 100; tapping the small one restores 420 and 0. The two-second idles let the height
        // animations finish.
        screen.findViewById(R.id.mapControls).performClick();
        idle(2);
        assertEquals(0, maxInfo.getLayoutParams().height);
        assertEquals(100, minInfo.getLayoutParams().height);
        minInfo.performClick();
        idle(2);
        assertEquals(420, maxInfo.getLayoutParams().height);
        assertEquals(0, minInfo.getLayoutParams().height);
    }

    @Test
    public void finishStoresTheRunAndShowsItsDetails() {
        PedometerSessionActivity screen = openSession(new Intent());
        ServiceController<PedometerService> service = start(screen);
        long runId = prefs.getRunningId();
        runRoute();

        // Finish stops the service; destroying it here plays the system's part, so whatever it
        // does on destroy has run before the flags and the stored run are read.
        screen.findViewById(R.id.btnFinish).performClick();
        assertEquals(PedometerService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(prefs.getIsUserRun());
        // -1 is what getRunningId returns once no run is active.
        assertEquals(-1, prefs.getRunningId());
        PedometerModel run = db.getRun(runId);
        assertEquals(routeMetres(), run.getDistance(), 0.01);
        // Distance is stored in metres, and calories with the same km × 90 × 1.36 formula as the
        // live screen.
        assertEquals(routeMetres() / 1000 * 90 * 1.36f, run.getCalories(), 0.01);
        assertTrue(run.getEndTime() >= run.getStartTime());

        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(PedometerRunDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(runId, details.getLongExtra("runId", -1));
        Activity detailsScreen = Robolectric.buildActivity(PedometerRunDetails.class, details).setup().get();
        idle(0);
        assertEquals(km(routeMetres()), text(detailsScreen, R.id.tvDistance));
        assertEquals(String.format("%.2f", run.getCalories()), text(detailsScreen, R.id.tvCalories));
        // 10.80 matches the mean of the three fix speeds, (2.5 + 3 + 3.5) / 3 = 3 m/s × 3.6; the
        // maximum, 3.5 m/s, gives 12.60.
        assertEquals("10.80 KM/H", text(detailsScreen, R.id.tvAvgSpeed));
        assertEquals("12.60 KM/H", text(detailsScreen, R.id.tvMaxSpeed));
        assertFalse(text(detailsScreen, R.id.tvStartTime).isEmpty());
        assertFalse(text(detailsScreen, R.id.tvEndTime).isEmpty());
        assertTrue(text(detailsScreen, R.id.tvDuration).matches("00:00:\\d\\d"));
        GoogleMap map = map(detailsScreen);
        assertEquals(2, map.getPolylines().size());
        // The markers sit at the first and last fix, and the camera is centred on 30.001, midway
        // between them.
        assertEquals(30.000, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(30.002, map.getMarkers().get(1).getPosition().latitude, 1e-9);
        assertEquals(30.001, map.getCameraPosition().target.latitude, 1e-6);
    }

    @Test
    public void pastRunsListOpensARunsDetails() {
        // Two finished runs; the newer one, 3250, is expected at the top of the list as "3.25 km".
        long older = db.startPedometer();
        db.endPedometer(older, 1500, 10);
        long newer = db.startPedometer();
        db.endPedometer(newer, 3250, 20);

        PedometerListActivity list = Robolectric.buildActivity(PedometerListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.lvPedometerList);
        assertEquals(2, listView.getAdapter().getCount());
        View firstRow = listView.getAdapter().getView(0, null, listView);
        assertEquals("3.25 km", ((TextView) firstRow.findViewById(R.id.tvDistance)).getText().toString());
        // Clicking position 1, the older run, opens its details with its own id.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(PedometerRunDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(older, details.getLongExtra("runId", -1));
    }

    @Test
    public void reopeningARunningSessionRedrawsItAndRestartsTheService() {
        // The first screen is idled so its map is ready before Start is pressed.
        ActivityController<PedometerSessionActivity> first = Robolectric.buildActivity(PedometerSessionActivity.class).setup();
        idle(0);
        ServiceController<PedometerService> service = start(first.get());
        runRoute();
        // The notification's saved intent is the one a user's tap would deliver after the first
        // screen is gone.
        Intent fromNotification = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        first.pause().stop().destroy();

        // Reopening while a run is flagged hides Start, starts the service again, and redraws the
        // distance, the lines and the last marker from the stored fixes.
        PedometerSessionActivity screen = openSession(fromNotification);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnStart).getVisibility());
        assertEquals(PedometerService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        assertEquals(km(routeMetres()), text(screen, R.id.tvBigDistance));
        assertEquals(2, map(screen).getPolylines().size());
        assertEquals(30.002, map(screen).getMarkers().get(1).getPosition().latitude, 1e-9);
        screen.findViewById(R.id.mapControls).performClick();
        idle(2);
        // While a run is in progress, the map control fades the running controls to alpha 0.
        assertEquals(0f, screen.findViewById(R.id.runningControlView).getAlpha(), 0);
    }

    @Test
    public void aFixArrivingBeforeTheMapIsReadyOnlyShowsItsSpeed() {
        // Resumed, but the map's callback is still queued.
        ActivityController<PedometerSessionActivity> screen = Robolectric.buildActivity(PedometerSessionActivity.class).create().start().resume();
        // Delivered straight to the screen's local receiver under the PedometerBroadCast action:
        // dataType 1 with coordinates and a speed of 2.5 m/s, which shows as 2.5 × 3.6 = 9.00
        // km/h.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent("PedometerBroadCast").putExtra("dataType", 1)
                .putExtra("Latitude", 30.0).putExtra("Longitude", 31.0).putExtra("getSpeed", 2.5f));
        assertEquals("9.00", text(screen.get(), R.id.tvBigSpeed));
        idle(0);
        // Once the map does become ready, the early fix has left no marker on it.
        assertEquals(0, map(screen.get()).getMarkers().size());
        screen.pause();
    }

    @Test
    public void screenOnOrOffRestartsTheServiceOnlyWhileARunIsFlagged() {
        // The app's start registers the receiver.
        Robolectric.buildActivity(IntroductionActivity.class).setup();
        // Services started while the app and the intro screen came up are cleared, so the next
        // checks see only what the screen broadcasts cause.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        // With no run flagged, screen off starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        prefs.setIsUserRun(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(0);
        // Once a run is flagged, screen on starts PedometerService.
        assertEquals(PedometerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private PedometerSessionActivity openSession(Intent intent) {
        PedometerSessionActivity screen = Robolectric.buildActivity(PedometerSessionActivity.class, intent).setup().get();
        // Idling runs the queued map-ready callback and other posted work, so callers get a screen
        // whose map is ready.
        idle(0);
        return screen;
    }

    /** Presses Start and runs the service it asked for, as the system would. */
    private ServiceController<PedometerService> start(PedometerSessionActivity screen) {
        screen.findViewById(R.id.btnStart).performClick();
        Intent intent = shadowOf(screen).getNextStartedService();
        assertEquals(PedometerService.class.getName(), intent.getComponent().getClassName());
        // Start flags 0 and start id 1, the values a first plain start carries.
        ServiceController<PedometerService> service = Robolectric.buildService(PedometerService.class, intent).create().startCommand(0, 1);
        idle(0);
        return service;
    }

    private void runRoute() {
        for (double[] fix : ROUTE) {
            feed(fix[0], fix[1], (float) fix[2]);
        }
        // A further second lets delayed updates from the last fix reach the screen.
        idle(1);
    }

    /** One GPS fix through the location manager, 10 s after the last one. */
    private void feed(double latitude, double longitude, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        // The wall time is the real clock, but the elapsed-realtime stamp moves 10 s further with
        // each fix: the first fed fix is 10 s ahead and the third 30 s ahead.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + ++fixes * 10_000_000_000L);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        idle(0);
    }

    /**
     * Adds up the legs between consecutive route points as Location.distanceBetween measures them,
     * writing each leg into leg[0]; three points give two legs of about 111 m each.
     */
    private static float routeMetres() {
        float[] leg = new float[1];
        float metres = 0;
        for (int i = 0; i < ROUTE.length - 1; i++) {
            Location.distanceBetween(ROUTE[i][0], ROUTE[i][1], ROUTE[i + 1][0], ROUTE[i + 1][1], leg);
            metres += leg[0];
        }
        return metres;
    }

    /**
     * Formats kilometres to two decimals in the default locale, so 222.4 m becomes "0.22".
     */
    private static String km(float metres) {
        return String.format(Locale.getDefault(), "%.2f", metres / 1000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static GoogleMap map(Activity activity) {
        // A one-element array lets the anonymous callback hand the map out; it stays null if the
        // callback has not run by the end of the idle.
        final GoogleMap[] map = new GoogleMap[1];
        SupportMapFragment fragment = (SupportMapFragment) ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // The map-ready callback is run while the main looper idles here.
        idle(0);
        return map[0];
    }

    private static void idle(int seconds) {
        // Advances the paused main looper's clock by the given seconds and runs every task due by
        // then; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
