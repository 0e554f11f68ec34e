/*
 * Shows and edits four reminder groups (water, meals, medication and weight), each with an on/off
 * switch. The switch state is kept in PrefManger and the alarms are kept in DbHelper. On creation
 * the views are looked up and each group is drawn from stored state; only then are listeners
 * attached, so that first drawing writes nothing back. Every user change is written to the
 * database (and to preferences for switches), then AlertLogic.MangeNextAlert runs against the
 * updated database. The medication list is reloaded on each resume and sized to show all rows,
 * while adding or editing a medication is handed to RemindMedicationAddOrEditActivity.
 */
package com.torbedex.behealth.fragments;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.reminders.RemindMedicationAddOrEditActivity;
import com.torbedex.behealth.adapters.MedicationListAdapter;
import com.torbedex.behealth.applicationModels.AlarmModel;
import com.torbedex.behealth.applicationModels.MedicationModel;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.dataBase.PrefManger;
import com.torbedex.behealth.layers.AlertLogic;
import com.torbedex.behealth.utils.AppLogger;
import com.torbedex.behealth.utils.Constrains;
import com.torbedex.behealth.utils.DateTimeFormating;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A support-library fragment whose state lives in its view fields and in the two helpers made in
 * bind(), so none of its methods work before onCreateView has run.
 */
public class RemindersFragment extends Fragment {

    ListView lvMedical;
    MedicationListAdapter listAdapter;
    /**
     * Backs the adapter directly and is only ever cleared and refilled in place, so the adapter
     * created in init() keeps seeing the same object; assigning a new list to this field would
     * leave the adapter showing the old rows.
     */
    ArrayList<MedicationModel> list = new ArrayList<MedicationModel>();

    private View rootView;
    /**
     * Created in bind() from the fragment's context and used by every listener and redraw; null
     * until onCreateView runs.
     */
    DbHelper dbHelper;
    PrefManger prefManger;
    ImageView ivWaterIcon, ivMealIcon, ivMedicalIcon, ivWeightIcon;
    Switch switchWaterRemainder, switchMealRemainder, switchMedicationRemainder, switchWeightRemainder;
    View controlWaterRemainder, controlMealRemainder, controlMedicationRemainder, controlWeightRemainder;

    // Water
    RadioGroup rgWaterRemainder;
    RadioButton rbOne, rbTwo, rbThree, rbFour;
    //Meals
    View breakFastMealRemainder, lunchMealRemainder, snacksMealRemainder, dinnerMealRemainder;
    TextView tvBreakFastRemainder, tvLunchRemainder, tvSnacksRemainder, tvDinnerRemainder;
    // Weight
    TextView tvSatSelection, tvSunSelection, tvMonSelection, tvTueSelection
            , tvWedSelection, tvThruSelection, tvFriSelection
            , tvWeightRemainder;
    View controlWeightRemainderTime;

    /**
     * Filled by setupWeightReminderDays(); index i of both arrays is the same weekday in the order
     * Sat, Sun, Mon, Tue, Wed, Thu, Fri, matching the numbers the day labels pass to
     * dayOfWeightClicked.
     */
    TextView[] daysWeightTextViews;
    /**
     * One entry per weekday, where 1 means the weight reminder repeats on that day; it holds the
     * array returned by the weight alarm model's getRepeatMode().
     */
    int[] daysWeightReminder;
    // Medications
    View viewAddMedication;

    /**
     * Builds the fragment with the given text stored in its arguments under the key "msg";
     * arguments set this way are kept by the framework when the fragment is re-created.
     */
    public static RemindersFragment newInstance(String text) {

        RemindersFragment f = new RemindersFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reminders, container, false);
        // In a right-to-left locale the whole view is mirrored around its vertical axis, which
        // flips the left-right order of everything inside it.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            this.rootView.setRotationY(180);
        }
        // Order matters: bind() must find the views and create the helpers before init() reads
        // them. init() must run before onClicks(), so the setChecked and check calls made while
        // drawing stored state reach no listener and write nothing back to preferences or the
        // database.
        bind();
        init();
        onClicks();
        return rootView;
    }

    /**
     * Reloads the medication rows from the database each time the fragment resumes, so changes
     * made in RemindMedicationAddOrEditActivity appear when the user returns; on first display
     * this repeats the load already done in init().
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refilled in place rather than replaced, so the adapter holding this list sees the new
        // rows after notifyDataSetChanged.
        list.clear();
        list.addAll(dbHelper.getMedicationList());
        listAdapter.notifyDataSetChanged();
        int totalHeight = 0;
        // Each row is built with a null convertView, so a fresh view is inflated, then measured
        // with unspecified width and height to get its natural height; for example, three rows of
        // 120 px each sum to 360.
        for (int i = 0; i < list.size(); i++) {
            View listItem = listAdapter.getView(i, null, lvMedical);
            listItem.measure(0, 0);
            totalHeight = totalHeight + listItem.getMeasuredHeight();
        }

        // A fixed height lets the list show every row without scrolling inside its parent; with
        // three 120 px rows and a 2 px divider the height becomes 360 + 2 × 2 = 364.
        ViewGroup.LayoutParams params = lvMedical.getLayoutParams();
        // The ListView is sized to hold every row at once; the divider term counts the gaps
        // between rows, which is one fewer than the rows, and none for an empty list.
        params.height = totalHeight + (lvMedical.getDividerHeight() * Math.max(0, lvMedical.getCount() - 1));
        lvMedical.setLayoutParams(params);
        lvMedical.requestLayout();
    }

    /**
     * Creates the preference and database helpers from the fragment's context and looks up every
     * view once; every later method relies on these fields being set, so this must run first.
     */
    private void bind() {
        prefManger = new PrefManger(getContext());
        dbHelper = new DbHelper(getContext());
        ivWaterIcon = rootView.findViewById(R.id.ivWaterIcon);
        ivMealIcon = rootView.findViewById(R.id.ivMealIcon);
        ivMedicalIcon = rootView.findViewById(R.id.ivMedicalIcon);
        ivWeightIcon = rootView.findViewById(R.id.ivWeightIcon);
        switchWaterRemainder = rootView.findViewById(R.id.switchWaterRemainder);
        switchMealRemainder = rootView.findViewById(R.id.switchMealRemainder);
        switchMedicationRemainder = rootView.findViewById(R.id.switchMedicationRemainder);
        switchWeightRemainder = rootView.findViewById(R.id.switchWeightRemainder);
        controlWaterRemainder = rootView.findViewById(R.id.controlWaterRemainder);
        controlMealRemainder = rootView.findViewById(R.id.controlMealRemainder);
        controlMedicationRemainder = rootView.findViewById(R.id.controlMedicationRemainder);
        controlWeightRemainder = rootView.findViewById(R.id.controlWeightRemainder);

        rgWaterRemainder = rootView.findViewById(R.id.rgWaterRemainder);
        rbOne = rootView.findViewById(R.id.rbOne);
        rbTwo = rootView.findViewById(R.id.rbTwo);
        rbThree = rootView.findViewById(R.id.rbThree);
        rbFour = rootView.findViewById(R.id.rbFour);

        breakFastMealRemainder = rootView.findViewById(R.id.breakFastMealRemainder);
        lunchMealRemainder = rootView.findViewById(R.id.breakLunchMealRemainder);
        snacksMealRemainder = rootView.findViewById(R.id.breakSnacksMealRemainder);
        dinnerMealRemainder = rootView.findViewById(R.id.dinnerMealRemainder);

        tvBreakFastRemainder = rootView.findViewById(R.id.tvBreakFastRemainder);
        tvLunchRemainder = rootView.findViewById(R.id.tvLunchRemainder);
        tvSnacksRemainder = rootView.findViewById(R.id.tvSnacksRemainder);
        tvDinnerRemainder = rootView.findViewById(R.id.tvDinnerRemainder);

        tvSatSelection = rootView.findViewById(R.id.tvSatSelection);
        tvSunSelection = rootView.findViewById(R.id.tvSunSelection);
        tvMonSelection = rootView.findViewById(R.id.tvMonSelection);
        tvTueSelection = rootView.findViewById(R.id.tvTueSelection);
        tvWedSelection = rootView.findViewById(R.id.tvWedSelection);
        tvThruSelection = rootView.findViewById(R.id.tvThruSelection);
        tvFriSelection = rootView.findViewById(R.id.tvFriSelection);
        tvWeightRemainder = rootView.findViewById(R.id.tvWeightRemainder);
        controlWeightRemainderTime = rootView.findViewById(R.id.controlWeightRemainderTime);

        viewAddMedication = rootView.findViewById(R.id.viewAddMedication);

        lvMedical = rootView.findViewById(R.id.lvMedical);

    }

    /**
     * Draws the four groups from the switch states saved in preferences, then loads the medication
     * rows and attaches the adapter. The height code below repeats onResume's, so the list is
     * sized even before the first resume.
     */
    private void init() {
        setUpView(0, prefManger.getRemaindWaterSwitch());
        setUpView(1, prefManger.getRemaindMealsSwitch());
        setUpView(2, prefManger.getRemaindMedicalSwitch());
        setUpView(3, prefManger.getRemaindWeightSwitch());

        list.clear();
        list.addAll(dbHelper.getMedicationList());
        // The adapter receives the same list object that onResume later clears and refills.
        listAdapter = new MedicationListAdapter(getContext(), R.layout.medication_list_row, list);
        lvMedical.setAdapter(listAdapter);

        listAdapter.notifyDataSetChanged();
        int totalHeight = 0;
        for (int i = 0; i < list.size(); i++) {
            View listItem = listAdapter.getView(i, null, lvMedical);
            listItem.measure(0, 0);
            totalHeight = totalHeight + listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lvMedical.getLayoutParams();
        params.height = totalHeight + (lvMedical.getDividerHeight() * Math.max(0, lvMedical.getCount() - 1));
        lvMedical.setLayoutParams(params);
        lvMedical.requestLayout();


    }

    /**
     * Attaches every listener. Each handler that changes a reminder writes to the database first
     * and calls AlertLogic.MangeNextAlert afterwards, so the next alert is chosen from stored
     * values that already include the change.
     */
    private void onClicks() {
        // Toggling redraws the group, saves the state in preferences and turns the group's alarms
        // on or off in the database. setUpView then calls setChecked with the same value, which
        // does not fire this listener again because the state has not changed.
        switchWaterRemainder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLogger.log("switchWaterRemainder", String.valueOf(isChecked));
                setUpView(0, isChecked);
                prefManger.setRemaindWaterSwitch(isChecked);
                // Each of the four switches passes its own Constrains key, so only that group's
                // alarms change.
                dbHelper.manageAlarmSwitch(Constrains.ALARM_PRIMARY_WATER, isChecked);
                AlertLogic.MangeNextAlert(getContext(), dbHelper);
            }
        });
        // Same sequence as the water switch, for group 1 and the meal alarm key.
        switchMealRemainder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLogger.log("switchWaterRemainder", String.valueOf(isChecked));
                setUpView(1, isChecked);
                prefManger.setRemaindMealsSwitch(isChecked);
                dbHelper.manageAlarmSwitch(Constrains.ALARM_PRIMARY_MEAL, isChecked);
                AlertLogic.MangeNextAlert(getContext(), dbHelper);
            }
        });
        // Group 2 only swaps the icon and shows or hides the controls; the medication rows
        // themselves come from the adapter and onResume.
        switchMedicationRemainder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLogger.log("switchWaterRemainder", String.valueOf(isChecked));
                setUpView(2, isChecked);
                prefManger.setRemaindMedicalSwitch(isChecked);
                dbHelper.manageAlarmSwitch(Constrains.ALARM_PRIMARY_MEDICAL, isChecked);
                AlertLogic.MangeNextAlert(getContext(), dbHelper);
            }
        });
        // Redrawing group 3 also reloads the weight time and days from the database through
        // setupWeightReminderDays.
        switchWeightRemainder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppLogger.log("switchWaterRemainder", String.valueOf(isChecked));
                setUpView(3, isChecked);
                prefManger.setRemaindWeightSwitch(isChecked);
                dbHelper.manageAlarmSwitch(Constrains.ALARM_PRIMARY_WEIGHT, isChecked);
                AlertLogic.MangeNextAlert(getContext(), dbHelper);
            }
        });

        // Water
        rgWaterRemainder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to an interval of 1 to 4 hours. An id matching none of
                // the four, such as -1 from a cleared group, leaves hours at 0, and that 0 is
                // still passed to changeWaterInterval.
                int hours = 0;
                switch (checkedId) {
                    case R.id.rbFour:
                        AppLogger.log("rgWaterRemainder", "rbFour");
                        hours = 4;
                        break;
                    case R.id.rbOne:
                        AppLogger.log("rgWaterRemainder", "rbOne");
                        hours = 1;
                        break;
                    case R.id.rbThree:
                        AppLogger.log("rgWaterRemainder", "rbThree");
                        hours = 3;
                        break;
                    case R.id.rbTwo:
                        AppLogger.log("rgWaterRemainder", "rbTwo");
                        hours = 2;
                        break;
                }
                // The new rows are on or off as the switch is.
                dbHelper.changeWaterInterval(hours, switchWaterRemainder.isChecked());
                AlertLogic.MangeNextAlert(getContext(), dbHelper);

            }
        });

        //Meals

        breakFastMealRemainder.setOnClickListener(new View.OnClickListener() {
            // Opens a time picker preset to the current time in 12-hour mode (the false argument);
            // nothing is saved unless the user confirms, which calls onTimeSet.
            @Override
            public void onClick(View v) {
                // Read fresh on each click, so the picker opens at the time of the tap rather than
                // at the time the listener was attached.
                Calendar mCurrentTime = Calendar.getInstance();
                int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mCurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;

                mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        AppLogger.log("ChangeBR", selectedHour + ":" + selectedMinute);
                        // MangeNextAlert runs after the write, so it already sees the new
                        // breakfast time. The label is then filled from the value read back from
                        // the database, so it shows what was stored rather than what was picked.
                        dbHelper.changeBreakFastRemind(selectedHour, selectedMinute);
                        AlertLogic.MangeNextAlert(getContext(), dbHelper);
                        tvBreakFastRemainder.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(dbHelper.GetBreakFastRemindTime()));
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time For BreakFast");
                mTimePicker.show();
            }
        });

        // Same flow as breakfast for the lunch time, through changeLaunchRemind and
        // GetLunchRemindTime.
        lunchMealRemainder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mCurrentTime = Calendar.getInstance();
                int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mCurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;

                mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        AppLogger.log("ChangeLunch", selectedHour + ":" + selectedMinute);
                        dbHelper.changeLaunchRemind(selectedHour, selectedMinute);
                        AlertLogic.MangeNextAlert(getContext(), dbHelper);
                        tvLunchRemainder.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(dbHelper.GetLunchRemindTime()));
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time For Launch");
                mTimePicker.show();
            }
        });

        // Same flow as breakfast for the snacks time, through changeSnacksRemind and
        // GetSnacksRemindTime.
        snacksMealRemainder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mCurrentTime = Calendar.getInstance();
                int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mCurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;

                mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        AppLogger.log("ChangeSnacks", selectedHour + ":" + selectedMinute);
                        dbHelper.changeSnacksRemind(selectedHour, selectedMinute);
                        AlertLogic.MangeNextAlert(getContext(), dbHelper);
                        tvSnacksRemainder.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(dbHelper.GetSnacksRemindTime()));
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time For Snacks");
                mTimePicker.show();
            }
        });

        // Same flow as breakfast for the dinner time, through changeDinnerRemind and
        // GetDinnerRemindTime.
        dinnerMealRemainder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mCurrentTime = Calendar.getInstance();
                int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mCurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;

                mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        AppLogger.log("ChangedDinner", selectedHour + ":" + selectedMinute);
                        dbHelper.changeDinnerRemind(selectedHour, selectedMinute);
                        AlertLogic.MangeNextAlert(getContext(), dbHelper);
                        tvDinnerRemainder.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(dbHelper.GetDinnerRemindTime()));
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time For dinner");
                mTimePicker.show();
            }
        });
        // Weight
        controlWeightRemainderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar mCurrentTime = Calendar.getInstance();
                int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mCurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;

                mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        AppLogger.log("ChangedDinner", selectedHour + ":" + selectedMinute);
                        // Unlike the meal pickers, the label below is built straight from the
                        // picked hour and minute as a two-element {hour, minute} array instead of
                        // being read back from the database.
                        dbHelper.changeWeightRemindTime(selectedHour, selectedMinute);
                        AlertLogic.MangeNextAlert(getContext(), dbHelper);
                        tvWeightRemainder.setText(DateTimeFormating
                                .timeFormattingFromHoureAndMinute(new int[]{selectedHour, selectedMinute}));
                    }
                }, hour, minute, false);
                mTimePicker.setTitle("Select Time For Weight");
                mTimePicker.show();
            }
        });

        // Each weekday label passes its own index into the day arrays, from 0 for Saturday through
        // 6 for Friday.
        tvSatSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayOfWeightClicked(0);
            }
        });
        tvSunSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayOfWeightClicked(1);
            }
        });
        tvMonSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayOfWeightClicked(2);
            }
        });
        tvTueSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayOfWeightClicked(3);
            }
        });
        tvWedSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayOfWeightClicked(4);
            }
        });
        tvThruSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayOfWeightClicked(5);
            }
        });
        tvFriSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayOfWeightClicked(6);
            }
        });

        // medications
        viewAddMedication.setOnClickListener(new View.OnClickListener() {
            // Opens the edit screen with action 0 and no id; the new row appears here when
            // onResume reloads the list on return.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RemindMedicationAddOrEditActivity.class);
                intent.putExtra("action", 0);
                startActivity(intent);
            }
        });

        lvMedical.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes list directly because the adapter is backed by the same list.
                MedicationModel model = list.get(position);
                Intent intent = new Intent(getContext(), RemindMedicationAddOrEditActivity.class);
                // Action 1 carries the row's database id as an extra, so the edit screen knows
                // which medication it was opened for.
                intent.putExtra("action", 1);
                intent.putExtra("id", model.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * group is the reminder group: 0 water, 1 meals, 2 medication, 3 weight; other values do
     * nothing. isChecked sets the icon, shows or hides the group's controls and syncs the switch.
     */
    private void setUpView(int group, boolean isChecked) {
        switch (group) {
            case 0:
                if (isChecked) {
                    ivWaterIcon.setImageResource(R.drawable.water);
                    controlWaterRemainder.setVisibility(View.VISIBLE);
                } else {
                    ivWaterIcon.setImageResource(R.drawable.water_inactive);
                    controlWaterRemainder.setVisibility(View.GONE);
                }

                // The radio button is chosen from the stored interval; a stored value outside 1 to
                // 4 leaves the current selection as it is. Once onClicks() has run, check() with a
                // different button also fires the interval listener, which writes the same
                // interval back and plans the next alert again.
                switch (dbHelper.getWaterIntervalRemind()) {
                    case 1:
                        rgWaterRemainder.check(rbOne.getId());
                        break;
                    case 2:
                        rgWaterRemainder.check(rbTwo.getId());
                        break;
                    case 3:
                        rgWaterRemainder.check(rbThree.getId());
                        break;
                    case 4:
                        rgWaterRemainder.check(rbFour.getId());
                        break;
                }
                // Called even when the value came from the switch itself; setChecked notifies only
                // on an actual change, so no loop results.
                switchWaterRemainder.setChecked(isChecked);
                break;
            case 1:
                if (isChecked) {
                    ivMealIcon.setImageResource(R.drawable.remindersmeals);
                    controlMealRemainder.setVisibility(View.VISIBLE);
                } else {
                    ivMealIcon.setImageResource(R.drawable.remindersmeals_inactive);
                    controlMealRemainder.setVisibility(View.GONE);
                }
                // All four meal labels are refreshed from the database on every call, whether the
                // group is on or off.
                tvBreakFastRemainder.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(dbHelper.GetBreakFastRemindTime()));
                tvLunchRemainder.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(dbHelper.GetLunchRemindTime()));
                tvSnacksRemainder.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(dbHelper.GetSnacksRemindTime()));
                tvDinnerRemainder.setText(DateTimeFormating.timeFormattingFromHoureAndMinute(dbHelper.GetDinnerRemindTime()));
                switchMealRemainder.setChecked(isChecked);

                break;
            case 2:
                if (isChecked) {
                    ivMedicalIcon.setImageResource(R.drawable.remindersmedications);
                    controlMedicationRemainder.setVisibility(View.VISIBLE);
                } else {
                    ivMedicalIcon.setImageResource(R.drawable.remindersmedications_inactive);
                    controlMedicationRemainder.setVisibility(View.GONE);
                }
                switchMedicationRemainder.setChecked(isChecked);
                break;
            case 3:
                if (isChecked) {
                    ivWeightIcon.setImageResource(R.drawable.remindersweight);
                    controlWeightRemainder.setVisibility(View.VISIBLE);
                } else {
                    ivWeightIcon.setImageResource(R.drawable.remindersweight_inactive);
                    controlWeightRemainder.setVisibility(View.GONE);
                }
                switchWeightRemainder.setChecked(isChecked);
                // Weight is the only group whose redraw also fills the day arrays, so
                // dayOfWeightClicked depends on setUpView(3) having run, which init() ensures.
                setupWeightReminderDays();
                break;
        }
    }

    /**
     * Reads the weight alarm and stores the day labels and repeat days in the fields used by
     * dayOfWeightClicked. The time label and day colours are drawn only when the alarm's id is not
     * 0; with id 0 they keep their layout defaults.
     */
    private void setupWeightReminderDays() {
        AlarmModel alarmModel = dbHelper.getWeightRemind();
        TextView[] textViewsArray = new TextView[]{tvSatSelection, tvSunSelection, tvMonSelection, tvTueSelection
                , tvWedSelection, tvThruSelection, tvFriSelection};
        daysWeightTextViews = textViewsArray;
        // Assigned before the id check, so this field is set whether or not the alarm's id is 0.
        daysWeightReminder = alarmModel.getRepeatMode();
        if (alarmModel.getId() != 0) {
            tvWeightRemainder.setText(DateTimeFormating
                    .timeFormattingFromHoureAndMinute(new int[]{alarmModel.getHours(), alarmModel.getMinutes()}));
            // Requires getRepeatMode() to hold at least seven entries, one per label. For example,
            // {0,0,1,0,0,0,0} makes only Monday (index 2) white text on the active background, and
            // the other six black on the inactive one.
            for (int i = 0; i < textViewsArray.length; i++) {
                if (alarmModel.getRepeatMode()[i] == 1) {
                    textViewsArray[i].setBackgroundResource(R.drawable.draw_remind_weight_active);
                    textViewsArray[i].setTextColor(Color.WHITE);

                } else {
                    textViewsArray[i].setBackgroundResource(R.drawable.draw_remind_weight_inactive);
                    textViewsArray[i].setTextColor(Color.BLACK);
                }
            }
        }
    }

    /**
     * Relies on setupWeightReminderDays() having filled both arrays, which init() does through
     * setUpView(3). Any value other than 1 counts as off, so a click on it turns it on. The view,
     * the in-memory array and the database are updated together so they stay in step, and the next
     * alert is chosen again with the new days.
     */
    private void dayOfWeightClicked(int day) {
        // Example: Monday is index 2. If daysWeightReminder[2] is 1, the label turns black on the
        // inactive background, the entry becomes 0 and changeWeightDays(2, 0) stores it; a second
        // click reverses all three.
        if (daysWeightReminder[day] == 1) {
            daysWeightTextViews[day].setBackgroundResource(R.drawable.draw_remind_weight_inactive);
            daysWeightTextViews[day].setTextColor(Color.BLACK);
            daysWeightReminder[day] = 0;
            dbHelper.changeWeightDays(day, 0);

        } else {
            daysWeightTextViews[day].setBackgroundResource(R.drawable.draw_remind_weight_active);
            daysWeightTextViews[day].setTextColor(Color.WHITE);
            daysWeightReminder[day] = 1;
            dbHelper.changeWeightDays(day, 1);
        }
        AlertLogic.MangeNextAlert(getContext(), dbHelper);
    }
}
