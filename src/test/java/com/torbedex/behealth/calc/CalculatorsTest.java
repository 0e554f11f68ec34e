/*
 * Drives the app's calculator screens under Robolectric and checks the text each one shows. Most
 * tests build a screen through the CalcScreen helper, fill or pick its inputs, press calculate and
 * compare the returned result string. Others read views, seek bars, dialogs or the next started
 * activity directly. Each test starts from what setUp prepares, so the expected numbers depend on
 * those starting values. They also depend on the unit spinners staying at their first item unless
 * a test selects another.
 */
package com.torbedex.behealth.calc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.calculationSection.*;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.fragments.CalculationFragment;
import com.torbedex.behealth.myCustomViews.ChartLineView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    @Before
    public void setUp() {
        // Runs before each test; the default field values the tests rely on, such as the 70 in the
        // BMI weight field, come from what this prepares.
        CalcScreen.profile();
    }

    @Test
    public void listShowsEighteenCardsAndOpensTheTappedCalculator() {
        // Hosts the calculator list fragment in a bare activity so the list is checked on its own.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CalculationFragment.newInstance("")).commitNow();
        // Lets posted work run so the RecyclerView has laid out its rows;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        CalcScreen.idle();
        RecyclerView list = host.findViewById(R.id.rvCalc);
        assertEquals(18, list.getAdapter().getItemCount());
        // The card at adapter position 3, the fourth, is the one expected to start the BMI screen.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CalcBmiActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bmiFromProfileEmptyFieldInfoAndChart() {
        CalcScreen bmi = new CalcScreen(CalcBmiActivity.class);
        assertEquals("70", bmi.text(R.id.etWeight));
        // 22.86 is the metric result with the starting values; with 70 kg it fits 70 / 1.75², a
        // 1.75 m height.
        assertEquals("22.86", bmi.calculate());
        // Item 1 of each unit spinner switches to pounds and inches; the imperial formula 703 ×
        // 154 / 69² gives 22.74.
        assertEquals("22.74", bmi.select(R.id.spinnerWeight, 1).select(R.id.spinnerHeight, 1)
                .type(R.id.etWeight, "154").type(R.id.etHeight, "69").calculate());

        // Closes the result dialog from the last calculation so the null check below can only see
        // a dialog opened by the empty-field click.
        ShadowDialog.getLatestDialog().dismiss();
        // An empty height must not produce a result: the field gets an animation and no dialog
        // message appears.
        bmi.type(R.id.etHeight, "").activity.findViewById(R.id.btnCalc).performClick();
        assertNotNull(bmi.activity.findViewById(R.id.etHeight).getAnimation());
        assertNull(CalcScreen.dialogMessage());

        // The info item opens a dialog with the BMI text; the chart item starts the BMI chart
        // screen.
        bmi.menu(R.id.info);
        assertEquals(bmi.activity.getString(R.string.bmi_info), CalcScreen.dialogMessage());
        bmi.menu(R.id.chart);
        assertEquals(ChartBmiActivity.class.getName(),
                shadowOf(bmi.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bmiChartPlotsTheStoredWeightsAsBmi() {
        // Stores one 70 kg weight for the current time before the chart screen reads its data on
        // setup.
        new DbHelper(RuntimeEnvironment.getApplication()).addWeight(System.currentTimeMillis(), 70);
        ChartBmiActivity chart = Robolectric.buildActivity(ChartBmiActivity.class).setup().get();
        ChartLineView view = chart.findViewById(R.id.chartBmi);
        assertEquals(1, view.getCanvas().getList().size());
        // The stored 70 kg gives 22.86 with the starting height, shown as the whole number 23
        // because the chart value is an int.
        assertEquals(23, view.getCanvas().getList().get(0).getValue());
    }

    @Test
    public void calculatorsWithFieldsShowTheirResult() {
        // Each assertion builds a fresh screen, so a result depends only on the starting values
        // and the fields typed there.
        assertEquals("58 %", new CalcScreen(CalcBloodAlcoholActivity.class)
                .type(R.id.etAlcoholPercent, "30").type(R.id.etWeight, "75").calculate());
        assertEquals("4.82 litre", new CalcScreen(CalcBloodVolumeActivity.class).calculate());
        assertEquals("14.52 %", new CalcScreen(CalcBodyFatActivity.class).calculate());
        assertEquals("41.92 litre", new CalcScreen(CalcBodyWaterActivity.class).calculate());
        assertEquals("77.16 grams", new CalcScreen(CalcFatIntakeActivity.class).calculate());
        assertEquals("19.54", new CalcScreen(CalcFfmiActivity.class).calculate());
        assertEquals("187.55 bpm", new CalcScreen(CalcHeartRateActivity.class).calculate());
        assertEquals("66.00 kg", new CalcScreen(CalcIdealWeightActivity.class)
                .select(R.id.spinnerGender, 1).calculate());
        assertEquals("4.90 litre", new CalcScreen(CalcWaterRequirmentActivity.class).calculate());
        // 10 a day from packs of 20 at 50 each is half a pack, 25, a day; 750 is 30 days of that.
        assertEquals("750 per month", new CalcScreen(CalcSmokingCostActivity.class)
                .type(R.id.etSmokedPerDay, "10").type(R.id.etTotalInPack, "20")
                .type(R.id.etCostPerPack, "50").calculate());
    }

    @Test
    public void poundsAndInchesTakeDecimals() {
        // The imperial inputs are close to, but not exactly, the metric starting values, so
        // results differ slightly: 703 × 154.5 / 68.5² ≈ 23.15.
        assertEquals("23.15", imperial(CalcBmiActivity.class, R.id.etHeight).calculate());
        assertEquals("41.84 litre", imperial(CalcBodyWaterActivity.class, R.id.etHeight).calculate());
        // Only the first of the five lines is compared, the sedentary one.
        assertEquals("Sedentary: 2030 kcal", imperial(CalcEnergyExpenActivity.class, R.id.etHeight)
                .calculate().split("\n")[0]);
        assertEquals("4.79 litre", imperial(CalcBloodVolumeActivity.class, R.id.etHeight).calculate());
        assertEquals("14.51 %", imperial(CalcBodyFatActivity.class, R.id.etWaist).calculate());
        assertEquals("19.56", imperial(CalcFfmiActivity.class, R.id.etWaist).calculate());
        // Zero as the field means these screens take only a weight, so only the weight spinner is
        // switched.
        assertEquals("77.25 grams", imperial(CalcFatIntakeActivity.class, 0).calculate());
        assertEquals("4.91 litre", imperial(CalcWaterRequirmentActivity.class, 0).calculate());
        assertEquals("62 %", imperial(CalcBloodAlcoholActivity.class, 0)
                .type(R.id.etAlcoholPercent, "30").calculate());
    }

    /** The screen in pounds, 154.5, and inches: a height of 68.5 or a waist of 31.5, if it has one. */
    private static CalcScreen imperial(Class<? extends Activity> screen, int lengthField) {
        // Item 1 of the weight spinner is pounds; the value has a fraction so that decimal input
        // is exercised.
        CalcScreen calc = new CalcScreen(screen).select(R.id.spinnerWeight, 1).type(R.id.etWeight, "154.5");
        // Zero means the screen has no length field, so only the weight changes. Otherwise the
        // height spinner goes to inches and the field gets 31.5 for a waist or 68.5 for a height.
        return lengthField == 0 ? calc : calc.select(R.id.spinnerHeight, 1).type(lengthField,
                lengthField == R.id.etWaist ? "31.5" : "68.5");
    }

    @Test
    public void energyExpenditureListsTheFiveActivityLevels() {
        // The five lines are one base of about 1696 kcal times 1.2, 1.375, 1.55, 1.725 and 1.9,
        // rounded. For example, 1696 × 1.2 ≈ 2035 and 1696 × 1.9 ≈ 3222.
        assertEquals("Sedentary: 2035 kcal\nLightly active: 2332 kcal\nModerately active: 2629 kcal\n"
                        + "Very active: 2926 kcal\nExtremely active: 3222 kcal",
                new CalcScreen(CalcEnergyExpenActivity.class).calculate());
    }

    @Test
    public void bloodDonationGivesTheDateSixMonthsAfterThePickedOne() {
        CalcScreen donation = new CalcScreen(CalcBloodDonationActivity.class);
        donation.activity.findViewById(R.id.etLastDonationDate).performClick();
        // Clicking the date field opens this picker, so it is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.JANUARY, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so the picked date has reached the screen before calculating.
        CalcScreen.idle();
        // 15 January plus six months.
        assertEquals("15 July 2024", donation.calculate());
    }

    @Test
    public void spinnersShowTheValuesOfThePickedItem() {
        CalcScreen nutrient = new CalcScreen(CalcNutrientContentActivity.class)
                .select(R.id.spinnerNutrient, 4);
        assertEquals("whole", nutrient.text(R.id.tvServingUnit));
        assertEquals("77.00", nutrient.text(R.id.tvEnergy));
        assertEquals("25.00", nutrient.text(R.id.tvCalcium));
        CalcScreen oil = new CalcScreen(CalcOilFatActivity.class).select(R.id.spinnerOil, 3);
        assertEquals("114.00", oil.text(R.id.tvCalories));
        assertEquals("11.80", oil.text(R.id.tvSat));
    }

    @Test
    public void seekBarsStartFromTheProfileAndUpdateTheResult() {
        CalcScreen ponderal = new CalcScreen(CalcPonderalIndexActivity.class);
        // On this screen the weight bar's label has the id tvSbWaistValue and starts at the 70 kg
        // weight.
        assertEquals("70 kg", ponderal.text(R.id.tvSbWaistValue));
        // 70 / 1.75³ ≈ 13.06.
        assertEquals("13.06", ponderal.text(R.id.tvRatio));
        assertEquals("Normal", ponderal.text(R.id.tvResult));
        // Progress 30 reads 180 cm, so this bar counts from 150 cm; the index drops to 70 / 1.8³ ≈
        // 12.00.
        assertEquals("180 cm", ponderal.slide(R.id.sbHeight, 30).text(R.id.tvSbHeightValue));
        assertEquals("12.00", ponderal.text(R.id.tvRatio));

        CalcScreen waist = new CalcScreen(CalcWaistToHeightActivity.class);
        assertEquals("0.46", waist.text(R.id.tvRatio));
        assertEquals("ok", waist.text(R.id.tvResult));
        // Moving the waist bar crosses the screen's bands: 0.46 is "ok", 0.57 "Take Care" and 0.80
        // "Should Take Action".
        assertEquals("0.57", waist.slide(R.id.sbWaist, 60).text(R.id.tvRatio));
        assertEquals("Take Care", waist.text(R.id.tvResult));
        assertEquals("0.80", waist.slide(R.id.sbWaist, 100).text(R.id.tvRatio));
        assertEquals("Should Take Action", waist.text(R.id.tvResult));

        // An intake of 3000 on the bar gives a 2 kg weekly loss, and the monthly figure is four
        // times that.
        CalcScreen loss = new CalcScreen(CalcWeightLossActivity.class).slide(R.id.sbIntake, 3000);
        assertEquals("Loss 2.00 kg", loss.text(R.id.tvWeekChange));
        assertEquals("Loss 8.00 kg", loss.text(R.id.tvMonthChange));
    }
}
