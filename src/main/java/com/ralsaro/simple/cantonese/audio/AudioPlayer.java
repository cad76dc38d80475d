/*
 * Wraps one MediaPlayer, shared through getInstance, that plays a resource and passes playback
 * completion to a PlayCompletedCallback. prepare swaps in a new player and setListener stores the
 * callback. Each of them rebinds the completion listener, so the two can be called in either
 * order.
 */
package com.ralsaro.simple.cantonese.audio;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {
    AudioPlayer(){}

    public static AudioPlayer getInstance(){
        return AudioPlayerHolder.instance;
    }

    private MediaPlayer player;
    private boolean prepared = false;
    PlayCompletedCallback listener;

    private void refreshListener(){
        bindListener();
    }

    private void bindListener(){
        if (player != null && listener != null){
            player.setOnCompletionListener(new CompletionListener(this));
        }
    }

    public void prepare(Context context, int resId){
        if (player != null){
            // Any earlier player is released before it is replaced, so only one is held at a time.
            player.release();
        }
        player = MediaPlayer.create(context, resId);
        prepared = true;
        refreshListener();
    }

    public void setListener(PlayCompletedCallback callback){
        listener = callback;
        bindListener();
    }

    public void play(){
        // Precondition: prepare must have run first, since player starts as null.
        player.start();
    }

    public boolean isPlaying(){
        return player != null && player.isPlaying();
    }

    public MediaPlayer getPlayer(){
        return player;
    }
}
