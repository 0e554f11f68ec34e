/*
 * Lets the user add a new food entry or edit or delete a stored one, driven by the intent extras
 * "mealType", "type" and "id". onCreate reads the extras, bind finds the views, init fills them
 * from the meal list or from the database record, and onClicks wires the category picker. The
 * shared field mealType is set from the extra, from the stored record in edit mode, or from the
 * picker, and it is the value written on save. The menu's save item checks the four nutrition
 * fields and then adds or updates. The delete item removes the record by id, and each path ends
 * with onBackPressed.
 */
package com.torbedex.behealth.activities.dashboardSection;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.FoodModel;
import com.torbedex.behealth.applicationModels.SingleChoiseModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.layers.DefaultData;
import com.torbedex.behealth.layers.MyAmimatorClass;
import com.torbedex.behealth.layers.SingleChoiseDialog;
import com.torbedex.behealth.utils.DateTimeFormating;
import com.torbedex.behealth.utils.FontClass;

import java.util.List;

public class FoodLog extends AppCompatActivity
{

    Toolbar toolbar;
    EditText etFoodName;
    EditText etCategory;
    EditText etCalories;
    EditText etCarbohydrates;
    EditText etFat;
    EditText etProteins;
    /**
     * Index into initList, not a title. It starts from the "mealType" extra (0 if absent) and is
     * the value passed to addFood or updateFood.
     */
    private int  mealType;
    FoodModel foodModel;
    DbHelper dbHelper;
    /**
     * Record id from the "id" extra, -1 if absent. Lookup, update and delete use it.
     */
    private int id;
    /**
     * Meal categories whose position matches mealType. For example, mealType 2 shows the title of
     * the third entry.
     */
    List<SingleChoiseModel> initList;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(R.style.FoodAppTheme);
        setContentView(R.layout.activity_food_log);
        // Loaded before init(), which indexes this list by mealType.
        initList = DefaultData.getFoodList(FoodLog.this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        mealType=getIntent().getIntExtra("mealType", 0);
        // type 0 means a new food entry, anything else edits an existing one
        type=getIntent().getIntExtra("type",-1);
        id=getIntent().getIntExtra("id",-1);
        // bind() must run before init() and onClicks(), since both use the EditText fields it
        // assigns.
        bind();
        init();

        onClicks();


    }

    /**
     * The category field opens a single-choice dialog. The picked index becomes both mealType and
     * the field's text.
     */
    private void onClicks()
    {
        etCategory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final SingleChoiseDialog choiseDialog = new SingleChoiseDialog();
                // The dialog lists a freshly loaded food list while the text is taken from
                // initList, so both must hold the same items in the same order for the index to
                // match.
                final AlertDialog dialog=choiseDialog.dialog(FoodLog.this, DefaultData.getFoodList(FoodLog.this),"Choose Meal");
                dialog.show();
                choiseDialog.setOnClickListener(new SingleChoiseDialog.onItemsSelected()
                {
                    @Override
                    public void onclick(int which)
                    {
                        // Only mealType changes here. Nothing reaches the database until save is
                        // tapped.
                        mealType=which;
                        etCategory.setText(initList.get(which).getTitle());
                        dialog.dismiss();
                    }
                });

            }
        });

    }

    /**
     * dbHelper is created before either branch because the save and delete handlers also use it.
     */
    private void init()
    {
        dbHelper = new DbHelper(this);

        if (type == 0)
        {
            getSupportActionBar().setTitle(getResources().getString(R.string.add_food));
            etCategory.setText(initList.get(mealType).getTitle());
        }
        else
        {
            getSupportActionBar().setTitle(getResources().getString(R.string.edit_food));
            // Edit mode expects id to name a stored food, since the returned model is read
            // straight away.
            foodModel = dbHelper.getFoodMealById(id);
            mealType=foodModel.getFoodType();
            etFoodName.setText(foodModel.getFoodName());
            etCategory.setText(initList.get(foodModel.getFoodType()).getTitle());
            // The int cast drops the fraction, so 250.7 shows as "250".
            etCalories.setText(String.format("%s", (int) foodModel.getTotalCalories()));
            etCarbohydrates.setText(String.format("%s", (int) foodModel.getCarbohydrates()));
            etFat.setText(String.format("%s", (int) foodModel.getFats()));
            etProteins.setText(String.format("%s", (int) foodModel.getProtens()));

        }
    }

    private void bind()
    {
        etFoodName = findViewById(R.id.etFoodName);
        etCategory = findViewById(R.id.etCategory);
        // Not focusable, so a tap opens the picker instead of the keyboard.
        etCategory.setFocusable(false);
        etCalories = findViewById(R.id.etCalories);
        etCarbohydrates = findViewById(R.id.etCarbohydrates);
        etFat = findViewById(R.id.etFat);
        etProteins = findViewById(R.id.etProteins);
    }

    /**
     * Inflates save and delete and hides delete for new entries, since there is no record to
     * remove yet.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.save_delete, menu);
        MenuItem save = menu.findItem(R.id.save);
        MenuItem delete= menu.findItem(R.id.delete);
        if (type == 0)
            delete.setVisible(false);
        save.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                // An empty nutrition field shakes and nothing is saved.
                for (EditText field : new EditText[]{etCalories, etCarbohydrates, etFat, etProteins})
                    if (field.getText().toString().isEmpty())
                    {
                        MyAmimatorClass.ShakeAnimator(FoodLog.this, field);
                        return true;
                    }
                // The type extra read in onCreate picks the insert or update path.
                if (type == 0)
                    saveNewFood();
                else
                    editExistFood();

                return true;
            }
        });
        delete.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // Deletes and leaves the screen. The returned false lets other handlers see the
                // item.
                deleteFoodRecord();
                return false;
            }
        });


        return true;
    }

    private void deleteFoodRecord()
    {
        // Deletes by the id from the intent, then returns to the previous screen.
        dbHelper.deleteFoodRecord(id);
        onBackPressed();
    }

    private void editExistFood()
    {
        // The food name is not checked, so an empty name is stored as is.
        String foodname = etFoodName.getText().toString();
        // Edit mode parses integers. The fields take digits only and the save listener refuses an
        // empty one, so parseInt always gets a whole number.
        int calories = Integer.parseInt(etCalories.getText().toString());
        int carbohydrates = Integer.parseInt(etCarbohydrates.getText().toString());
        int fats = Integer.parseInt(etFat.getText().toString());
        int protens = Integer.parseInt(etProteins.getText().toString());
        dbHelper.updateFood(id, foodname, mealType, calories, carbohydrates, fats, protens);
        onBackPressed();
    }

    /**
     * Inserts a new row stamped with DateTimeFormating.getToday(), keeping fractions, e.g. "12.5"
     * becomes 12.5f.
     */
    private void saveNewFood()
    {
        String foodname = etFoodName.getText().toString();
        // Add mode parses floats; the save listener has already refused an empty field.
        float calories = Float.parseFloat(etCalories.getText().toString());
        float carbohydrates = Float.parseFloat(etCarbohydrates.getText().toString());
        float fats = Float.parseFloat(etFat.getText().toString());
        float protens = Float.parseFloat(etProteins.getText().toString());

        dbHelper.addFood(foodname, mealType, calories, carbohydrates, fats, protens, DateTimeFormating.getToday());
        onBackPressed();

    }


}
