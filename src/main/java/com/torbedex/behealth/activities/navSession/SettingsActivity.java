/*
 * Shows three settings, each as a row with its current title, and lets the user change one through
 * a single-choice dialog. Titles come from the SimpleSpinnersAdapters lists, indexed by the
 * position stored in PrefManger. A choice writes the new position back and updates the row's text
 * at once. choose wraps the dialog, so each row only supplies its list, its title and what to
 * store.
 */
package com.torbedex.behealth.activities.navSession;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.SingleChoiseModel;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.SimpleSpinnersAdapters;
import com.torbedex.behealth.layers.SingleChoiseDialog;
import com.torbedex.behealth.utils.FontClass;

import java.util.List;

/**
 * The settings that the app reads: how a fired reminder is shown (AlarmService), the language of
 * the floating quote (FloatingViewService) and the weight unit (GoalWeightActivity). Each choice
 * is stored as its position in the SimpleSpinnersAdapters list.
 */
public class SettingsActivity extends AppCompatActivity {

    TextView tvNotification, tvLanguage, tvWeightUnit;
    private PrefManger prefManger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.settings));
        FontClass.changeToolbarFont(toolbar, this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        prefManger = new PrefManger(this);
        tvNotification = findViewById(R.id.tvNotification);
        tvLanguage = findViewById(R.id.tvLanguage);
        tvWeightUnit = findViewById(R.id.tvWeightUnit);

        // Each list is built once and used for both the row text and its dialog, so the stored
        // position and the shown title always come from the same list.
        final List<SingleChoiseModel> notificationTypes = SimpleSpinnersAdapters.getSettingNotificationType(this);
        final List<SingleChoiseModel> languages = SimpleSpinnersAdapters.getSettingLanguage(this);
        final List<SingleChoiseModel> weightUnits = SimpleSpinnersAdapters.getSettingWeightType(this);

        // The stored position indexes the list directly: a stored 1 shows the second title.
        tvNotification.setText(notificationTypes.get(prefManger.getSettingNotification()).getTitle());
        tvLanguage.setText(languages.get(prefManger.getSettingLanguage()).getTitle());
        tvWeightUnit.setText(weightUnits.get(prefManger.getSettingWeightUnit()).getTitle());

        findViewById(R.id.rowNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose(notificationTypes, R.string.setting_notification, new SingleChoiseDialog.onItemsSelected() {
                    @Override
                    public void onclick(int which) {
                        // The choice is stored as soon as it is picked, and the row text is
                        // updated from the same list.
                        prefManger.setSettingNotification(which);
                        tvNotification.setText(notificationTypes.get(which).getTitle());
                    }
                });
            }
        });
        findViewById(R.id.rowLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose(languages, R.string.setting_language, new SingleChoiseDialog.onItemsSelected() {
                    @Override
                    public void onclick(int which) {
                        prefManger.setSettingLanguage(which);
                        tvLanguage.setText(languages.get(which).getTitle());
                    }
                });
            }
        });
        findViewById(R.id.rowWeightUnit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose(weightUnits, R.string.setting_weight_unit, new SingleChoiseDialog.onItemsSelected() {
                    @Override
                    public void onclick(int which) {
                        prefManger.setSettingWeightunit(which);
                        tvWeightUnit.setText(weightUnits.get(which).getTitle());
                    }
                });
            }
        });
    }

    /**
     * Shows the list and hands the chosen position to onChosen, then closes the dialog.
     */
    private void choose(List<SingleChoiseModel> list, int title, final SingleChoiseDialog.onItemsSelected onChosen) {
        // A new dialog is created on each tap of a row.
        final SingleChoiseDialog choiseDialog = new SingleChoiseDialog();
        final AlertDialog dialog = choiseDialog.dialog(this, list, getString(title));
        dialog.show();
        // The listener is attached after show; a pick can only arrive once the user taps.
        choiseDialog.setOnClickListener(new SingleChoiseDialog.onItemsSelected() {
            @Override
            public void onclick(int which) {
                // The dialog is dismissed first, then onChosen stores and shows the choice.
                dialog.dismiss();
                onChosen.onclick(which);
            }
        });
    }
}
