/*
 * Tests the settings screen and the two drawer items that leave MainActivity for another activity.
 * The update check is steered through the system properties umeng.update.versionCode and
 * umeng.update.versionName. The After method clears these properties together with the agent's
 * static listener, so one test's update state cannot reach the next. openedFromDrawer chooses an
 * item, checks that the main screen stays on pronunciation, and returns the class name of the
 * activity that was started.
 */
package com.ralsaro.simple.cantonese.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.ralsaro.simple.cantonese.R;
import com.umeng.fb.ConversationActivity;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @After
    public void clearUpdateServer() {
        System.clearProperty("umeng.update.versionCode");
        System.clearProperty("umeng.update.versionName");
        // The agent's listener is static and outlives this test's activities.
        UmengUpdateAgent.setUpdateListener(null);
    }

    private static String openedFromDrawer(int menuId) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.choose(main, menuId);
        // An item that opens another activity leaves the title and the checked menu item on the
        // pronunciation screen.
        assertEquals("粤语发音", main.getTitle().toString());
        assertTrue(((NavigationView) main.findViewById(R.id.navigation)).getMenu()
                .findItem(R.id.task_pronunciation).isChecked());
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aboutOpensTheSettingsScreen() {
        assertEquals(SettingsActivity.class.getName(), openedFromDrawer(R.id.task_about));

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("设置", settings.getSupportActionBar().getTitle().toString());
        // The version text is expected as "V " followed by the build's version name, 1.0.
        assertEquals("V 1.0", ((TextView) settings.findViewById(R.id.version_text)).getText().toString());
        settings.findViewById(R.id.button_about).performClick();
        assertEquals(settings.getString(R.string.about_us), ShadowToast.getTextOfLatestToast());
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateCheckShowsItsOutcome() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();

        // Reported code 2 brings a dialog showing "V 1.1", while code 1 below gives the no-update
        // toast, so only a code above 1 counts as newer here.
        System.setProperty("umeng.update.versionCode", "2");
        System.setProperty("umeng.update.versionName", "1.1");
        settings.findViewById(R.id.button_check_update).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("V 1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        System.setProperty("umeng.update.versionCode", "1");
        settings.findViewById(R.id.button_check_update).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(settings.getString(R.string.update_toast_no), ShadowToast.getTextOfLatestToast());

        // With no versionCode set, the check is expected to end in the timeout toast.
        System.clearProperty("umeng.update.versionCode");
        settings.findViewById(R.id.button_check_update).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(settings.getString(R.string.update_check_timeout), ShadowToast.getTextOfLatestToast());

        // Once the activity is destroyed, a forced check must show no toast, so the screen no
        // longer reacts to update results after it is gone.
        controller.pause().stop().destroy();
        ShadowToast.reset();
        UmengUpdateAgent.forceUpdate(settings);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void volumeButtonRaisesTheMusicVolume() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 is set first, so one press reads as a single step to 6 on the music stream;
        // flag 0 shows no volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        settings.findViewById(R.id.button_volume_up).performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void feedbackOpensTheFeedbackScreen() {
        // The feedback item starts the feedback library's conversation screen.
        assertEquals(ConversationActivity.class.getName(), openedFromDrawer(R.id.task_feedback));
    }
}
