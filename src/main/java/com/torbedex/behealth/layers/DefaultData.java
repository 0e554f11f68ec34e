/*
 * Builds fixed, hard-coded catalogs of model objects for the app's screens: exercise activities,
 * meal and start/log choices, drinking-vessel sizes, calculator entries, per-food nutrient rows,
 * cooking-oil rows and disclaimer cards. Each method is static, reads no shared state and
 * allocates a fresh list on every call, so the methods can be called in any order and a caller may
 * change the returned list without affecting later calls. Methods that take a Context resolve
 * user-visible text through context.getString, so labels follow the current locale, and the
 * Context must be non-null. Colors come from Color.parseColor, which turns "#RRGGBB" into an
 * opaque ARGB int and throws IllegalArgumentException on a malformed string.
 */
package com.torbedex.behealth.layers;

import android.content.Context;
import android.graphics.Color;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.calculationSection.CalcBloodAlcoholActivity;
import com.torbedex.behealth.activities.calculationSection.CalcBloodDonationActivity;
import com.torbedex.behealth.activities.calculationSection.CalcBloodVolumeActivity;
import com.torbedex.behealth.activities.calculationSection.CalcBmiActivity;
import com.torbedex.behealth.activities.calculationSection.CalcBodyFatActivity;
import com.torbedex.behealth.activities.calculationSection.CalcBodyWaterActivity;
import com.torbedex.behealth.activities.calculationSection.CalcEnergyExpenActivity;
import com.torbedex.behealth.activities.calculationSection.CalcFatIntakeActivity;
import com.torbedex.behealth.activities.calculationSection.CalcFfmiActivity;
import com.torbedex.behealth.activities.calculationSection.CalcHeartRateActivity;
import com.torbedex.behealth.activities.calculationSection.CalcIdealWeightActivity;
import com.torbedex.behealth.activities.calculationSection.CalcNutrientContentActivity;
import com.torbedex.behealth.activities.calculationSection.CalcOilFatActivity;
import com.torbedex.behealth.activities.calculationSection.CalcPonderalIndexActivity;
import com.torbedex.behealth.activities.calculationSection.CalcSmokingCostActivity;
import com.torbedex.behealth.activities.calculationSection.CalcWaistToHeightActivity;
import com.torbedex.behealth.activities.calculationSection.CalcWaterRequirmentActivity;
import com.torbedex.behealth.activities.calculationSection.CalcWeightLossActivity;
import com.torbedex.behealth.applicationModels.ActivityModel;
import com.torbedex.behealth.applicationModels.CalculationModel;
import com.torbedex.behealth.applicationModels.DisclaimerModel;
import com.torbedex.behealth.applicationModels.NutrientContentModel;
import com.torbedex.behealth.applicationModels.OilFatModel;
import com.torbedex.behealth.applicationModels.SingleChoiseModel;
import com.torbedex.behealth.applicationModels.WaterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and no instance state, so every result depends only on its arguments and on the
 * app's resources.
 */
public class DefaultData {
    /**
     * Returns 89 activities at positions 0 through 88, with names written as English literals
     * rather than read from string resources, so they are not translated. Each list.add(index,
     * ...) passes an index equal to the current size, which appends; an index larger than the size
     * would throw IndexOutOfBoundsException, so new rows must keep the numbering contiguous. The
     * first constructor argument repeats that position, which keeps an entry's id equal to its
     * index as long as rows are inserted and renumbered together.
     */
    public static ArrayList<ActivityModel> GetAllActivityCatogery(){
        ArrayList<ActivityModel> list = new ArrayList<>();
        // Each color is a six-digit hex string with no alpha, so parseColor yields a fully opaque
        // value: "#F7924E" becomes 0xFFF7924E.
        list.add(0, new ActivityModel(0,R.drawable.aerobics, Color.parseColor("#F7924E"), "Aerobics",664));
        list.add(1,new ActivityModel(1,R.drawable.australianfootball,Color.parseColor("#89BC41"),"Australian Football",664));
        list.add(2,new ActivityModel(2,R.drawable.backcountryskiing,Color.parseColor("#00B9DE"),"Back Country Skiing",477));
        list.add(3,new ActivityModel(3,R.drawable.badminton,Color.parseColor("#EE5250"),"badminton",500));
        list.add(4,new ActivityModel(4,R.drawable.baseball,Color.parseColor("#18A553"),"Baseball",227));
        list.add(5,new ActivityModel(5,R.drawable.basketball,Color.parseColor("#F16A50"),"Basketball",727));
        list.add(6,new ActivityModel(6,R.drawable.beachvolleyball,Color.parseColor("#2D6CB1"),"Volleyball",273));
        // The last argument is 0 here, as it also is for Ergometer, Hiking and p90x; any value
        // derived from it for these four activities is zero.
        list.add(7,new ActivityModel(7,R.drawable.biathlon,Color.parseColor("#F75454"),"Biathlon",0));
        list.add(8,new ActivityModel(8,R.drawable.calisthenics,Color.parseColor("#DCD233"),"Calisthenics",482));
        list.add(9,new ActivityModel(9,R.drawable.circuittraining,Color.parseColor("#96DC33"),"Circuit Training",702));
        list.add(10,new ActivityModel(10,R.drawable.cricket,Color.parseColor("#33DCC2"),"Cricket",436));
        list.add(11,new ActivityModel(11,R.drawable.crosscountryskiing,Color.parseColor("#3386DC"),"Cross skating",636));
        list.add(12,new ActivityModel(12,R.drawable.crossfit,Color.parseColor("#7733DC"),"Cross Fit",364));
        list.add(13,new ActivityModel(13,R.drawable.curling,Color.parseColor("#B633DC"),"Curling",364));
        list.add(14,new ActivityModel(14,R.drawable.dance,Color.parseColor("#DC338E"),"Dancing",273));
        list.add(15,new ActivityModel(15,R.drawable.diving,Color.parseColor("#DC333B"),"Diving",273));
        list.add(16,new ActivityModel(16,R.drawable.downhillskiing,Color.parseColor("#993670"),"Downhill Skiing",636));
        list.add(17,new ActivityModel(17,R.drawable.elliptical,Color.parseColor("#C34C30"),"Elliptical",455));
        list.add(18,new ActivityModel(18,R.drawable.ergometer,Color.parseColor("#C39830"),"Ergometer",0));
        list.add(19,new ActivityModel(19,R.drawable.fencing,Color.parseColor("#87C330"),"Fencing",545));
        // Icons and colors are not unique to an activity: the crossfit drawable also serves Cross
        // Fit, and "#688BC6" appears on several rows, so only the id or the name tells entries
        // apart.
        list.add(20,new ActivityModel(20,R.drawable.crossfit,Color.parseColor("#30C367"),"Fitness Walking",273));
        list.add(21,new ActivityModel(21,R.drawable.football,Color.parseColor("#3075C3"),"Football",727));
        list.add(22,new ActivityModel(22,R.drawable.frisbee,Color.parseColor("#5330C3"),"Frisbee",273));
        list.add(23,new ActivityModel(23,R.drawable.gardening,Color.parseColor("#C330B3"),"Gardening",345));
        list.add(24,new ActivityModel(24,R.drawable.golf,Color.parseColor("#C3303E"),"Golf",307));
        list.add(25,new ActivityModel(25,R.drawable.gymnastics,Color.parseColor("#688BC6"),"Gymnastics",345));
        list.add(26,new ActivityModel(26,R.drawable.handball,Color.parseColor("#DF6672"),"Handball",1091));
        list.add(27,new ActivityModel(27,R.drawable.handcycling,Color.parseColor("#668BDF"),"Hand Cycling",580));
        list.add(28,new ActivityModel(28,R.drawable.intensiveinterval,Color.parseColor("#C131A4"),"High Intensive Interval Training",891));
        list.add(29,new ActivityModel(29,R.drawable.hiking,Color.parseColor("#7131C1"),"Hiking",0));
        list.add(30,new ActivityModel(30,R.drawable.hockey,Color.parseColor("#31C182"),"Hockey",727));
        list.add(31,new ActivityModel(31,R.drawable.horseriding,Color.parseColor("#31C150"),"HorseBack Riding",500));
        list.add(32,new ActivityModel(32,R.drawable.windsurfing,Color.parseColor("#BFC131"),"indoor Skating",512));
        list.add(33,new ActivityModel(33,R.drawable.indoorvolleyball,Color.parseColor("#C13131"),"indoor VolleyBall",273));
        list.add(34,new ActivityModel(34,R.drawable.intensiveinterval,Color.parseColor("#C13153"),"Interval Training",454));
        list.add(35,new ActivityModel(35,R.drawable.jogging,Color.parseColor("#B931C1"),"Jogging",636));
        list.add(36,new ActivityModel(36,R.drawable.jumpingrope,Color.parseColor("#6431C1"),"Jumping Rope",1073));
        list.add(37,new ActivityModel(37,R.drawable.kayaking,Color.parseColor("#3193C1"),"Kayaking",455));
        list.add(38,new ActivityModel(38,R.drawable.kettlebell,Color.parseColor("#31C189"),"Kettle Bell",409));
        list.add(39,new ActivityModel(39,R.drawable.nordicwalking,Color.parseColor("#4CC131"),"Kick Scooter",636));
        list.add(40,new ActivityModel(40,R.drawable.boxing,Color.parseColor("#688BC6"),"Kick Boxing",936));
        list.add(41,new ActivityModel(41,R.drawable.rollerskiing,Color.parseColor("#C14C31"),"Kite Skiing",1000));
        list.add(42,new ActivityModel(42,R.drawable.surfing,Color.parseColor("#E8325D"),"Kite Surfing",750));
        list.add(43,new ActivityModel(43,R.drawable.martialarts,Color.parseColor("#E83295"),"Martial Arts",936));
        list.add(44,new ActivityModel(44,R.drawable.meditation,Color.parseColor("#3247E8"),"Meditating",91));
        list.add(45,new ActivityModel(45,R.drawable.martialarts,Color.parseColor("#32B2E8"),"Mixed Martial Arts",482));
        list.add(46,new ActivityModel(46,R.drawable.mountainbiking,Color.parseColor("#54E832"),"Mountain Biking",1454));
        list.add(47,new ActivityModel(47,R.drawable.treadmillwalking,Color.parseColor("#688BC6"),"Nordic Walking",318));
        // Zumba is the last row, making size() 89; appending a new activity means using index and
        // id 89.
        list.add(48,new ActivityModel(48,R.drawable.openwaterswimming,Color.parseColor("#E86532"),"Open Water Swimming",636));
        list.add(49,new ActivityModel(49,R.drawable.other,Color.parseColor("#C64966"),"Other",400));
        list.add(50,new ActivityModel(50,R.drawable.p90x,Color.parseColor("#C649A4"),"p90x",0));
        list.add(51,new ActivityModel(51,R.drawable.paragliding,Color.parseColor("#8D49C6"),"Paragliding",482));
        list.add(52,new ActivityModel(52,R.drawable.jumpingrope,Color.parseColor("#497EC6"),"Pilates",273));
        list.add(53,new ActivityModel(53,R.drawable.polo,Color.parseColor("#49C5C6"),"polo",727));
        list.add(54,new ActivityModel(54,R.drawable.poolswimming,Color.parseColor("#49C678"),"Pool Swimming",909));
        list.add(55,new ActivityModel(55,R.drawable.racquet,Color.parseColor("#69C649"),"racquetball",636));
        list.add(56,new ActivityModel(56,R.drawable.roadbiking,Color.parseColor("#B6C649"),"Road Biking",409));
        list.add(57,new ActivityModel(57,R.drawable.stairclimbing,Color.parseColor("#C68149"),"Rock climbing",455));
        list.add(58,new ActivityModel(58,R.drawable.rollerskiing,Color.parseColor("#C65249"),"Roller Skiing",636));
        list.add(59,new ActivityModel(59,R.drawable.rowing,Color.parseColor("#C64993"),"Rowing",318));
        list.add(60,new ActivityModel(60,R.drawable.rowingmachine,Color.parseColor("#4966C6"),"Rowing Machine",1091));
        list.add(61,new ActivityModel(61,R.drawable.rugby,Color.parseColor("#5BC649"),"Rugby",754));
        list.add(62,new ActivityModel(62,R.drawable.sandrunning,Color.parseColor("#C6497E"),"Sand Running",1209));
        list.add(63,new ActivityModel(63,R.drawable.scubadiving,Color.parseColor("#C649B9"),"Scuba Driving",591));
        list.add(64,new ActivityModel(64,R.drawable.homeskating,Color.parseColor("#688BC6"),"Skateboarding",545));
        list.add(65,new ActivityModel(65,R.drawable.skating,Color.parseColor("#8D49C6"),"Skating",891));
        list.add(66,new ActivityModel(66,R.drawable.surfing,Color.parseColor("#49C6A4"),"Sledding",682));
        list.add(67,new ActivityModel(67,R.drawable.downhillskiing,Color.parseColor("#66C649"),"Skiing",477));
        list.add(68,new ActivityModel(68,R.drawable.skateboard,Color.parseColor("#C69849"),"SnowBoarding",545));
        list.add(69,new ActivityModel(69,R.drawable.football,Color.parseColor("#C6495E"),"Soccer",909));
        list.add(70,new ActivityModel(70,R.drawable.squash,Color.parseColor("#8149C6"),"Squash",664));
        list.add(71,new ActivityModel(71,R.drawable.stairclimbing,Color.parseColor("#49C65B"),"Stair Climbing",1364));
        list.add(72,new ActivityModel(72,R.drawable.stationarybiking,Color.parseColor("#8E0B23"),"Stationary Biking",773));
        list.add(73,new ActivityModel(73,R.drawable.circuittraining,Color.parseColor("#8E0B4C"),"Strength Training",909));
        list.add(74,new ActivityModel(74,R.drawable.nordicwalking,Color.parseColor("#8E0B83"),"Stroller Walking",545));
        list.add(75,new ActivityModel(75,R.drawable.surfing,Color.parseColor("#670B8E"),"Surfing",273));
        list.add(76,new ActivityModel(76,R.drawable.openwaterswimming,Color.parseColor("#330B8E"),"Swimming",1079));
        list.add(77,new ActivityModel(77,R.drawable.tennis,Color.parseColor("#0B368E"),"Table Tennis",364));
        list.add(78,new ActivityModel(78,R.drawable.tennis,Color.parseColor("#0B8E6E"),"Tennis",727));
        list.add(79,new ActivityModel(79,R.drawable.treadmillrunning,Color.parseColor("#0B8E20"),"Treadmill Running",784));
        list.add(80,new ActivityModel(80,R.drawable.utilitybiking,Color.parseColor("#898E0B"),"Utility Biking",773));
        list.add(81,new ActivityModel(81,R.drawable.indoorvolleyball,Color.parseColor("#8E580B"),"VolleyBall",727));
        list.add(82,new ActivityModel(82,R.drawable.skateboard,Color.parseColor("#8E200B"),"Wake Boarding",545));
        list.add(83,new ActivityModel(83,R.drawable.polo,Color.parseColor("#F03542"),"Water Polo",909));
        list.add(84,new ActivityModel(84,R.drawable.nordicwalking,Color.parseColor("#0C8D88"),"Weight Lifting",545));
        list.add(85,new ActivityModel(85,R.drawable.cricket,Color.parseColor("#0C8D0C"),"WheelChair",727));
        list.add(86,new ActivityModel(86,R.drawable.windsurfing,Color.parseColor("#8D610C"),"Wind Surfing",1000));
        list.add(87,new ActivityModel(87,R.drawable.yoga,Color.parseColor("#490C8D"),"Yoga",273));
        list.add(88,new ActivityModel(88,R.drawable.zumba,Color.parseColor("#8D2A0C"),"Zumba",771));
        // The list is returned as an ArrayList rather than the List interface, so callers can rely
        // on its random-access get by position.
        return list;
    }

    /**
     * Returns the four meal choices in a fixed order, breakfast, lunch, snacks, dinner, so
     * position 0 is breakfast and position 3 is dinner; code that maps a selected position back to
     * a meal depends on this order.
     */
    public static List<SingleChoiseModel> getFoodList(Context context){
        List<SingleChoiseModel> list = new ArrayList<>();
        list.add(new SingleChoiseModel(context.getString(R.string.meal_breakfast),R.mipmap.forms_breakfast,Color.parseColor("#F7924E")));
        // The lunch entry's label is read from the resource named meal_launch, paired with the
        // forms_lunch icon.
        list.add(new SingleChoiseModel(context.getString(R.string.meal_launch),R.mipmap.forms_lunch,Color.parseColor("#19B9DE")));
        list.add(new SingleChoiseModel(context.getString(R.string.meal_snacks),R.mipmap.forms_snacks,Color.parseColor("#88BB46")));
        list.add(new SingleChoiseModel(context.getString(R.string.meal_dinner),R.mipmap.forms_dinner,Color.parseColor("#D7A2BF")));
        return list;
    }
    /**
     * Returns exactly two choices: position 0 is the start option and position 1 the log option,
     * each with its own icon and color.
     */
    public static List<SingleChoiseModel> getActivityChoiseList(Context context){
        List<SingleChoiseModel> list = new ArrayList<>();
        list.add(new SingleChoiseModel(context.getString(R.string.start),R.mipmap.forms_play, Color.parseColor("#F78F20")));
        list.add(new SingleChoiseModel(context.getString(R.string.log),R.mipmap.forms_logactivity,Color.parseColor("#31ABE1")));
        return list;
    }
    /**
     * Returns eleven vessel choices. Position 0 is a custom entry with no amount, and positions 1
     * to 10 carry fixed amounts that rise strictly from 75 to 2500, so list order is also size
     * order.
     */
    public static List<WaterModel> getWaterVolumeList(Context context){
        List<WaterModel> list = new ArrayList<>();
        // Uses the two-argument constructor, so no amount is passed here, and its label is the
        // literal "Custom Level" rather than a string resource, so it stays in English whatever
        // the locale.
        list.add(0,new WaterModel(R.mipmap.water_custom, "Custom Level"));
        list.add(1,new WaterModel(R.mipmap.water_shotglass, context.getString(R.string.waterName_Shot_Glass), 75));
        list.add(2,new WaterModel(R.mipmap.water_goblet, context.getString(R.string.waterName_Goblet), 125));
        list.add(3,new WaterModel(R.mipmap.water_smallmug, context.getString(R.string.waterName_small_mug), 250));
        list.add(4,new WaterModel(R.mipmap.water_tumbler, context.getString(R.string.waterName_Tumbler), 330));
        list.add(5,new WaterModel(R.mipmap.water_pint, context.getString(R.string.waterName_Pint), 500));
        list.add(6,new WaterModel(R.mipmap.water_largmug, context.getString(R.string.waterName_Large_Mug), 750));
        // The 1L bottle carries 1000 and the 2L bottle 2000, which puts the amounts on a scale of
        // 1000 per litre.
        list.add(7,new WaterModel(R.mipmap.water_1lbottle, context.getString(R.string.waterName_1L_Bottle), 1000));
        list.add(8,new WaterModel(R.mipmap.water_pitcher, context.getString(R.string.waterName_Pitcher), 1500));
        list.add(9,new WaterModel(R.mipmap.water_2lbottle, context.getString(R.string.waterName_2L_Bottle), 2000));
        // Carries 2500, the largest amount in the list, under the resource named
        // waterName_25L_Bottle.
        list.add(10,new WaterModel(R.mipmap.water_25lbottle, context.getString(R.string.waterName_25L_Bottle), 2500));
        return list;
    }

    /**
     * Returns the 18 calculator entries, each pairing an icon, a localized title, a tile color and
     * the Activity class that implements that calculator. Because the class object travels with
     * the entry, an Intent for the chosen calculator can be built from the selected model without
     * a separate position-to-screen table. Tile colors repeat: "#F7924E", "#EE5250", "#D56C6E",
     * "#D7A2BF" and "#688BC6" each appear twice.
     */
    public static ArrayList<CalculationModel> getCalculationList(Context context){
        ArrayList<CalculationModel> models=new ArrayList<>();
        models.add(new CalculationModel(R.drawable.bloodalcohol, context.getString(R.string.calc_blood_alchole), Color.parseColor("#F7924E"), CalcBloodAlcoholActivity.class));
        models.add(new CalculationModel(R.drawable.blooddonation, context.getString(R.string.calc_blood_donation), Color.parseColor("#F1C13F"), CalcBloodDonationActivity.class));
        models.add(new CalculationModel(R.drawable.bloodvolume, context.getString(R.string.calc_blood_volume), Color.parseColor("#19B9DE"), CalcBloodVolumeActivity.class));
        // The BMI title comes from the resource named bmi, not one with the calc_ prefix the
        // neighbouring entries use; the same holds for body_fats, energy_expenditure, ffmi,
        // heart_rate and ideal_weight.
        models.add(new CalculationModel(R.drawable.bmi, context.getString(R.string.bmi), Color.parseColor("#688BC6"), CalcBmiActivity.class));
        models.add(new CalculationModel(R.drawable.bodyfat, context.getString(R.string.body_fats), Color.parseColor("#88BB46"), CalcBodyFatActivity.class));
        models.add(new CalculationModel(R.drawable.bodywater, context.getString(R.string.calc_body_water), Color.parseColor("#EE6845"), CalcBodyWaterActivity.class));
        models.add(new CalculationModel(R.drawable.energyexpenditure, context.getString(R.string.energy_expenditure), Color.parseColor("#D7A2BF"), CalcEnergyExpenActivity.class));
        models.add(new CalculationModel(R.drawable.fatintake, context.getString(R.string.calc_fat_intake), Color.parseColor("#6BABDD"), CalcFatIntakeActivity.class));
        models.add(new CalculationModel(R.drawable.ffmi, context.getString(R.string.ffmi), Color.parseColor("#BEC350"), CalcFfmiActivity.class));
        models.add(new CalculationModel(R.drawable.heartrate, context.getString(R.string.heart_rate), Color.parseColor("#22B6AB"), CalcHeartRateActivity.class));
        models.add(new CalculationModel(R.drawable.idealweight, context.getString(R.string.ideal_weight), Color.parseColor("#D56C6E"), CalcIdealWeightActivity.class));
        models.add(new CalculationModel(R.drawable.nutrientcontent, context.getString(R.string.calc_nutrient_content), Color.parseColor("#EE5250"), CalcNutrientContentActivity.class));
        models.add(new CalculationModel(R.drawable.oilfat, context.getString(R.string.calc_oil_fat), Color.parseColor("#FCB85C"), CalcOilFatActivity.class));
        models.add(new CalculationModel(R.drawable.ponderalindex, context.getString(R.string.calc_ponderal_index), Color.parseColor("#F7924E"), CalcPonderalIndexActivity.class));
        models.add(new CalculationModel(R.drawable.smokingcost, context.getString(R.string.calc_smoking_cost), Color.parseColor("#EE5250"), CalcSmokingCostActivity.class));
        models.add(new CalculationModel(R.drawable.waisttoheight, context.getString(R.string.calc_waist_to_height), Color.parseColor("#D56C6E"), CalcWaistToHeightActivity.class));
        models.add(new CalculationModel(R.drawable.waterrequirment, context.getString(R.string.calc_water_requirement), Color.parseColor("#D7A2BF"), CalcWaterRequirmentActivity.class));
        // Weight loss is the 18th and last entry; adding a calculator means importing its Activity
        // class above and appending a row here.
        models.add(new CalculationModel(R.drawable.weightlosscalculation, context.getString(R.string.calc_weight_loss), Color.parseColor("#688BC6"), CalcWeightLossActivity.class));
        return models;
    }

    /**
     * Returns ten food rows. Each row has a localized name, a serving quantity, a localized unit
     * and then six numeric values in a fixed column order that must match the NutrientContentModel
     * constructor, because a shifted argument would silently land in the wrong column.
     */
    public static ArrayList<NutrientContentModel> getNutrientContentList(Context context){
        ArrayList<NutrientContentModel> list=new ArrayList<>();
        list.add(new NutrientContentModel(context.getString(R.string.nc_lean_beef),3, context.getString(R.string.unit_food_ounces),189,27,0,4,2.9f,8));
        list.add(new NutrientContentModel(context.getString(R.string.nc_hamburger),3, context.getString(R.string.unit_food_ounces),246,20,0,9,2.1f,18));
        list.add(new NutrientContentModel(context.getString(R.string.nc_lean_pork),3, context.getString(R.string.unit_food_ounces),196,27,0,4,0.8f,9));
        list.add(new NutrientContentModel(context.getString(R.string.nc_chicken_breast),3, context.getString(R.string.unit_food_ounces),167,25,0,12,0.9f,7));
        // The boiled egg is measured as one whole item rather than by weight, so its serving
        // quantity of 1 counts eggs, not ounces.
        list.add(new NutrientContentModel(context.getString(R.string.nc_boiled_egg),1, context.getString(R.string.unit_food_whole),77,6,1,25, 0.6f,5));
        // Peanut butter's serving is 2 of the tsp unit, so its values are per two units rather
        // than per one.
        list.add(new NutrientContentModel(context.getString(R.string.nc_peanut_butter),2,context.getString(R.string.unit_food_tsp),190,8,7,11,0.5f,16));
        list.add(new NutrientContentModel(context.getString(R.string.nc_roasted_peanut),1, context.getString(R.string.unit_food_ounces),164,7,5,24,0.5f,14));
        // The serving quantity here is 0.5f, which shows that parameter takes fractional values;
        // the integer quantities in the other rows widen to it. The last value for navy beans is
        // 0.
        list.add(new NutrientContentModel(context.getString(R.string.nc_neavy_beans),0.5f,context.getString(R.string.unit_food_cups),129,8,24,64,2.2f,0));
        // The eighth argument can be fractional and is as small as 0.05f here, so code that reads
        // that column must not assume whole numbers.
        list.add(new NutrientContentModel(context.getString(R.string.nc_baked_salmon),3, context.getString(R.string.unit_food_ounces),183,23,0,6, 0.05f,9));
        // Canned salmon shares the 3-ounce serving of baked salmon, so the two rows can be
        // compared column by column without rescaling.
        list.add(new NutrientContentModel(context.getString(R.string.nc_canned_salmon),3, context.getString(R.string.unit_food_ounces),118,17,0,182,0.7f,5));
        return list;
    }
    /**
     * Returns nine cooking-oil rows, each with a localized name followed by three numbers; the
     * second and third numbers take fractional values, as in 13.6f and 11.8f, while the
     * whole-number literals widen to the same parameter type.
     */
    public static  ArrayList<OilFatModel> getOilFatsList(Context context){
        ArrayList<OilFatModel> list=new ArrayList<>();
        list.add(new OilFatModel(context.getString(R.string.of_almond_oil),119,14,1));
        list.add(new OilFatModel(context.getString(R.string.of_avocado_oil),124,14,1.6f));
        list.add(new OilFatModel(context.getString(R.string.of_canola_oil),120,14,1));
        // Coconut oil's third number, 11.8f, is far larger than the other rows', where that value
        // lies between 1 and 3.
        list.add(new OilFatModel(context.getString(R.string.of_cocount_oil),114,13.6f,11.8f));
        list.add(new OilFatModel(context.getString(R.string.of_corn_oil),120,14,2));
        list.add(new OilFatModel(context.getString(R.string.of_cottonseed_oil),119,14,3));
        list.add(new OilFatModel(context.getString(R.string.of_flaxseed_oil),120,13.6f,1.3f));
        // Grapeseed oil repeats flaxseed oil's numbers exactly (120, 13.6f, 1.3f), so only the
        // name tells these two rows apart.
        list.add(new OilFatModel(context.getString(R.string.of_grapeseed_oil),120,13.6f,1.3f));
        list.add(new OilFatModel(context.getString(R.string.of_hempseed_oil),126,14,1.5f));
        return list;
    }
    /**
     * Returns three disclaimer cards in a fixed order, medical, user information and user content;
     * each carries an icon, a localized title and a localized body text, all read from resources
     * through the given Context.
     */
    public static ArrayList<DisclaimerModel> getDisclaimerList(Context context){
        ArrayList<DisclaimerModel> list =new ArrayList<>();
        list.add(new DisclaimerModel(R.drawable.disclaimer_medical, context.getString(R.string.disclaimer_medical), context.getString(R.string.disclaimer_medical_info)));
        list.add(new DisclaimerModel(R.drawable.disclaimer_userinfo, context.getString(R.string.disclaimer_userinfo), context.getString(R.string.disclaimer_userinfo_info)));
        list.add(new DisclaimerModel(R.drawable.disclaimer_usercontent, context.getString(R.string.disclaimer_usercontent), context.getString(R.string.disclaimer_usercontent_info)));
        return list;
    }
}
