/*
 * Shows a draggable overlay widget with a daily quote on top of other apps. onCreate starts
 * SoundNotifyService, adds the widget near the top-left and prepares a full-width delete strip for
 * the bottom edge. It then fills the quote in the chosen language and installs a touch listener.
 * The listener moves the widget with the finger and shows the delete strip while a finger is down.
 * Lifting within 200 pixels of the screen bottom stops the service, and a short tap expands the
 * collapsed view. onDestroy removes the widget.
 */
package com.torbedex.behealth.services;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.utils.AppLogger;

import java.util.Locale;

public class FloatingViewService extends Service {

    private WindowManager mWindowManager;
    private View mFloatingView, mBottomDelete;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Intent soundService = new Intent(this, SoundNotifyService.class);
        // From Android O onward a background start of a service needs startForegroundService, and
        // the plain call covers earlier releases.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(soundService);
        } else {
            startService(soundService);
        }

        //inflate widget layout
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);

        //Window params for the widget.
        final WindowManager.LayoutParams params;
        // TYPE_APPLICATION_OVERLAY takes the place of TYPE_PHONE for overlays on Android O and
        // later. FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
        } else {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
        }
        //Specify the view position
        params.gravity = Gravity.TOP | Gravity.START;

        //Initially view will be added to top-left corner
        params.x = 0;
        // x and y are pixel offsets from the top-left corner set by the gravity above, and the
        // touch listener rewrites them while dragging.
        params.y = 100;

        //Add the view to the window
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Adding an overlay window needs the draw-over-other-apps permission on newer releases.
        mWindowManager.addView(mFloatingView, params);

        //inflate delete widget layout
        mBottomDelete = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget_delete, null);

        // The delete strip is only built here. The touch listener attaches it to the window, so it
        // is not added now.
        final WindowManager.LayoutParams paramsDelete;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            paramsDelete = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
        } else {
            paramsDelete = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
        }
        //Specify the view position
        paramsDelete.gravity = Gravity.BOTTOM;

        final View collapsedView = mFloatingView.findViewById(R.id.collapse_view);
        final View expandedView = mFloatingView.findViewById(R.id.expanded_container);
        final TextView tvQuote =mFloatingView.findViewById(R.id.tvQuote);

        final PrefManger prefManger = new PrefManger(getApplicationContext());
        // Must run after mWindowManager is assigned above, because changeText reads the display
        // metrics through it.
        changeText(prefManger, tvQuote);
        // Tapping the quote collapses the widget again. Expanding happens in the ACTION_UP branch
        // below.
        tvQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapsedView.setVisibility(View.VISIBLE);
                expandedView.setVisibility(View.GONE);
            }
        });

        // initialX and initialY hold the widget position, and initialTouchX and initialTouchY the
        // raw finger position, at ACTION_DOWN. Later events measure travel from these.
        mFloatingView.findViewById(R.id.root_container).setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //remember the initial position.
                        initialX = params.x;
                        initialY = params.y;

                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();

                        // The delete target is added on every ACTION_DOWN and removed on the
                        // matching ACTION_UP or ACTION_CANCEL.
                        mWindowManager.addView(mBottomDelete, paramsDelete);
                        AppLogger.log("ACTION_DOWN", event.getRawX() + "//" + event.getRawY() + "//" + mWindowManager.getDefaultDisplay().getHeight() + "..." + mBottomDelete.getHeight());
                        return true;

                    case MotionEvent.ACTION_UP:
                        // Travel since ACTION_DOWN: a press at raw (100, 500) lifted at (106, 497)
                        // gives Xdiff 6 and Ydiff -3, which the check below treats as a click.
                        int Xdiff = (int) (event.getRawX() - initialTouchX);
                        int Ydiff = (int) (event.getRawY() - initialTouchY);
                        mWindowManager.removeView(mBottomDelete);
                        //The check for Xdiff <10 && YDiff< 10 because sometime elements moves a little while clicking.
                        //So that is click event.
                        AppLogger.log("ACTION_UP", event.getRawX() + "//" + event.getRawY() + "//" + mWindowManager.getDefaultDisplay().getHeight());
                        // Lifting within 200 pixels of the display bottom counts as a drop on the
                        // delete strip, e.g. on a 1920-pixel-high display any raw Y above 1720.
                        // stopSelf then leads to onDestroy, which removes the widget.
                        if (event.getRawY() > (mWindowManager.getDefaultDisplay().getHeight() - 200)) {
                            AppLogger.log("CanDelete", "true");
                            stopSelf();
                        }
                        if (Math.abs(Xdiff) < 10 && Math.abs(Ydiff) < 10) {
                            if (isViewCollapsed()) {
                                //When user clicks on the image view of the collapsed layout,
                                //visibility of the collapsed layout will be changed to "View.GONE"
                                //and expanded view will become visible.
                                collapsedView.setVisibility(View.GONE);
                                expandedView.setVisibility(View.VISIBLE);
                            }
                        }
                        return true;

                    case MotionEvent.ACTION_CANCEL:
                        // A gesture the system cancels ends without ACTION_UP.
                        mWindowManager.removeView(mBottomDelete);
                        return true;

                    case MotionEvent.ACTION_MOVE:
                            //Calculate the X and Y coordinates of the view.
                            params.x = initialX + (int) (event.getRawX() - initialTouchX);
                            params.y = initialY + (int) (event.getRawY() - initialTouchY);

                            //Update the layout with new X & Y coordinate
                            mWindowManager.updateViewLayout(mFloatingView, params);
                        return true;
                }
                // Other actions are not consumed.
                return false;
            }
        });

    }

    /**
     * Picks English for language setting 0 and Arabic for any other value. It builds a Resources
     * object for that locale so the quote follows the app's language setting, not the system one,
     * then shows the entry at the stored quote counter. The counter must be a valid index into
     * daily_quote.
     */
    private void changeText(PrefManger prefManger, TextView tvQuote) {
        Configuration confTmp = new Configuration(getResources().getConfiguration());
        int language = prefManger.getSettingLanguage();
        if (language == 0) {
            confTmp.locale = new Locale("en");
        } else {
            confTmp.locale = new Locale("ar");
        }
        DisplayMetrics metrics = new android.util.DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);
        Resources localizedResources = new Resources(getAssets(), metrics, confTmp);
        String[] quotes = localizedResources.getStringArray(R.array.daily_quote);
        tvQuote.setText(quotes[prefManger.getQuoteCounter()]);
    }

    /**
     * Detect if the floating view is collapsed or expanded.
     *
     * @return true if the floating view is collapsed.
     */

    private boolean isViewCollapsed() {
        // A widget that was never inflated counts as collapsed.
        return mFloatingView == null || mFloatingView.findViewById(R.id.collapse_view).getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the widget added in onCreate so the overlay goes away with the service.
        if (mFloatingView != null) mWindowManager.removeView(mFloatingView);
    }
}
