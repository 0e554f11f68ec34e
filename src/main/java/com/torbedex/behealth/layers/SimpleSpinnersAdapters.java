/*
 * Builds the fixed option lists behind the app's unit, gender, oil and nutrient spinners, plus its
 * settings choice lists. Each spinner adapter follows the same steps: collect localized labels
 * into a list, wrap it in an ArrayAdapter with a closed-item layout, then set the platform
 * drop-down layout. The order in which items are added becomes their position, so any mapping from
 * a selected position back to a unit or record depends on it. The settings methods return
 * SingleChoiseModel lists that pair a label with a drawable and a Color value.
 */
package com.torbedex.behealth.layers;

import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.torbedex.behealth.R;
import com.torbedex.behealth.applicationModels.NutrientContentModel;
import com.torbedex.behealth.applicationModels.OilFatModel;
import com.torbedex.behealth.applicationModels.SingleChoiseModel;

import java.util.ArrayList;
import java.util.List;

public class SimpleSpinnersAdapters {
    /**
     * Position 0 is the kg label and position 1 the lbs label.
     */
    public static ArrayAdapter<String> weightSpinnerAdapter(Context context) {
        ArrayList<String> spinnerArray = new ArrayList<>();

        spinnerArray.add(context.getResources().getString(R.string.unit_weight_kg_short));
        spinnerArray.add(context.getResources().getString(R.string.unit_weight_lbs_short));

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, spinnerArray);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return spinnerArrayAdapter;
    }

    /**
     * Position 0 is the cm label and position 1 the unit_height_inc_short label.
     */
    public static ArrayAdapter<String> heightSpinnerAdapter(Context context) {
        ArrayList<String> spinnerArray = new ArrayList<>();

        spinnerArray.add(context.getResources().getString(R.string.unit_height_cm_short));
        spinnerArray.add(context.getResources().getString(R.string.unit_height_inc_short));

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, spinnerArray);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return spinnerArrayAdapter;
    }

    /**
     * Position 0 is male and position 1 female.
     */
    public static ArrayAdapter<String> genderSpinnerAdapter(Context context) {
        ArrayList<String> spinnerArray = new ArrayList<>();

        spinnerArray.add(context.getResources().getString(R.string.male));
        spinnerArray.add(context.getResources().getString(R.string.female));

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, spinnerArray);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return spinnerArrayAdapter;
    }

    /**
     * Labels are read from DefaultData in list order, so position i names the i-th OilFatModel.
     * Unlike the unit spinners, the closed item uses the app's own simple_spinner_item layout,
     * while the drop-down still uses the platform one.
     */
    public static SpinnerAdapter oilSpinnerAdapter(Context context) {
        ArrayList<String> spinnerArray = new ArrayList<>();

        List<OilFatModel> OilFatModelList = DefaultData.getOilFatsList(context);
        for (OilFatModel model : OilFatModelList) {
            spinnerArray.add(model.getName());
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context,
                R.layout.simple_spinner_item, spinnerArray);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return spinnerArrayAdapter;
    }

    /**
     * Position 0 is the long litre label and position 1 the unit_volume_floz_short label.
     */
    public static SpinnerAdapter waterSpinnerAdapter(Context context) {
        ArrayList<String> spinnerArray = new ArrayList<>();

        spinnerArray.add(context.getResources().getString(R.string.unit_volume_litre_long));
        spinnerArray.add(context.getResources().getString(R.string.unit_volume_floz_short));

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, spinnerArray);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return spinnerArrayAdapter;
    }

    /**
     * Same pattern as oilSpinnerAdapter, with positions following DefaultData's
     * NutrientContentModel list; an empty list gives a spinner with no items.
     */
    public static SpinnerAdapter nutrientContentSpinnerAdapter(Context context) {
        ArrayList<String> spinnerArray = new ArrayList<>();

        List<NutrientContentModel> NutrientContentModelList = DefaultData.getNutrientContentList(context);
        for (NutrientContentModel model : NutrientContentModelList) {
            spinnerArray.add(model.getName());
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context,
                R.layout.simple_spinner_item, spinnerArray);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return spinnerArrayAdapter;
    }

    /**
     * Two language choices, English first and Arabic second, each with its own drawable and a
     * transparent color; unlike the others, this method is declared to return ArrayList.
     */
    public static ArrayList<SingleChoiseModel> getSettingLanguage(Context context) {
        ArrayList<SingleChoiseModel> list = new ArrayList<>();

        list.add(new SingleChoiseModel(context.getString(R.string.language_en), R.drawable.lan_en, Color.TRANSPARENT));
        list.add(new SingleChoiseModel(context.getString(R.string.language_ar), R.drawable.ic_egypt, Color.TRANSPARENT));

        return list;
    }

    /**
     * Three notification styles, simple, popup and sound, in that order, sharing one icon and
     * using white as their color.
     */
    public static List<SingleChoiseModel> getSettingNotificationType(Context context) {
        ArrayList<SingleChoiseModel> list = new ArrayList<>();

        list.add(new SingleChoiseModel(context.getString(R.string.notification_simple), R.drawable.ic_notifications_black_24dp, Color.WHITE));
        list.add(new SingleChoiseModel(context.getString(R.string.notification_popup), R.drawable.ic_notifications_black_24dp, Color.WHITE));
        list.add(new SingleChoiseModel(context.getString(R.string.notification_sound), R.drawable.ic_notifications_black_24dp, Color.WHITE));

        return list;
    }

    /**
     * Height unit choices in the same order as heightSpinnerAdapter, so positions agree between
     * the two lists.
     */
    public static List<SingleChoiseModel> getSettingHeightType(Context context) {
        ArrayList<SingleChoiseModel> list = new ArrayList<>();

        list.add(new SingleChoiseModel(context.getString(R.string.unit_height_cm_short), R.drawable.profile_height, Color.WHITE));
        list.add(new SingleChoiseModel(context.getString(R.string.unit_height_inc_short), R.drawable.profile_height, Color.WHITE));

        return list;
    }

    /**
     * Weight unit choices in the same order as weightSpinnerAdapter, so positions agree between
     * the two lists.
     */
    public static List<SingleChoiseModel> getSettingWeightType(Context context) {
        ArrayList<SingleChoiseModel> list = new ArrayList<>();

        list.add(new SingleChoiseModel(context.getString(R.string.unit_weight_kg_short), R.drawable.profile_weight, Color.WHITE));
        list.add(new SingleChoiseModel(context.getString(R.string.unit_weight_lbs_short), R.drawable.profile_weight, Color.WHITE));

        return list;
    }
}
