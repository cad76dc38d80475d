/*
 * Callback that AudioPlayer invokes with the finished MediaPlayer when playback ends.
 */
package com.ralsaro.simple.cantonese.audio;

import android.media.MediaPlayer;

public interface PlayCompletedCallback {
    void onPlayCompleted(MediaPlayer player);
}
