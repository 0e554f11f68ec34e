/*
 * Keeps the user's profile, goals, units, reminder switches, run state and notification sound
 * choice in one private SharedPreferences file, one key per value. An instance opens that file
 * once in its constructor and keeps a single editor. Each setter writes one key through that
 * editor and commits at once. Each plain getter reads its key back with a fixed fallback for when
 * nothing has been saved. Two methods derive values instead of only reading: the quote counter
 * steps down and wraps on each read, and the age is computed from the stored birthday.
 */
package com.torbedex.behealth.dataBase;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.torbedex.behealth.R;

import java.util.Calendar;

/**
 * Every instance opens the same named file, so a value committed through one instance can be read
 * through another.
 */
public class PrefManger {

    /**
     * Context.MODE_PRIVATE keeps the preference file readable and writable by this app only.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    /**
     * Name of the preference file on disk; changing it would make the app open a new, empty file
     * and stop seeing every value saved under the old name.
     */
    private static final String PREF_NAME = "healthyPrefManger";
    /**
     * The key strings below are what is actually stored; renaming a constant is harmless, but
     * changing its string value leaves whatever was saved under the old string unreachable.
     */
    private static final String SETTING_MOTIVATION = "motivationSettings";
    private static final String SETTING_LANGUAGE = "LANGUAGE";
    private static final String SETTING_NOTIFICATION = "notification";
    private static final String SETTING_HEIGHTUNIT = "heightunit";
    private static final String SETTING_WEIGHTUNIT = "weightunit";
    private static final String SETTING_SOUNDTITle = "soundtitle";
    private static final String SETTING_SOUNDURI = "sounduri";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_FIRST_TIME_LOGIN = "IsFirstTimelogin";
    private static final String TARGET_ACTIVITY = "targetactivity";
    private static final String TARGET_WATER = "targetwater";
    private static final String TARGET_FOOD = "targetfood";
    private static final String TARGET_WIGHT = "targetweight";
    private static final String USER_BIRTHDAY = "userBIRTHDAY";
    private static final String USER_NAME = "username";
    private static final String USER_HIGHT = "userhight";
    private static final String USER_WEIGHT = "userweight";
    private static final String USER_WAIST = "userWAIST";
    private static final String USER_GENDER = "usergender";
    private static final String USER_Mail = "muserMail";
    private static final String QUOTE_COUNTER = "QUOTECOUNTER";
    private static final String IS_USER_RUN = "Isuserrum";
    private static final String RUNNING_ID = "runid";
    private static final String START_TIME = "startTime";
    private static final String REMAIND_WATER_SWITCH = "switchWaterRemaind";
    private static final String REMAIND_MEALS_SWITCH = "switchMealRemaind";
    private static final String REMAIND_MEDICAL_SWITCH = "switchMedicalRemaind";
    private static final String REMAIND_WEIGHT_SWITCH = "switchWeightRemaind";


    Context _context;
    SharedPreferences pref;

    /**
     * A single editor is reused by every setter; each setter commits right after its put, so no
     * edit is left pending between calls.
     */
    SharedPreferences.Editor editor;

    /**
     * The context is held for the object's lifetime, because the getters later use it for string
     * resources, the quote array and ringtone titles.
     */
    public PrefManger(Context ctx)
    {
        this._context = ctx;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }


    /**
     * Returns the stored index into the daily_quote array and saves the next one, so each call
     * moves to another quote. The sequence counts down and wraps: with 5 quotes and nothing saved,
     * successive calls return 4, 3, 2, 1, 0 and then 4 again, because reading 0 stores length - 1.
     */
    public int getQuoteCounter()
    {
        // With nothing saved, the fallback is the last index of the array, so the first quote
        // shown is the last one in the array.
        int retValue = pref.getInt(QUOTE_COUNTER , _context.getResources().getStringArray(R.array.daily_quote).length-1);
        int savedValue =0;
        if (retValue==0)
        {
            savedValue = _context.getResources().getStringArray(R.array.daily_quote).length-1;
        }
        else
        {
            savedValue =retValue-1;
        }
        // The next index is written before returning, so reads are not repeatable: two calls in a
        // row give two different indices.
        setQuoteCounter(savedValue);
        return retValue;

    }

    /**
     * Kept private so that only getQuoteCounter moves the counter.
     */
    private void setQuoteCounter(int value)
    {
        this.editor.putInt(QUOTE_COUNTER,value);
        this.editor.commit();
    }
    /**
     * The four reminder switches share one pattern: each is its own boolean key and reads false
     * until something stores true.
     */
    public void setRemaindWaterSwitch(boolean remaindWaterSwitch)
    {
        this.editor.putBoolean(REMAIND_WATER_SWITCH, remaindWaterSwitch);
        this.editor.commit();
    }
    public boolean getRemaindWaterSwitch()
    {
        return pref.getBoolean(REMAIND_WATER_SWITCH,false);
    }

    public void setRemaindMealsSwitch(boolean remaindMealsSwitch)
    {
        this.editor.putBoolean(REMAIND_MEALS_SWITCH, remaindMealsSwitch);
        this.editor.commit();
    }
    public boolean getRemaindMealsSwitch()
    {
        return pref.getBoolean(REMAIND_MEALS_SWITCH,false);
    }
    public void setRemaindMedicalSwitch(boolean remaindMedicalSwitch)
    {
        this.editor.putBoolean(REMAIND_MEDICAL_SWITCH, remaindMedicalSwitch);
        this.editor.commit();
    }
    public boolean getRemaindMedicalSwitch()
    {
        return pref.getBoolean(REMAIND_MEDICAL_SWITCH,false);
    }

    public void setRemaindWeightSwitch(boolean remaindWeightSwitch)
    {
        this.editor.putBoolean(REMAIND_WEIGHT_SWITCH, remaindWeightSwitch);
        this.editor.commit();
    }
    public boolean getRemaindWeightSwitch()
    {
        return pref.getBoolean(REMAIND_WEIGHT_SWITCH,false);
    }

    /**
     * Motivation reads true when unset, unlike the reminder switches, which read false.
     */
    public boolean getSettingMotivation(){
        return pref.getBoolean(SETTING_MOTIVATION, true);
    }
    public void setSettingMotivation(boolean settingMotivation){
        this.editor.putBoolean(SETTING_MOTIVATION,settingMotivation);
        this.editor.commit();
    }
    /**
     * Language, notification and unit settings are plain int codes; this class gives them no
     * meaning and returns 0 for any of them when unset.
     */
    public int getSettingLanguage(){
        return pref.getInt(SETTING_LANGUAGE, 0);
    }
    public void setSettingLanguage(int settingLanguage){
        this.editor.putInt(SETTING_LANGUAGE,settingLanguage);
        this.editor.commit();
    }
    public int getSettingNotification(){
        return pref.getInt(SETTING_NOTIFICATION, 0);
    }
    public void setSettingNotification(int settingNotification){
        this.editor.putInt(SETTING_NOTIFICATION,settingNotification);
        this.editor.commit();
    }

    /**
     * With no stored sound, falls back to the system's default notification sound URI, which is
     * looked up again on each call.
     */
    public String getSettingSoundUri(){
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return pref.getString(SETTING_SOUNDURI,uri.toString());
    }
    /**
     * Title and URI live under separate keys, and neither setter touches the other key, so a
     * caller changing the sound has to set both to keep them matching.
     */
    public void setSettingSoundTitle(String settingSoundTitle){
        this.editor.putString(SETTING_SOUNDTITle, settingSoundTitle);
        this.editor.commit();
    }

    /**
     * Java evaluates the fallback before getString runs, so the default ringtone's title is looked
     * up on every call, even when a stored title exists.
     */
    public String getSettingSoundTitle(){
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(_context, soundUri);
        String name = ringtone.getTitle(_context);
        return pref.getString(SETTING_SOUNDTITle,name);
    }
    public void setSettingSoundUri(String settingSoundUri){
        this.editor.putString(SETTING_SOUNDURI,settingSoundUri);
        this.editor.commit();
    }




    public int getSettingHeightUnit()
    {
        return pref.getInt(SETTING_HEIGHTUNIT,0);
    }

    public  void setSettingHeightunit(int setting)
    {
        this.editor.putInt(SETTING_HEIGHTUNIT,setting);
        this.editor.commit();
    }

    public int getSettingWeightUnit()
    {
        return pref.getInt(SETTING_WEIGHTUNIT,0);
    }

    public  void setSettingWeightunit(int setting)
    {
        this.editor.putInt(SETTING_WEIGHTUNIT,setting);
        this.editor.commit();
    }




    /**
     * Reads true until something stores false, so a fresh install counts as a first launch.
     */
    public  void setFirstTimeLaunch( boolean isFirstTime)
    {
        this.editor.putBoolean(IS_FIRST_TIME_LAUNCH,isFirstTime);
        this.editor.commit();
    }
    public boolean isFirstTimeLaunch()
    {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH,true);
    }

    /**
     * Stored under the IsFirstTimelogin key and read back by isLogin, which returns false until
     * this is called.
     */
    public void setlogin(boolean isLogin)
    {
        this.editor.putBoolean(IS_FIRST_TIME_LOGIN,isLogin);
        this.editor.commit();
    }

    public boolean isLogin()
    {
        return pref.getBoolean(IS_FIRST_TIME_LOGIN,false);
    }

    public  void setTargetActivity(int target)
    {
        this.editor.putInt(TARGET_ACTIVITY,target);
        this.editor.commit();
    }
    public int getTargetActivity()
    {
        return pref.getInt(TARGET_ACTIVITY,1);
    }

    public void setTargetWater(float targetWater)
    {
        this.editor.putFloat(TARGET_WATER,targetWater);
        this.editor.commit();
    }
    /**
     * Returns -1 when no water target has been saved, so a caller can tell that no target exists.
     * The food target instead falls back to 2000.
     */
    public float getTargerWater()
    {
        return pref.getFloat(TARGET_WATER,-1);
    }

    public void setTargetFood(float targetFood)
    {
        this.editor.putFloat(TARGET_FOOD,targetFood);
        this.editor.commit();
    }
    public float getTargerFood()
    {
        return pref.getFloat(TARGET_FOOD,2000);
    }


    /**
     * The weight target is an int, while the user's own weight is a float, so the two use
     * different keys and get methods.
     */
    public int getTargetWeight()
    {
        return pref.getInt(TARGET_WIGHT,90);
    }

    public void setTargetWeight(int weight)
    {
        this.editor.putInt(TARGET_WIGHT,weight);
        this.editor.commit();
    }

    /**
     * Height, weight and waist each return a fixed fallback number when unset; no unit is attached
     * to them here.
     */
    public void setUserHight(float height)
    {
        this.editor.putFloat(USER_HIGHT,height);
        this.editor.commit();
    }
    public float getUserHight()
    {
        return pref.getFloat(USER_HIGHT,183);
    }


    public void setUserWeight(float weight)
    {
        this.editor.putFloat(USER_WEIGHT,weight);
        this.editor.commit();
    }
    public float getUserWeight()
    {
        return pref.getFloat(USER_WEIGHT,90);
    }


    public void setUserWaist(float waist)
    {
        this.editor.putFloat(USER_WAIST,waist);
        this.editor.commit();
    }
    public float getUserWaist()
    {
        return pref.getFloat(USER_WAIST,50);
    }

    /**
     * The gender is stored as a boolean and reads true when unset.
     */
    public void setUserGender(Boolean gender)
    {
        this.editor.putBoolean(USER_GENDER,gender);
        this.editor.commit();
    }
    public boolean getUserGender()
    {
        return pref.getBoolean(USER_GENDER,true);
    }

    public void setUSER_Mail(String Mail)
    {
        this.editor.putString(USER_Mail,Mail);
        this.editor.commit();
    }
    /**
     * Returns an empty string when no mail has been saved.
     */
    public String getUSER_Mail()
    {
        return pref.getString(USER_Mail,"");
    }

    /**
     * getUserAge reads this long as milliseconds since the epoch; it is -1 when unset.
     */
    public long getUserBirthday()
    {
        return pref.getLong(USER_BIRTHDAY,-1);
    }

    public void setUserBirthday(long value)
    {
        this.editor.putLong(USER_BIRTHDAY,value);
        this.editor.commit();
    }

    /**
     * Falls back to the app_name string, so the app's name is shown as the user name until one is
     * saved.
     */
    public String getUserName()
    {
        return pref.getString(USER_NAME,_context.getString(R.string.app_name));
    }

    public void setUserName(String userName)
    {
        this.editor.putString(USER_NAME,userName);
        this.editor.commit();
    }

    /**
     * The run flag, run id and start time are three independent keys. A caller that changes one
     * has to update the others itself. The id and start time read -1 when unset.
     */
    public void   setIsUserRun(boolean userRun)
    {
        this.editor.putBoolean(IS_USER_RUN,userRun);
        this.editor.commit();
    }

    public boolean getIsUserRun()
    {
        return pref.getBoolean(IS_USER_RUN,false);
    }

    public void   setRunningId( long id)
    {
        this.editor.putLong(RUNNING_ID,id);
        this.editor.commit();
    }

    public long getRunningId()
    {
        return pref.getLong(RUNNING_ID,-1);
    }

    public void setStartTime( long time)
    {
        this.editor.putLong(START_TIME,time);
        this.editor.commit();
    }

    public long getStartTime()
    {
        return pref.getLong(START_TIME,-1);
    }


    /**
     * Computes whole years of age from the stored birthday against the device's current date,
     * using the default time zone for both calendars. With no birthday saved, the -1 fallback is
     * read as one millisecond before the 1970 epoch, so the result is the number of years since
     * about 1970.
     */
    public int getUserAge()
    {
        int age ;
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob.setTimeInMillis(getUserBirthday());
        age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // The year difference drops by one until this year's month and day reach the birth month
        // and day. Born on 19 July 1990 and checked on 29 May 2020 gives 30 - 1 = 29.
        if(today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))){
            age--;
        }
        return  age ;
    }
}
