/*
 * Shows the goals screen and turns each of its three tappable containers into a launcher for the
 * matching goal activity. onCreateView inflates the layout, mirrors it for right-to-left locales,
 * then calls bind to look up the containers and onclick to attach listeners. That order matters
 * because onclick dereferences the fields that bind fills. Each tap starts a new activity from the
 * fragment's context.
 */
package com.torbedex.behealth.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.goalsSection.GoalWalkActivity;
import com.torbedex.behealth.activities.goalsSection.GoalWaterActivity;
import com.torbedex.behealth.activities.goalsSection.GoalWeightActivity;

public class GoalsFragment extends Fragment {

    /**
     * Inflated layout, kept in a field so bind can search it after inflation.
     */
    private View rootView;


    View containerWeightGoals;
    View containerWalkGoals;
    View containerWaterGoals;

    public GoalsFragment() {
    }

    /**
     * Factory that stores text in the arguments bundle under the key msg, so the value survives
     * the system recreating the fragment through the empty constructor.
     */
    public static GoalsFragment newInstance(String text) {
        GoalsFragment f = new GoalsFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goals, container, false);
        // Rotating 180 degrees around the Y axis flips the whole layout horizontally when the
        // configuration is right-to-left.
        if (this.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            rootView.setRotationY(180);
        }

        // Must run before onclick, which would otherwise call setOnClickListener on null container
        // fields.
        bind();
        onclick();
        return rootView;
    }

    private void onclick()
    {
        containerWeightGoals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GoalWeightActivity.class);
                startActivity(intent);
            }
        });
        containerWalkGoals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),GoalWalkActivity.class);
                startActivity(intent);
            }
        });

        containerWaterGoals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),GoalWaterActivity.class);
                startActivity(intent);
            }
        });

    }

    private void bind()
    {

        containerWeightGoals =rootView. findViewById(R.id.containerWeightGoals);
        containerWalkGoals =rootView. findViewById(R.id.containerWalkGoals);
        containerWaterGoals =rootView. findViewById(R.id.containerWaterGoals);
    }

}
