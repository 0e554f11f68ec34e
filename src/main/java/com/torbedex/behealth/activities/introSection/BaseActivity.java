/*
 * Sets up the app's main screen: a toolbar with a drawer toggle, a ViewPager of tab fragments tied
 * to a TabLayout, and the navigation drawer's menu. Picking a drawer item closes the drawer and
 * starts the matching screen. On creation it also asks for fine location access if that is not yet
 * granted.
 */
package com.torbedex.behealth.activities.introSection;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.navSession.EditProfileInfoActivity;
import com.torbedex.behealth.activities.navSession.SettingsActivity;
import com.torbedex.behealth.adapters.BasePagerAdapter;
import com.torbedex.behealth.utils.FontClass;

/**
 * The main screen: the four tabs of BasePagerAdapter (dashboard, calculators, reminders, goals)
 * and a drawer that opens the profile, the walkthrough and the settings.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The request code sent with the location permission prompt.
     */
    private static final int LOCATION_PERMISSION = 0x40;
    /**
     * Tab titles in tab order. The loop below uses this array as tab indexes, so it must not have
     * more entries than the pager has pages, or getTabAt returns null.
     */
    private static final int[] TAB_TITLES = {R.string.tab_dashboard, R.string.tab_calculators,
            R.string.tab_reminders, R.string.tab_goals};

    DrawerLayout drawerLayout;
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.app_name));
        FontClass.changeToolbarFont(toolbar, this);

        drawerLayout = findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState draws the toggle icon for the drawer's current state.
        toggle.syncState();

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager()));
        // The fragments mirror themselves in right-to-left layouts, so the pager is mirrored too:
        // the two flips cancel out and the swipe follows the reading direction.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            viewPager.setRotationY(180);
        }

        tabLayout = findViewById(R.id.tabLayout);
        // setupWithViewPager creates the tabs from the adapter, so the titles are set after it and
        // overwrite the ones it made.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            tabLayout.getTabAt(i).setText(TAB_TITLES[i]);
        }

        NavigationView navigationView = findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawerLayout.closeDrawer(GravityCompat.START);
                openNavItem(item.getItemId());
                // Returning false leaves the item unchecked in the drawer, since each item opens a
                // separate screen.
                return false;
            }
        });

        // DashBoardFragment only checks this permission before it opens a pedometer session.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, so onCreate finishes before the user answers.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION);
        }
    }

    private void openNavItem(int id) {
        if (id == R.id.navEditProfile) {
            startActivity(new Intent(this, EditProfileInfoActivity.class));
        } else if (id == R.id.navWalkthrough) {
            Intent intent = new Intent(this, IntroductionActivity.class);
            // Marks this launch as coming from the drawer's walkthrough item.
            intent.putExtra("isComeFromWalkTrough", true);
            startActivity(intent);
        } else if (id == R.id.navSettings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }
}
