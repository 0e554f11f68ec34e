/*
 * Shows the calories, fat and saturated fat of an oil or fat picked from a spinner. bind loads the
 * entries from DefaultData and finds the views before init sets the adapter and listener, since
 * the listener reads both. Each selection hands its position to changeData, which fills the three
 * text views. The info menu item opens an explanatory dialog.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.OilFatModel;
import com.torbedex.behealth.layers.DefaultData;
import com.torbedex.behealth.layers.ResultCalculatioDialog;
import com.torbedex.behealth.layers.SimpleSpinnersAdapters;
import com.torbedex.behealth.utils.FontClass;

import java.util.ArrayList;

public class CalcOilFatActivity extends AppCompatActivity {

    //spinner
    Spinner spinnerOil;
    TextView tvFats, tvCalories,tvSat;
    /**
     * Read by spinner position, so the adapter from oilSpinnerAdapter must list the same oils in
     * the same order as this list.
     */
    ArrayList<OilFatModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_oil_fat);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getString(R.string.calc_oil_fat));
        FontClass.changeToolbarFont(toolbar, this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bind();
        init();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem menuItem=menu.findItem(R.id.info);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcOilFatActivity.this,getString(R.string.calc_oil_fat),getString(R.string.calc_oil_fat_info));

                // False leaves the click unconsumed, so the usual menu handling runs as well.
                return false;
            }
        });
        return true;
    }


    private void bind(){
        // Loaded before init runs, because the first selection callback reads it.
        list= DefaultData.getOilFatsList(this);

        tvCalories=findViewById(R.id.tvCalories);
        tvFats=findViewById(R.id.tvFats);
        tvSat=findViewById(R.id.tvSat);
        spinnerOil=findViewById(R.id.spinnerOil);


    }

    private void init(){
        spinnerOil.setAdapter(SimpleSpinnersAdapters.oilSpinnerAdapter(this));
        // The listener also runs for the spinner's initial selection, so the first oil's values
        // show when the screen opens.
        spinnerOil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

               changeData(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void changeData(int position){
        // Two decimals in the default locale, so 9 shows as 9.00; the lint warning about the
        // implicit locale is suppressed on this method.
        tvCalories.setText(String.format("%.2f",list.get(position).getCalories()));
        tvFats.setText(String.format("%.2f",list.get(position).getFats()));
        tvSat.setText(String.format("%.2f",list.get(position).getSaturated()));

    }

}
