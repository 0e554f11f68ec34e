/*
 * Edits the volume of one stored water record, or deletes it, using the record id passed in the
 * intent extra "id". bind opens the database and loads the record first, because init fills the
 * volume field and icon from it. The save and delete menu actions write to DbHelper and then leave
 * through onBackPressed, so the previous list screen reloads in its onResume. The spinner is
 * filled with millilitre and fluid-ounce labels.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.WaterModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.utils.FontClass;

import java.util.ArrayList;

public class WaterEditOrDeleteActivity extends AppCompatActivity {
    EditText etValueVolume;
    Spinner spinnerVolume;
    ImageView ivIcon;
    private int id;
    WaterModel waterModel;
    private Toolbar toolbar;
    DbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_edit_or_delete);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle(getString(R.string.water_intake));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing; that value is then passed on to the lookup,
        // update and delete calls.
        id = intent.getIntExtra("id", -1);
        bind();
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_delete, menu);
        MenuItem save = menu.findItem(R.id.save);
        MenuItem delete = menu.findItem(R.id.delete);
        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                saveChanges();
                return true;
            }
        });

        delete.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                deleteRecord();
                return true;
            }
        });
        return true;
    }

    private void deleteRecord() {
        dbHelper.deleteWaterRecord(id);
        // Returning lets the detail list's onResume reload its records without the deleted row.
        onBackPressed();
    }

    private void saveChanges() {
        String volume = etValueVolume.getText().toString();
        // Only empty text and a value of exactly 0 are rejected with a toast; any other parsed
        // integer is saved as the new volume.
        if (volume.isEmpty()) {
            Toast.makeText(this, "empty", Toast.LENGTH_SHORT).show();
        } else {

            int value = Integer.valueOf(volume);
            if (value == 0) {
                Toast.makeText(this, "zero", Toast.LENGTH_SHORT).show();
            } else {
                dbHelper.updateWaterRecord(id, value);
                onBackPressed();
            }
        }
    }

    private void bind() {
        dbHelper = new DbHelper(this);
        // Must run before init, which reads waterModel for the volume and icon.
        waterModel = dbHelper.getWaterDrinkyById(this, id);
        etValueVolume = findViewById(R.id.edValueVolume);
        spinnerVolume = findViewById(R.id.spinnerVolume);
        ivIcon = findViewById(R.id.ivIcon);

    }

    private void init() {
        // The volume is cast to int, so a stored 250.0 shows as "250" and can be parsed back as an
        // integer on save.
        etValueVolume.setText(String.format("%s", (int) waterModel.getVolume()));
        ivIcon.setImageResource(waterModel.getIcon());
        ArrayList<String> spinnerArray = new ArrayList<String>();
        // The spinner order is millilitres first, then fluid ounces.
        spinnerArray.add(getResources().getString(R.string.unit_volume_mille_short));
        spinnerArray.add(getResources().getString(R.string.unit_volume_floz_short));

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                WaterEditOrDeleteActivity.this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        spinnerVolume.setAdapter(spinnerArrayAdapter);
    }
}
