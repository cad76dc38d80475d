/*
 * Callback that PlayClickListener sets on the AudioPlayer; when playback ends, it reaches the
 * detail fragment through that listener and resets the play button.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.media.MediaPlayer;

import com.ralsaro.simple.cantonese.audio.PlayCompletedCallback;

class PlaybackCompleteListener implements PlayCompletedCallback {
    final PlayClickListener playClick;

    PlaybackCompleteListener(PlayClickListener playClick) {
        this.playClick = playClick;
    }

    @Override
    public void onPlayCompleted(MediaPlayer mediaPlayer) {
        playClick.fragment.updatePlayState(false);
    }
}
