/*
 * Stateless health formulas: each static method takes body measurements and returns one figure,
 * with boolean true selecting the male coefficients. Heights are divided by 100 wherever a formula
 * needs metres. getFfmi is the only method that builds on another, reusing getBodyFats. No input
 * is checked, so a zero weight or height can yield infinite or NaN results.
 */
package com.torbedex.behealth.layers;

public class Equations{
    /**
     * Weight times 0.07; for example, 70 gives 4.9.
     */
    public static float getIdealIntake(float weight) {
        return (float) (weight * (3.5 / 50));
    }

    public static float getCaloriesBurnedByRunning(float distance,float weight)
    {
        return (float)(distance * weight * 1.36);
    }

    /**
     * Works in pounds and inches. For example, a man of 80 kg with a 90 cm waist gives 176.32 lb
     * and 35.1 in, a non-fat estimate of 285.198 - 145.665 = 139.533 lb, and 36.787 lb of fat, so
     * about 20.86 percent.
     */
    public static float getBodyFats(boolean gender, float waistInCm, float weightInKilo) {
        float bodyFatsPercentage;
        float weightInPounds = (float) (weightInKilo * 2.204);
        float waistInInch = (float) (waistInCm * 0.39);

        if (gender) {// if man
            double fat_not = (weightInPounds * 1.082) + 94.42;
            fat_not = fat_not - (waistInInch * 4.15); //Substracting the Measure of Belly
            double totalBodyFatsInPunds = weightInPounds - fat_not;
            bodyFatsPercentage = (float) ((totalBodyFatsInPunds * 100) / weightInPounds);
        } else { // if woman

            double fat_not = (weightInPounds * 0.732) + 8.987;
            fat_not = fat_not - (waistInInch * 0.157); //Substracting the Measure of Belly
            double totalBodyFatsInPunds = weightInPounds - fat_not;
            bodyFatsPercentage = (float) ((totalBodyFatsInPunds * 100) / weightInPounds);
        }

        return bodyFatsPercentage;
    }

    /**
     * The quotient is truncated to int before being held in a float, so fractions are dropped. For
     * example, a man of 80 kg with 500 gives 500 / 54.4 * 100 = 919.1, returned as 919.
     */
    public static int getBloodAlcohol(boolean gendre, float weightKilo, int drinkInMilliLiter) {
        float bloodAlcohol;
        if (gendre) {// if man
            bloodAlcohol = (int) ((drinkInMilliLiter / (0.68 * weightKilo)) * 100);
        } else {
            bloodAlcohol = (int) ((drinkInMilliLiter / (0.55 * weightKilo)) * 100);
        }
        return (int)bloodAlcohol;
    }

    public static float getBloodVolume(boolean gendre, float weight, float height) {
        float bloodVolume;

        height = height / 100;// Cm to M

        if (gendre) {//If Man
            bloodVolume = (float) ((0.03219 * weight) + (0.3669 * (height * height * height)) + 0.6041);
        } else {
            bloodVolume = (float) ((0.03308 * weight) + (0.3561 * (height * height * height)) + 0.1833);
        }
        return bloodVolume;
    }

    /**
     * Example: 70 kg at 175 cm gives 70 / 3.0625 = 22.86.
     */
    public static float getBmi(float weight, float height) {
        float bmi;
        height = height / 100;
        bmi = weight / (height * height);
        return bmi;
    }

    /**
     * The female branch ignores age.
     */
    public static float getBodyWater(boolean gendre, int age, float height, float weight) {
        float bodyWater ;

        if (gendre) { //If man
            bodyWater = (float) (2.447 - (0.09516 * age) + (0.1074 * height) + (0.3362 * weight));
        } else { //If women

            bodyWater = (float) (-2.097 + (0.1069 * height) + (0.2466 * weight));
        }
        return bodyWater;
    }

    /**
     * Returns the basal rate scaled by five activity factors in the fixed order sedentary,
     * lightly, moderately, very and extremely active. For example, a man aged 30 with 180 and 80
     * gives 1858, so index 0 is 2229.6.
     */
    public static float[] getEnergyExpenditure(boolean gendre, int age, float height, float weight) {
        float mbr = 0;
        if (gendre) {// if man

            // Men: BMR = 66 + (13.7 x weight in kg) + (5 x height in cm) - (6.8 x age in years)
            mbr = (float) (66 + (13.7 * weight) + (5 * height) - (6.8 * age));
        } else {
            // Women: BMR = 655 + (9.6 x weight in kg) + (1.8 x height in cm) - (4.7 x age in yrs)
            mbr = (float) (655 + (9.6 * weight) + (1.8 * height) - (4.7 * age));
        }

        float sedentary = (float) (mbr * 1.2);
        float lightlyActive = (float) (mbr * 1.375);
        float moderatelyActive = (float) (mbr * 1.55);
        float veryActive = (float) (mbr * 1.725);
        float extremlyActive = (float) (mbr * 1.9);

        return new float[]{sedentary, lightlyActive, moderatelyActive, veryActive, extremlyActive};
    }

    public static float getFatIntake(boolean gendre,float weight) {
        if (gendre) {
            return (float) (weight * 1.1023);
        } else {
            return (float) (weight * 0.8818);
        }
    }

    /**
     * Example: with the 20.86 percent above and a height of 180 cm, the lean mass of 63.31 kg
     * divided by 3.24 gives about 19.54.
     */
    public static float getFfmi(boolean gendre, float waistInCm, float weightInKilo, float heightInCm) {
        float ffmi;
        float bodyFats = getBodyFats(gendre, waistInCm, weightInKilo); // %


        double leanMass = weightInKilo * (1 - (bodyFats / 100.0F));


        // Lean mass in kg over the height in metres squared.
        double heightInMetresSquared = Math.pow(heightInCm / 100.0, 2);


        ffmi = (float) (leanMass / heightInMetresSquared);
        return ffmi;
    }

    /**
     * Logistic curve in age: at age 104.3 the male result is exactly half of 203.7, and at age 30
     * it is about 187.5.
     */
    public static float getHeartRate(boolean gendre, int age) {
        float heartRate = 0;

        if (gendre) {//If Man
            heartRate = (float) (203.7 / (1 + Math.exp(0.033 * (age - 104.3))));
        } else {
            heartRate = (float) (190.2 / (1 + Math.exp(0.0453 * (age - 107.5))));
        }
        return heartRate;
    }

    /**
     * Adds 0.92 kg per centimetre above 152.4, then truncates. For example, a man of 180 cm gives
     * 50 + 25.392, returned as 75; heights under 152.4 fall below the base.
     */
    public static int getIdealWeight(boolean gendre, float height) {


        if (gendre) {
            return (int) (50 + (((height - 152.4) * 2.3) / 2.5));
        } else {
            return (int) (45.5 + (((height - 152.4) * 2.3) / 2.5));
        }

    }


}
