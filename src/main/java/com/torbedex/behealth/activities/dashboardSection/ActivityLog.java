/*
 * Adds or edits one activity record for today. onCreate reads the extras. Then bind finds the
 * views, init loads the category from DefaultData (and, when editing, the stored minutes), and
 * onClicks wires up the duration picker. Each pick in the picker updates tMinutes and the shown
 * kcal. Save inserts or updates the row with kcal worked out from tMinutes, Delete removes record
 * id, and both then go back.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.ActivityModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.layers.DefaultData;
import com.torbedex.behealth.layers.HoursMinutesDialog;
import com.torbedex.behealth.layers.MyAmimatorClass;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Screen for adding or editing one of today's activities. "Position" is the category index in
 * DefaultData; "type" 0 adds, any other type edits record "id". The kcal follow from the minutes
 * and the category's kcal an hour.
 */
public class ActivityLog extends AppCompatActivity {
    Toolbar toolbar;
    CircleImageView ivIcon;
    TextView tvTitle;
    TextView tvCalories;
    EditText etMinutes;
    DbHelper dbHelper;
    ActivityModel category;
    private int position;
    private int type;
    private int id;
    /**
     * Minutes chosen in the picker; 0 until a duration is chosen.
     */
    private int tMinutes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_log);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The default of 0 selects the first category when no index is passed.
        position = getIntent().getIntExtra("Position", 0);
        // Any value other than 0, including this -1 default, selects edit mode in init and
        // onCreateOptionsMenu.
        type = getIntent().getIntExtra("type", -1);
        // The id is used only in edit mode, to load, update or delete the record.
        id = getIntent().getIntExtra("id", -1);
        // The order matters: init uses dbHelper and the views that bind sets, and onClicks
        // attaches a listener to etMinutes.
        bind();
        init();
        onClicks();
    }

    private void bind() {
        dbHelper = new DbHelper(this);
        ivIcon = findViewById(R.id.icon);
        tvTitle = findViewById(R.id.title);
        tvCalories = findViewById(R.id.calories);
        etMinutes = findViewById(R.id.etMinutes);
        // Minutes are set only through the hours and minutes picker.
        etMinutes.setFocusable(false);
        etMinutes.setClickable(true);
    }

    private void init() {
        // position must be a valid index of this category list.
        category = DefaultData.GetAllActivityCatogery().get(position);
        ivIcon.setImageResource(category.getIcon());
        // The same colour fills the circle and its border.
        ivIcon.setCircleBackgroundColor(category.getIconBackGroundColor());
        ivIcon.setBorderColor(category.getIconBackGroundColor());
        tvTitle.setText(category.getName());
        if (type == 0) {
            getSupportActionBar().setTitle(getString(R.string.add_activity));
        } else {
            getSupportActionBar().setTitle(getString(R.string.edit_activity));
            // The saved minutes are loaded before showCalories runs, so the kcal line starts from
            // the stored duration instead of 0.
            tMinutes = dbHelper.getActivityById(id).getTotalMinutes();
            etMinutes.setText(DateTimeFormating.minutesFormatting(this, tMinutes));
        }
        // In add mode tMinutes is still 0 here, so this shows 0 kcal until a duration is picked.
        showCalories();
    }

    private void onClicks() {
        etMinutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is created on each tap. Its listener is set after show, before the
                // user can make a choice.
                HoursMinutesDialog choiseDialog = new HoursMinutesDialog();
                AlertDialog dialog = choiseDialog.dialog(ActivityLog.this);
                dialog.show();
                choiseDialog.setOnClickListener(new HoursMinutesDialog.onItemsSelected() {
                    @Override
                    public void onclick(int total) {
                        // total is kept as the duration in minutes and drives both the field text
                        // and the kcal shown below it.
                        tMinutes = total;
                        etMinutes.setText(DateTimeFormating.minutesFormatting(ActivityLog.this, total));
                        showCalories();
                    }
                });
            }
        });
    }

    /**
     * The category's value is kcal an hour, so 30 minutes of a 664 kcal/h activity give 332.
     */
    private int getCalories() {
        // The result is rounded to the nearest whole kcal: 500 kcal/h for 5 minutes is 41.67,
        // which is stored and shown as 42.
        return Math.round(category.getValue() * tMinutes / 60f);
    }

    @SuppressLint("DefaultLocale")
    private void showCalories() {
        // %d takes the rounded int from getCalories, followed by the short unit text.
        tvCalories.setText(String.format("%d %s", getCalories(), getString(R.string.unit_burn_short)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_delete, menu);
        MenuItem save = menu.findItem(R.id.save);
        MenuItem delete = menu.findItem(R.id.delete);
        // A new entry has no record yet, so Delete is hidden.
        if (type == 0)
            delete.setVisible(false);
        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // No duration chosen: the field shakes and nothing is saved.
                if (tMinutes == 0)
                    MyAmimatorClass.ShakeAnimator(ActivityLog.this, etMinutes);
                else if (type == 0)
                    saveNewActivity();
                else
                    editExistActivity();
                // Every branch returns true, so the click counts as handled even when nothing is
                // saved.
                return true;
            }
        });
        delete.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // id is the record passed in the intent. Delete is only visible in edit mode.
                dbHelper.deleteActivity(id);
                onBackPressed();
                return false;
            }
        });
        return true;
    }

    /**
     * Rows are dated today, the date the dashboard and the activity list read.
     */
    private void saveNewActivity() {
        // Saves the category index, the kcal computed now from tMinutes, the duration, today's
        // date and an empty string as the last field.
        dbHelper.addActivity(position, getCalories(), tMinutes, DateTimeFormating.getToday(), "");
        onBackPressed();
    }

    private void editExistActivity() {
        // The kcal are recomputed from the new minutes, so a changed duration also changes the
        // stored kcal. The row is re-dated to today.
        dbHelper.updateActivity(id, getCalories(), tMinutes, DateTimeFormating.getToday());
        onBackPressed();
    }
}
