/*
 * Drives MainActivity under Robolectric through its navigation drawer, back key and recreation,
 * and checks the once-a-day update-time record kept by the application. Screens are looked up by
 * the fragment manager tag "android:navigation:item:" plus the menu id. That lets a test prove
 * that switching hides and shows the same fragment objects rather than making new ones. The static
 * helpers screen and choose are also used by the other screen tests. The looper must be idled
 * after each drawer choice because the choice's work is delayed by 300 ms.
 */
package com.ralsaro.simple.cantonese.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;

import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.data.ConfigStore;
import com.ralsaro.simple.cantonese.ui.CantoneseApplication;
import com.ralsaro.simple.cantonese.ui.pronunciation.PronunciationPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * findFragmentByTag gives null while that screen has not been added yet, for example before
     * its drawer item was first chosen.
     */
    public static Fragment screen(MainActivity activity, int menuId) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:navigation:item:" + menuId);
    }

    /** Chooses a drawer item and lets its delayed work (300 ms) run. */
    public static void choose(MainActivity activity, int menuId) {
        ((android.support.design.widget.NavigationView) activity.findViewById(R.id.navigation))
                .getMenu().performIdentifierAction(menuId, 0);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Lets the drawer's slide run to its end, as the host's frames would. */
    static void settleDrawer(MainActivity activity) {
        // Forty rounds of 20 ms cover 800 ms of the slide; computeScroll is called by hand in
        // place of the draw passes that would normally keep the drawer moving.
        for (int frame = 0; frame < 40; frame++) {
            activity.drawerLayout.computeScroll();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void appStartsOnThePronunciationScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("粤语发音", activity.getTitle().toString());
        assertTrue(screen(activity, R.id.task_pronunciation).isVisible());
    }

    @Test
    public void updateCheckTimeIsStoredAtMostOnceADay() {
        CantoneseApplication app = (CantoneseApplication) RuntimeEnvironment.getApplication();
        ConfigStore store = new ConfigStore(app);
        // The application's start before the test is expected to have stored the current time, so
        // the stored value lies within the last minute.
        long first = store.getUpdateTime();
        assertTrue(System.currentTimeMillis() - first < 60000);

        // A second start on the same day leaves the stored time unchanged.
        app.onCreate();
        assertEquals(first, store.getUpdateTime());

        // 24 * 60 * 60 * 1000 = 86,400,000 ms is one day; one millisecond more makes the stored
        // time older than a day, so the next start stores a new time no earlier than the first.
        store.setUpdateTime(first - 24 * 60 * 60 * 1000 - 1);
        app.onCreate();
        assertTrue(store.getUpdateTime() >= first);
    }

    @Test
    public void drawerSwitchesScreensWithoutReplacingThem() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fragment pronunciation = screen(activity, R.id.task_pronunciation);
        // The home button opens the drawer; the slide is settled before the drawer state is read.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settleDrawer(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.findViewById(R.id.navigation)));

        choose(activity, R.id.task_translation);
        settleDrawer(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.findViewById(R.id.navigation)));
        assertEquals("粤语翻译", activity.getTitle().toString());
        assertTrue(screen(activity, R.id.task_translation).isVisible());
        // The pronunciation screen is hidden, not removed, so the same object can be shown again
        // later.
        assertTrue(pronunciation.isHidden());
        Menu menu = ((android.support.design.widget.NavigationView) activity.findViewById(R.id.navigation)).getMenu();
        assertTrue(menu.findItem(R.id.task_translation).isChecked());

        choose(activity, R.id.task_pronunciation);
        // assertSame proves that the pronunciation fragment was reused and not created anew.
        assertSame(pronunciation, screen(activity, R.id.task_pronunciation));
        assertTrue(pronunciation.isVisible());
        assertTrue(screen(activity, R.id.task_translation).isHidden());
        assertEquals("粤语发音", activity.getTitle().toString());
    }

    @Test
    public void backClosesTheDrawerThenFinishes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settleDrawer(activity);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first back press only closes the open drawer and keeps the activity; the second
        // press, with the drawer closed, finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        settleDrawer(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.findViewById(R.id.navigation)));
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsTheScreenAndTheSelectedSound() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Tapping position 2 of the first page selects "m"; the name is checked again after
        // recreation to show that the selection survives.
        PronunciationPages.tapSound(controller.get(), 0, 2);
        choose(controller.get(), R.id.task_translation);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        MainActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("粤语翻译", activity.getTitle().toString());
        assertTrue(screen(activity, R.id.task_translation).isVisible());
        FragmentManager fragments = activity.getSupportFragmentManager();
        int screens = 0;
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith("android:navigation:item:")) {
                screens++;
            }
        }
        // Exactly two navigation screens exist after recreation, so the restored fragments were
        // not added a second time.
        assertEquals(2, screens);
        // Only the new translation pages observe the records.
        assertEquals(2, shadowOf(activity.getContentResolver()).getContentObservers(
                Uri.parse("content://com.ralsaro.simple.cantonese.provider.tra_record")).size());

        choose(activity, R.id.task_pronunciation);
        TextView name = PronunciationPages.page(activity, 0).getView().findViewById(R.id.text_pro_name);
        assertEquals("m", name.getText().toString());
    }

    @Test
    public void recreationBeforeTheTabsAreSetUpStillSetsThemUp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((android.support.design.widget.NavigationView) controller.get().findViewById(R.id.navigation))
                .getMenu().performIdentifierAction(R.id.task_translation, 0);
        // No timed idle runs here, so the translation screen's 300 ms tab set-up is still pending
        // when the activity is recreated.
        ShadowLooper.idleMainLooper();

        MainActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The recreated activity still fills both pagers: two translation pages and three
        // pronunciation pages.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_tra)).getAdapter().getCount());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager_pro_title)).getAdapter().getCount());
    }
}
