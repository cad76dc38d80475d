/*
 * Runs a single smoke test of start-up in a fixed order. setupActivity takes MainActivity through
 * create, start and resume. The main looper is then idled 300 ms so that posted and delayed
 * start-up work runs. Only after that is the laid-out decor view drawn, so the picture shows the
 * settled first screen.
 */
package com.ralsaro.simple.cantonese;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralsaro.simple.cantonese.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric: the Application, then MainActivity. Prints the title and
 * saves the window to target/screenshot.png. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        System.out.println("Title: " + activity.getTitle());
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which exists only after setupActivity has laid
        // the window out; a width or height of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value 100 has no effect; the try block closes the
            // stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
