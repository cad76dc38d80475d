/*
 * Passes MediaPlayer completion on to the owning AudioPlayer's listener, which is read when
 * playback ends rather than when the adapter is bound.
 */
package com.ralsaro.simple.cantonese.audio;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer owner;
    CompletionListener(AudioPlayer player){
        owner = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        owner.listener.onPlayCompleted(mediaPlayer);
    }
}
