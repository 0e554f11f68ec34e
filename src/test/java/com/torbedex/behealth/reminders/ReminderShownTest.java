/*
 * Checks what a fired medication reminder shows, using one medication stored before each test. One
 * test opens the popup activity with a reminder intent and reads its title and description. It
 * expects the ring service to start, then clicks the button and expects that service stopped and
 * the popup finishing. The other test starts the coach service with the same intent and reads the
 * last text given to the shadow text-to-speech engine.
 */
package com.torbedex.behealth.reminders;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.torbedex.behealth.R;
import com.torbedex.behealth.activities.reminders.RemindMealPopupNotificationActivity;
import com.torbedex.behealth.dataBase.DbHelper;
import com.torbedex.behealth.services.CoachSound;
import com.torbedex.behealth.services.SoundRingService;
import com.torbedex.behealth.utils.Constrains;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user gets from a fired reminder: the popup screen with its ring, and the spoken text. */
@RunWith(RobolectricTestRunner.class)
public class ReminderShownTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The reminder intents carry foreignNode 1 to reach this row; its dose 2 and unit mg are
        // expected to show as "2 mg".
        new DbHelper(app).addMedication("Aspirin", 2, "mg", 9, 0, "after food");
    }

    private Intent medicationReminder(Class<?> target) {
        // Both targets get the same medical-group extras, so the popup and the coach read the same
        // medication.
        return new Intent(app, target).putExtra("primaryNode", Constrains.ALARM_PRIMARY_MEDICAL).putExtra("foreignNode", 1);
    }

    @Test
    public void popupShowsTheMedicationAndRingsUntilDismissed() {
        RemindMealPopupNotificationActivity popup = Robolectric.buildActivity(
                RemindMealPopupNotificationActivity.class, medicationReminder(RemindMealPopupNotificationActivity.class))
                .setup().get();
        assertEquals("Aspirin", ((TextView) popup.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2 mg", ((TextView) popup.findViewById(R.id.tvDescription)).getText().toString());
        assertEquals(SoundRingService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        popup.findViewById(R.id.button).performClick();
        assertEquals(SoundRingService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void coachSpeaksTheMedicationReminder() {
        // create() then startCommand runs the service's start path at once, and the shadow then
        // holds the last engine instance created.
        Robolectric.buildService(CoachSound.class, medicationReminder(CoachSound.class)).create().startCommand(0, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(" Take your Medication which is Aspirin and you should take2   mg",
                shadowOf(tts).getLastSpokenText());
    }
}
