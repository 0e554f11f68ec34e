/*
 * Shows the nutrient values of one food chosen from a spinner. onCreate sets up the toolbar. Then
 * bind loads the entry list from DefaultData and finds the views, and init attaches the spinner
 * adapter and its selection listener. That order matters, because the listener reads both the list
 * and the text views. Each selection passes its position to changeData, which copies that entry's
 * fields into the eight text views. The info menu item opens a dialog describing the calculator.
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
import com.torbedex.behealth.applicationModels.NutrientContentModel;
import com.torbedex.behealth.layers.DefaultData;
import com.torbedex.behealth.layers.ResultCalculatioDialog;
import com.torbedex.behealth.layers.SimpleSpinnersAdapters;
import com.torbedex.behealth.utils.FontClass;

import java.util.ArrayList;

public class CalcNutrientContentActivity extends AppCompatActivity {

    //spinner
    Spinner spinnerNutrient;
    // tv
    TextView tvServingSize,tvServingUnit,tvEnergy,tvProteins,tvCarbohydrates,tvCalcium,tvIron,tvFats;

    /**
     * Entries from DefaultData, read by spinner position. changeData assumes the adapter lists the
     * same items in the same order; otherwise it shows another entry's values, or throws when the
     * position is past the end of the list.
     */
    ArrayList<NutrientContentModel>list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_nutrient_content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getString(R.string.calc_nutrient_content));
        FontClass.changeToolbarFont(toolbar, this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves like the back key and leaves the screen.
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
                ResultCalculatioDialog.informationDialog(CalcNutrientContentActivity.this,getString(R.string.calc_nutrient_content),getString(R.string.calc_nutrient_content_info));

                // Returning false leaves the click unconsumed, so the platform's normal menu
                // handling still runs after the dialog is opened.
                return false;
            }
        });
        // True makes the inflated menu visible.
        return true;
    }


    private void bind(){
        list=DefaultData.getNutrientContentList(this);

        tvServingSize=findViewById(R.id.tvServingSize);
        tvServingUnit=findViewById(R.id.tvServingUnit);
        tvEnergy=findViewById(R.id.tvEnergy);
        tvProteins=findViewById(R.id.tvProteins);
        tvCarbohydrates=findViewById(R.id.tvCarbohydrates);
        tvCalcium=findViewById(R.id.tvCalcium);
        tvIron=findViewById(R.id.tvIron);
        tvFats=findViewById(R.id.tvFats);

        spinnerNutrient=findViewById(R.id.spinnerNutrient);


    }

    private void init(){
        spinnerNutrient.setAdapter(SimpleSpinnersAdapters.nutrientContentSpinnerAdapter(this));
        // Android also reports the spinner's initial selection, so the first entry's values appear
        // without the user touching it.
        spinnerNutrient.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
        // Each number is shown with two decimals in the device's default locale. So 12.5 reads
        // 12.50, or 12,50 where a comma is the decimal mark. The serving unit is set as plain
        // text.
        tvServingSize.setText(String.format("%.2f",list.get(position).getServingSize()));
        tvServingUnit.setText(list.get(position).getSizeUnit());

        tvEnergy.setText(String.format("%.2f",list.get(position).getEnergy()));
        tvProteins.setText(String.format("%.2f",list.get(position).getProtenis()));
        tvCarbohydrates.setText(String.format("%.2f",list.get(position).getCarbohydrates()));

        tvCalcium.setText(String.format("%.2f",list.get(position).getCalcuium()));
        tvIron.setText(String.format("%.2f",list.get(position).getIron()));
        tvFats.setText(String.format("%.2f",list.get(position).getFat()));
    }

}
