/*
 * Shows today's food entries and starts adding one. onCreate applies the food theme, sets up the
 * toolbar and binds one shared list to the recycler adapter. onResume reloads that list for
 * today's date and notifies the adapter. The add item opens a meal chooser built from
 * DefaultData's food list, and the chosen position starts FoodLog in add mode; the new row shows
 * on return when onResume reloads.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.torbedex.behealth.R;
import com.torbedex.behealth.adapters.FoodRecyclerAdaper;
import com.torbedex.behealth.applicationModels.FoodModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.layers.DefaultData;
import com.torbedex.behealth.layers.SingleChoiseDialog;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;

import java.util.ArrayList;

/**
 * Lists today's food under a header of calories against the target. Add asks for the meal, then
 * opens FoodLog in add mode.
 */
public class FoodActivity extends AppCompatActivity {
    RecyclerView rvFood;
    FoodRecyclerAdaper foodRecyclerAdaper;
    /**
     * Handed to the adapter once, then cleared and refilled in onResume.
     */
    ArrayList<FoodModel> list = new ArrayList<>();
    DbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with the food theme's
        // attributes.
        setTheme(R.style.FoodAppTheme);
        setContentView(R.layout.activity_food);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.food_title));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dbHelper = new DbHelper(this);
        rvFood = findViewById(R.id.rvFood);
        foodRecyclerAdaper = new FoodRecyclerAdaper(this, list);
        rvFood.setLayoutManager(new LinearLayoutManager(this));
        rvFood.setAdapter(foodRecyclerAdaper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows what FoodLog added, edited or deleted, and a target changed in GoalCaloriesActivity.
        list.clear();
        // Rows are read for the date given by DateTimeFormating.getToday, the same source the
        // other dashboard screens use.
        list.addAll(dbHelper.getTodayFoodList(this, DateTimeFormating.getToday()));
        // The list was changed in place behind the adapter, so the recycler must be told to
        // redraw.
        foodRecyclerAdaper.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add, menu);
        MenuItem addItem = menu.findItem(R.id.add);
        addItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                addFood();
                return true;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }

    private void addFood() {
        SingleChoiseDialog choiseDialog = new SingleChoiseDialog();
        // The chooser lists the meals from DefaultData.getFoodList, under the choose-meal title.
        final AlertDialog dialog = choiseDialog.dialog(this, DefaultData.getFoodList(this), getString(R.string.choose_meal));
        dialog.show();
        // The listener is attached after show. It only fires on a tap, which always comes later.
        choiseDialog.setOnClickListener(new SingleChoiseDialog.onItemsSelected() {
            @Override
            public void onclick(int position) {
                // The chooser is closed first, so it is gone when the user comes back from
                // FoodLog.
                dialog.dismiss();
                // Type 0 is FoodLog's add mode; the position is an index of the same food list.
                Intent intent = new Intent(FoodActivity.this, FoodLog.class);
                intent.putExtra("type", 0);
                intent.putExtra("mealType", position);
                startActivity(intent);
            }
        });
    }
}
