/*
 * Shows a list of Pronunciation entries in a RecyclerView, one text row each, and marks at most
 * one row as selected. onCreateViewHolder and onBindViewHolder pass the work to typed helpers.
 * Those helpers inflate view_pronunciation and set each row's name and selected state.
 * setSelectedPosition changes which row is marked and rebinds every visible row.
 */
package com.ralsaro.simple.cantonese.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.entity.Pronunciation;

import java.util.List;

public class PronunciationAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Pronunciation> pronunciations;
    /**
     * Starts at 0, so the first row is marked selected. A value outside 0..size-1 marks no row.
     */
    private int selectedPosition = 0;

    public PronunciationAdapter(Context context, List<Pronunciation> list) {
        if (list == null) {
            throw new IllegalArgumentException("pronunciationList may not be null");
        }

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.pronunciations = list;
    }

    public PronunciationViewHolder createPronunciationViewHolder(ViewGroup parent, int viewType) {
        return new PronunciationViewHolder(this, inflater.inflate(R.layout.view_pronunciation, parent, false));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds all rows, which clears the old selection and sets the new one.
        notifyDataSetChanged();
    }

    public void bindViewHolder(PronunciationViewHolder holder, int position) {
        holder.nameText.setSelected(selectedPosition == position);
        holder.nameText.setText(pronunciations.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return pronunciations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PronunciationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPronunciationViewHolder(parent, viewType);
    }
}
