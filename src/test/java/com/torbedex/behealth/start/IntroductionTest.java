/*
 * Drives the first-run path under Robolectric. It starts whatever activity the manifest marks as
 * the launcher, taps through its three intro pages and fills in sign-up. It then checks what
 * PrefManger stored and that the main screen has four tabs. A second test sets the first-launch
 * and login flags before launching, because the launcher activity routes during setup(), and
 * checks where it sends a returning user. launch, pageThrough and nextStarted are package-level so
 * MainScreenTest and SignUpTest reuse them.
 */
package com.torbedex.behealth.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.introSection.BaseActivity;
import com.torbedex.behealth.activities.introSection.SignUpActivity;
import com.torbedex.behealth.dataBase.PrefManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroductionTest {

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The intent is resolved through PackageManager, so the test follows the manifest rather
        // than a fixed class; with no launcher entry resolveActivity gives null and this line
        // throws.
        ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity; setup()
        // runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps Next through the three pages, the last one labelled "Get started"; the intro then closes. */
    static void pageThrough(Activity intro) {
        TextView headLine = intro.findViewById(R.id.tvHeadLine);
        TextView next = intro.findViewById(R.id.tvNextBtn);
        assertEquals(intro.getString(R.string.introduction_headline_1), headLine.getText().toString());
        next.performClick();
        assertEquals(intro.getString(R.string.introduction_headline_2), headLine.getText().toString());
        next.performClick();
        assertEquals(intro.getString(R.string.introduction_headline_3), headLine.getText().toString());
        assertEquals(intro.getString(R.string.introduction_next_btn_started), next.getText().toString());
        next.performClick();
        // The third click is on the "Get started" page, so it must finish the intro instead of
        // advancing.
        assertTrue(intro.isFinishing());
    }

    static String nextStarted(Activity activity) {
        // getNextStartedActivity takes the intent off the recorded queue, so a second call for the
        // same start gives null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aNewUserGoesThroughTheIntroAndSignUpToTheFourTabs() throws Exception {
        Activity intro = launch();
        pageThrough(intro);

        // The first intent started after paging must be sign-up; a null here would fail on
        // getComponent.
        Intent toSignUp = shadowOf(intro).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), toSignUp.getComponent().getClassName());
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class, toSignUp).setup().get();
        SignUpTest.fill(signUp, "Sara", "sara@example.com", "60");
        signUp.findViewById(R.id.rbFemale).performClick();
        // DatePicker months count from 0, so 4 is May.
        SignUpTest.pickBirthday(signUp, 1990, 4, 12);
        signUp.findViewById(R.id.btnSignUp).performClick();
        Intent toMain = shadowOf(signUp).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), toMain.getComponent().getClassName());

        // A new PrefManger on any context of the app reads what the sign-up activity saved.
        PrefManger prefManger = new PrefManger(signUp);
        assertTrue(prefManger.isLogin());
        assertEquals("Sara", prefManger.getUserName());
        assertEquals("sara@example.com", prefManger.getUSER_Mail());
        assertFalse(prefManger.getUserGender());
        assertEquals(60f, prefManger.getUserWeight(), 0f);
        // 165 and 70 are the fixed height and waist that SignUpTest.fill always enters.
        assertEquals(165f, prefManger.getUserHight(), 0f);
        assertEquals(70f, prefManger.getUserWaist(), 0f);

        Activity main = Robolectric.buildActivity(BaseActivity.class, toMain).setup().get();
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tabLayout)).getTabCount());
    }

    @Test
    public void returningUserGoesToTheMainScreenOrToSignUp() throws Exception {
        PrefManger prefManger = new PrefManger(RuntimeEnvironment.getApplication());
        // Set before launch because the launcher decides during setup(); here it still has no
        // login, so it goes to sign-up.
        prefManger.setFirstTimeLaunch(false);

        Activity intro = launch();
        assertEquals(SignUpActivity.class.getName(), nextStarted(intro));
        assertTrue(intro.isFinishing());

        prefManger.setlogin(true);
        // A fresh activity is built so it reads the login flag just set and goes to the main
        // screen.
        intro = launch();
        assertEquals(BaseActivity.class.getName(), nextStarted(intro));
        assertTrue(intro.isFinishing());
    }
}
