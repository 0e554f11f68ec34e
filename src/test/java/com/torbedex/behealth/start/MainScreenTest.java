/*
 * Checks the signed-in main screen. Each of its four tabs must show the expected title and
 * fragment, and its drawer's walkthrough entry must reopen the intro, which then closes without
 * starting anything else. signedUpMainScreen and openFromDrawer are shared with SettingsTest. All
 * setup is done before the activity is built, so its creation sees the stored flags and the
 * granted permission.
 */
package com.torbedex.behealth.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.introSection.BaseActivity;
import com.torbedex.behealth.activities.introSection.IntroductionActivity;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.fragments.CalculationFragment;
import com.torbedex.behealth.fragments.DashBoardFragment;
import com.torbedex.behealth.fragments.GoalsFragment;
import com.torbedex.behealth.fragments.RemindersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The state that the intro and sign-up leave behind, with the location permission granted
     * (so the main screen does not ask for it), then the main screen.
     */
    static BaseActivity signedUpMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PrefManger prefManger = new PrefManger(app);
        prefManger.setFirstTimeLaunch(false);
        prefManger.setlogin(true);
        new DbHelper(app).addBasicAlarmData();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Built with no intent, so Robolectric supplies a default one.
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Opens a drawer entry of the main screen and returns the intent it started. */
    static Intent openFromDrawer(BaseActivity base, int item) {
        NavigationView navigationView = base.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item's handler as a tap would; flag 0 asks for nothing
        // extra.
        navigationView.getMenu().performIdentifierAction(item, 0);
        // Null when the entry started nothing, in which case the callers' getComponent() throws.
        return shadowOf(base).getNextStartedActivity();
    }

    @Test
    public void theFourTabsShowDashboardCalculatorsRemindersAndGoals() {
        BaseActivity base = signedUpMainScreen();
        TabLayout tabs = base.findViewById(R.id.tabLayout);
        int[] titles = {R.string.tab_dashboard, R.string.tab_calculators,
                R.string.tab_reminders, R.string.tab_goals};
        Class<?>[] pages = {DashBoardFragment.class, CalculationFragment.class,
                RemindersFragment.class, GoalsFragment.class};

        assertEquals(4, tabs.getTabCount());
        // Walking from the last tab down makes every select() a change, since the first tab is the
        // one shown at launch.
        for (int i = 3; i >= 0; i--) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            assertEquals(base.getString(titles[i]), tab.getText().toString());
            tab.select();
            // Runs posted work so the pager's fragment transaction and view creation finish before
            // the lookup.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = base.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            assertTrue(pages[i].isInstance(shown));
            // True only for the page the pager has made current.
            assertTrue(shown.getUserVisibleHint());
            assertNotNull(shown.getView());
        }
    }

    @Test
    public void theWalkthroughShowsThreePagesThenReturns() {
        BaseActivity base = signedUpMainScreen();

        Intent intent = openFromDrawer(base, R.id.navWalkthrough);
        assertEquals(IntroductionActivity.class.getName(), intent.getComponent().getClassName());
        Activity intro = Robolectric.buildActivity(IntroductionActivity.class, intent).setup().get();
        // Unlike the launcher start in IntroductionTest, where these flags send it straight on,
        // the intro opened from the drawer stays open.
        assertNull(IntroductionTest.nextStarted(intro));
        IntroductionTest.pageThrough(intro);
        // The intro finishes without starting anything, so the main screen underneath shows again.
        assertNull(IntroductionTest.nextStarted(intro));
    }
}
