/*
 * Handles taps on the detail fragment's play button by playing the clip for the selected sound
 * through the shared AudioPlayer and then marking the button as playing.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.view.View;

import com.ralsaro.simple.cantonese.audio.AudioPlayer;

class PlayClickListener implements View.OnClickListener {
    final PronunciationDetailFragment fragment;

    PlayClickListener(PronunciationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AudioPlayer player = AudioPlayer.getInstance();
        // Taps that arrive while a clip is already playing do nothing.
        if (!player.isPlaying()) {
            player.prepare(fragment.getActivity(), fragment.getSoundResId(fragment.proType.getPronunciationList().get(fragment.currentPosition).getName()));
            player.setListener(new PlaybackCompleteListener(this));
            player.play();
            fragment.updatePlayState(true);
        }
    }
}
