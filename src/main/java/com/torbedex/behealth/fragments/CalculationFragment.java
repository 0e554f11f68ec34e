/*
 * Shows a three-column grid of calculation entries. The fragment builds the grid when it creates
 * its view, from the list that DefaultData returns for the current context.
 */
package com.torbedex.behealth.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedex.behealth.R;
import com.torbedex.behealth.adapters.CalculationAdapter;
import com.torbedex.behealth.layers.DefaultData;

public class CalculationFragment extends Fragment {


    View rootView;
    RecyclerView rvCalc;
    CalculationAdapter calculationAdapter;

    public static CalculationFragment newInstance(String text) {
        CalculationFragment f = new CalculationFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_calculate, container, false);
        // In right-to-left layouts, the whole view is mirrored by rotating it 180 degrees around
        // its vertical axis.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            rootView.setRotationY(180);
        // bind must run before init, because init uses rvCalc, which bind looks up.
        bind();
        init();
        return rootView;
    }

    private void init() {
        calculationAdapter = new CalculationAdapter(getContext(), DefaultData.getCalculationList(getContext()));
        rvCalc.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvCalc.setAdapter(calculationAdapter);
    }

    private void bind() {
        rvCalc = rootView.findViewById(R.id.rvCalc);
    }
}
