/*
 * Reacts to taps in the detail fragment's sound list by selecting the tapped item.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.view.View;

import com.ralsaro.simple.cantonese.adapter.PronunciationAdapter;
import com.ralsaro.simple.cantonese.ui.touch.ItemClickCallback;

class SoundItemClickListener implements ItemClickCallback {
    final PronunciationDetailFragment fragment;
    final PronunciationAdapter adapter;

    SoundItemClickListener(PronunciationDetailFragment fragment, PronunciationAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // currentPosition is set first so a later play tap plays this item. Tapping the third
        // item, for example, sets it to 2, highlights it and shows its name and detail.
        fragment.currentPosition = position;
        adapter.setSelectedPosition(fragment.currentPosition);
        fragment.showPronunciation(position);
    }
}
