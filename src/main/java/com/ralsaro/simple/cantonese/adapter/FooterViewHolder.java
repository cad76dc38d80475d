/*
 * Holds the divider view that RecordAdapter places after the last record, and keeps a reference to
 * that adapter.
 */
package com.ralsaro.simple.cantonese.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    final RecordAdapter adapter;

    public FooterViewHolder(RecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
