/*
 * Shows today's logged activities and starts adding new ones. onCreate binds one shared list to
 * the recycler adapter. onResume reloads that list from DbHelper for today's date and notifies the
 * adapter. The toolbar's add item opens a dialog where the user filters the activity categories
 * and picks one. The pick starts ActivityLog with the category index and type 0, and when that
 * screen closes onResume runs again, so the new row appears.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.adapters.ActivityListAdapter;
import com.torbedex.behealth.adapters.ActivityRecyclerAdaper;
import com.torbedex.behealth.applicationModels.ActivityModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.layers.DefaultData;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;

import java.util.ArrayList;

/**
 * Lists today's activities under a header of minutes and kcal against the hours target. Add asks
 * for a category in a searchable list, then opens ActivityLog in add mode.
 */
public class ActivityActivity extends AppCompatActivity {
    RecyclerView rvActivity;
    ActivityRecyclerAdaper activityRecyclerAdaper;
    /**
     * Handed to the adapter once, then cleared and refilled in onResume.
     */
    ArrayList<ActivityModel> list = new ArrayList<>();
    DbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.activity_title));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dbHelper = new DbHelper(this);
        rvActivity = findViewById(R.id.rvActivity);
        activityRecyclerAdaper = new ActivityRecyclerAdaper(this, list);
        rvActivity.setLayoutManager(new LinearLayoutManager(this));
        rvActivity.setAdapter(activityRecyclerAdaper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows what ActivityLog added, edited or deleted, and a target changed in GoalWalkActivity.
        list.clear();
        // The query uses DateTimeFormating.getToday, the same value ActivityLog stores when it
        // saves, so a row saved today matches this query.
        list.addAll(dbHelper.getTodayActivityes(DateTimeFormating.getToday()));
        // The list was changed in place behind the adapter. Without this call the recycler would
        // keep drawing the old rows.
        activityRecyclerAdaper.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add, menu);
        MenuItem addItem = menu.findItem(R.id.add);
        addItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                addActivity();
                return true;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    private void addActivity() {
        // The parent is null because AlertDialog attaches the view itself through setView.
        View body = getLayoutInflater().inflate(R.layout.dialog_activity_list, null);
        EditText etSearch = body.findViewById(R.id.etSearch);
        ListView lvActivities = body.findViewById(R.id.lvActivities);
        // A new adapter over the full category list is built each time the dialog opens, so a
        // search filter from an earlier opening does not carry over.
        final ActivityListAdapter adapter = new ActivityListAdapter(this, R.layout.activity_list_row, DefaultData.GetAllActivityCatogery());
        lvActivities.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.choose_activity))
                .setView(body)
                .create();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change to the search text. The other two callbacks are required by
                // TextWatcher but have nothing to do here.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adapter.setOnClickListener(new ActivityListAdapter.onItemsSelected() {
            @Override
            public void onclick(int index) {
                // The dialog is closed first so it is not left over this screen when the user
                // comes back from ActivityLog.
                dialog.dismiss();
                // The adapter reports the category's catalogue index, also after filtering.
                Intent intent = new Intent(ActivityActivity.this, ActivityLog.class);
                intent.putExtra("Position", index);
                // Type 0 makes ActivityLog hide Delete and insert a new row instead of updating
                // one.
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        // The click listener was attached above, before the dialog is shown.
        dialog.show();
    }
}
