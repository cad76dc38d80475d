/*
 * Caches the name TextView of one inflated pronunciation row. PronunciationAdapter can then set
 * its text and selected state on each bind without looking the view up again.
 */
package com.ralsaro.simple.cantonese.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralsaro.simple.cantonese.R;

public class PronunciationViewHolder extends RecyclerView.ViewHolder {
    final PronunciationAdapter adapter;
    public TextView nameText;

    public PronunciationViewHolder(PronunciationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.nameText = (TextView) itemView.findViewById(R.id.pronunciation);
    }
}
