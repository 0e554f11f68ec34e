/*
 * Supplies the four main pages of a ViewPager: dashboard, calculation, reminders and goals at
 * positions 0 to 3. FragmentPagerAdapter calls getItem only when it holds no fragment for a
 * position yet, so each call builds a new instance through that fragment's newInstance factory.
 */
package com.torbedex.behealth.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torbedex.behealth.fragments.CalculationFragment;
import com.torbedex.behealth.fragments.DashBoardFragment;
import com.torbedex.behealth.fragments.GoalsFragment;
import com.torbedex.behealth.fragments.RemindersFragment;

public class BasePagerAdapter extends FragmentPagerAdapter {
    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment= DashBoardFragment.newInstance("FirstFragment, Instance 1");
                break;

            case 1:
                fragment= CalculationFragment.newInstance("SecondFragment, Instance 1");
                break;
            case 2:
                fragment= RemindersFragment.newInstance("ThirdFragment, Instance 1");
                break;

            case 3:
                fragment= GoalsFragment.newInstance("ThirdFragment, Instance 2");
                break;
            // Positions outside 0–3 fall back to a dashboard page.
            default:
                fragment= DashBoardFragment.newInstance("ThirdFragment, Default");
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the cases above; raising it without adding cases would show dashboard pages
        // at the new positions.
        return 4;
    }
}
