/*
 * Checks the three sound pages of the pronunciation screen: what a tap on a sound shows, how the
 * play button plays the sound's clip and returns to idle, and which raw clip each page chooses for
 * a name. Before each test the media player shadow gives every clip a fixed length, and the
 * activity is started and idled 300 ms so that the pages exist. Pages 0, 1 and 2 are used as
 * initials, finals and tones.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.RotateDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.audio.AudioPlayer;
import com.ralsaro.simple.cantonese.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PronunciationTest {
    private MainActivity activity;

    @Before
    public void startOnThePronunciationScreen() {
        // Every source gets a 400 ms duration and no preparation delay, so a clip ends within the
        // 500 ms idle in the playing test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private TextView text(int pageIndex, int id) {
        return PronunciationPages.page(activity, pageIndex).getView().findViewById(id);
    }

    @Test
    public void tappingASoundShowsItsNameAndDetail() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("韵母", tabs.getTabAt(1).getText().toString());
        // Before any tap, the first page shows its first sound, "b".
        assertEquals("b", text(0, R.id.text_pro_name).getText().toString());

        PronunciationPages.tapSound(activity, 0, 2);
        assertEquals("m", text(0, R.id.text_pro_name).getText().toString());
        assertEquals("妈 maa1", text(0, R.id.text_pro_detail).getText().toString());
        RecyclerView sounds = PronunciationPages.page(activity, 0).getView().findViewById(R.id.recycler_sounds);
        assertTrue(sounds.findViewHolderForAdapterPosition(2).itemView.isSelected());

        tapTab(2);
        PronunciationPages.tapSound(activity, 2, 2);
        // A tone shows no name text; the tone is drawn as the name view's background instead, here
        // tone_3 for position 2.
        assertEquals("", text(2, R.id.text_pro_name).getText().toString());
        assertEquals(R.drawable.tone_3, shadowOf(text(2, R.id.text_pro_name).getBackground()).getCreatedFromResId());
    }

    @Test
    public void playingASoundPlaysItsClipUntilTheEnd() {
        PronunciationPages.tapSound(activity, 0, 2);
        ImageButton play = PronunciationPages.page(activity, 0).getView().findViewById(R.id.btn_play);
        play.performClick();

        AudioPlayer player = AudioPlayer.getInstance();
        // The clip is the selected sound's raw resource, reached by an android.resource URI built
        // from the package name and the resource id.
        assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + R.raw.m),
                shadowOf(player.getPlayer()).getDataSource());
        assertTrue(player.isPlaying());
        // While playing, the button has a RotateDrawable background and the pause icon as its
        // image.
        assertTrue(play.getBackground() instanceof RotateDrawable);
        assertEquals(R.drawable.ic_pause_white_24px, shadowOf(play.getDrawable()).getCreatedFromResId());

        // 500 ms is more than the 400 ms clip, so completion has run: the player stops, the idle
        // background returns and the image is cleared.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.bg_play_idle, shadowOf(play.getBackground()).getCreatedFromResId());
        assertNull(play.getDrawable());
    }

    @Test
    public void soundResourceFollowsTheTitle() {
        // Selecting the last tab creates the tones page, so all three pages can be looked up.
        tapTab(2);
        PronunciationDetailFragment initials = PronunciationPages.page(activity, 0);
        PronunciationDetailFragment finals = PronunciationPages.page(activity, 1);
        PronunciationDetailFragment tones = PronunciationPages.page(activity, 2);
        // Each page maps a name to its own clip and falls back to R.raw.b when it has none: aa
        // gives b on the initials page but aa on the finals page, and zz gives b on the tones
        // page.
        assertEquals(R.raw.m, initials.getSoundResId("m"));
        assertEquals(R.raw.m, finals.getSoundResId("m"));
        assertEquals(R.raw.ng, finals.getSoundResId("ng"));
        assertEquals(R.raw.b, initials.getSoundResId("aa"));
        assertEquals(R.raw.aa, finals.getSoundResId("aa"));
        assertEquals(R.raw.shang3, tones.getSoundResId("3"));
        assertEquals(R.raw.b, tones.getSoundResId("zz"));
    }

    private void tapTab(int index) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(index).select();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }
}
