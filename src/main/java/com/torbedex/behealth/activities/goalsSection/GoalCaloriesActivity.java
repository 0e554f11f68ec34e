/*
 * Shows the stored food target as a whole number for editing, and writes the typed value back as
 * the new target when save is tapped. onCreate sets up the toolbar, bind creates PrefManger and
 * finds the field, and init fills it. The save item checks the field before saveCalories parses
 * it, stores it and closes the screen.
 */
package com.torbedex.behealth.activities.goalsSection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.torbedex.behealth.R;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.MyAmimatorClass;
import com.torbedex.behealth.utils.FontClass;
import com.torbedex.behealth.utils.UnitsTransfer;

import java.util.Locale;

/**
 * Edits the food target through getTargerFood and setTargetFood; etCalories is the input field for
 * it.
 */
public class GoalCaloriesActivity extends AppCompatActivity {

    EditText etCalories;

    PrefManger prefManger;

    /**
     * Unit of the typed value: 0 stores the number as typed, and any other value passes it through
     * flozToLitre first.
     */
    private int selectedUnit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goal_calories);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.calories_intake));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bind();
        init();
    }

    private void bind() {
        prefManger = new PrefManger(this);
        etCalories = findViewById(R.id.etWater);
    }

    private void init() {
        // The int cast truncates, so a stored 2150.7 shows as 2150. The English locale keeps the
        // digits ASCII, so Float.parseFloat can read them back on save.
        etCalories.setText(String.format(new Locale("en"), "%d", (int) prefManger.getTargerFood()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        MenuItem save = menu.findItem(R.id.save);
        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String val = etCalories.getText().toString();
                // Only empty text is stopped here; any other text goes straight to
                // Float.parseFloat in saveCalories, which throws NumberFormatException on text it
                // cannot parse.
                if (val.isEmpty()) {
                    MyAmimatorClass.ShakeAnimator(GoalCaloriesActivity.this, etCalories);
                } else
                    saveCalories();

                return true;
            }
        });
        return true;
    }

    private void saveCalories() {
        // The field is read again here rather than passed in, so it holds whatever text the save
        // handler just checked.
        String val = etCalories.getText().toString();
        if (selectedUnit == 0) {
            prefManger.setTargetFood(Float.parseFloat(val));
        } else {
            prefManger.setTargetFood(UnitsTransfer.flozToLitre(Float.parseFloat(val)));
        }
        // finish closes the screen without setting a result for the caller.
        finish();
    }


}
