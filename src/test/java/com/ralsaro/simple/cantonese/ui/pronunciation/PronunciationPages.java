/*
 * Test helper, shared by the pronunciation and main screen tests, that reaches a sound page and
 * taps a sound on it. A page is found inside the pronunciation screen's child fragment manager by
 * the ViewPager tag "android:switcher:" plus the pager id and the page index, so the page must
 * already have been created.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.ui.activity.MainActivity;
import com.ralsaro.simple.cantonese.ui.activity.MainActivityTest;

import org.robolectric.shadows.ShadowLooper;

/** Test helper: the sound pages of the pronunciation screen, and a finger's tap on a sound. */
public class PronunciationPages {
    public static PronunciationDetailFragment page(MainActivity activity, int index) {
        return (PronunciationDetailFragment) MainActivityTest.screen(activity, R.id.task_pronunciation)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_pro_title + ":" + index);
    }

    public static void tapSound(MainActivity activity, int pageIndex, int position) {
        RecyclerView sounds = page(activity, pageIndex).getView().findViewById(R.id.recycler_sounds);
        // If the item at that position is not laid out, the holder lookup gives null and this line
        // throws NullPointerException.
        View child = sounds.findViewHolderForAdapterPosition(position).itemView;
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up at the item's centre, 50 ms apart, reach the list as a real finger
        // would, so the item's own click handling runs; the idle then runs whatever the tap
        // posted.
        sounds.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        sounds.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
