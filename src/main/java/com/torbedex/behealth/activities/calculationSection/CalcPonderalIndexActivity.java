/*
 * Computes a ponderal index from two seek bars, height and weight, and labels it Low, Normal or
 * High with a matching picture. Each bar's value is its progress plus an offset: height is
 * progress plus 150 cm, and weight is progress plus 10 kg. The two listeners keep the latest value
 * of each in fields and pass both to changeRatio, so moving either bar recalculates. After the
 * listeners are attached, defaultData moves the bars to the stored user height and weight, which
 * fires the listeners and shows the first result.
 */
package com.torbedex.behealth.activities.calculationSection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.Equations;
import com.torbedex.behealth.layers.ResultCalculatioDialog;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.FontClass;

public class CalcPonderalIndexActivity extends AppCompatActivity {

   // sb
    SeekBar sbHeight,sbWeight;
    //tv
    TextView tvRatio,tvResult;

    TextView tvSbHeightValue,tvSbWeightValue;

    /**
     * Latest height in cm and weight in kg. They start at the values for progress 0, so a result
     * computed before the other bar has moved uses 150 cm or 10 kg.
     */
    private int  sbHeightValue=150;
    private int  sbWeightValue=10;
    ImageView ivIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_ponderal_index);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getString(R.string.calc_ponderal_index));
        FontClass.changeToolbarFont(toolbar, this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bind();
        init();
        // Must follow init, since setting the progress only updates the labels and ratio once the
        // listeners are attached. SeekBar notifies only when the progress actually changes, so a
        // stored value that maps to progress 0, such as 150 cm, gives no callback for that bar.
        defaultData();
    }

    private void defaultData(){
        PrefManger prefManger=new PrefManger(this);
        // The stored value is truncated, e.g. 70.9 kg becomes 70 kg, and the listeners' offset is
        // taken off, so 70 kg is progress 60.
        sbWeight.setProgress((int)prefManger.getUserWeight()-10);
        // Weight is set first, so its callback computes with the default 150 cm. This height
        // callback then recomputes using the stored weight. Progress outside the bar's range is
        // clamped by SeekBar.
        sbHeight.setProgress((int)prefManger.getUserHight()-150);
    }

    private void bind(){

        tvRatio=findViewById(R.id.tvRatio);
        tvResult=findViewById(R.id.tvResult);

        tvSbHeightValue=findViewById(R.id.tvSbHeightValue);
        tvSbWeightValue=findViewById(R.id.tvSbWaistValue);

        sbHeight=findViewById(R.id.sbHeight);
        sbWeight=findViewById(R.id.sbWaist);

        ivIcon=findViewById(R.id.ivIcon);

    }

    @SuppressLint("DefaultLocale")
    private void init(){
        sbHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value=progress+150;
                // A failure in changeRatio or in formatting is logged instead of crashing. The
                // field is assigned first, so later moves of the weight bar still use this height.
                try{
                    sbHeightValue=value;
                    changeRatio(value, sbWeightValue);
                    tvSbHeightValue.setText(String.format("%d %s",value,getString(R.string.unit_height_cm_short)));
                }catch (Exception e){
                    AppLogger.log("Exception",e.getMessage());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbWeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int value=progress+10;
                try{
                    sbWeightValue=value;
                    changeRatio(sbHeightValue, value);
                    tvSbWeightValue.setText(String.format("%d %s",value,getString(R.string.unit_weight_kg_short)));
                }catch (Exception e){
                    AppLogger.log("Exception",e.getMessage());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info, menu);
        MenuItem menuItem=menu.findItem(R.id.info);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ResultCalculatioDialog.informationDialog(CalcPonderalIndexActivity.this,getString(R.string.calc_ponderal_index),getString(R.string.calc_ponderal_index_info));

                return false;
            }
        });
        return true;
    }


    @SuppressLint("DefaultLocale")
    private void changeRatio(int height,int weight){
        // Argument order is weight first, then height. BMI over the height in metres is the
        // ponderal index, kg per m cubed.
        float ratio=Equations.getBmi(weight,height)/(height/100f);
        tvRatio.setText(String.format("%.2f",ratio));
        if (ratio<11.00){
            tvResult.setText("Low");
            ivIcon.setImageResource(R.drawable.wth_thin);
        }else if (ratio<15.00){
            tvResult.setText("Normal");
            ivIcon.setImageResource(R.drawable.wth_normal);
        }else if (ratio<75.00){
            tvResult.setText("High");
            ivIcon.setImageResource(R.drawable.wth_fat1);
        }

    }
}
