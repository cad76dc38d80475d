/*
 * Lists translation records in a RecyclerView followed by one footer row, so there are always
 * records.size() + 1 items. getItemViewType tags the footer position with 2 and every other
 * position with 1. onCreateViewHolder turns those tags into a divider FooterViewHolder or a
 * RecordViewHolder, and onBindViewHolder fills only the record rows. The context, the records list
 * and the TraRecordDao are package-visible because RecordViewHolder reads them when its buttons
 * are clicked.
 */
package com.ralsaro.simple.cantonese.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.database.TraRecordDao;
import com.ralsaro.simple.cantonese.entity.TraRecord;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<TraRecord> records;
    Context context;
    private LayoutInflater inflater;
    TraRecordDao database;

    public RecordAdapter(Context context, List<TraRecord> records) {
        if(records == null) {
            throw new IllegalArgumentException("mRecordList may not be null");
        }

        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
        // Shared by every RecordViewHolder, which uses it to delete records and to update their
        // favour flag.
        this.database = new TraRecordDao(context);
    }

    // The position after the last record holds the footer.
    private boolean isFooterPosition(int position) {
        return position == records.size();
    }

    public List<TraRecord> getRecords() {
        return records;
    }

    public void setRecords(List<TraRecord> records) {
        // Replaces the list without notifying the RecyclerView, so callers must trigger a refresh
        // themselves.
        this.records = records;
    }

    @Override
    public int getItemCount() {
         // The extra item is the footer. With an empty list the only row is the footer at position
         // 0.
         return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder viewHolder = (RecordViewHolder) holder;
            TraRecord record = records.get(position);
            // A zh_to_yue value of 1 puts the Chinese word on the primary line and the Cantonese
            // word second. Any other value swaps them.
            if (record.getZh_to_yue() == 1) {
                viewHolder.primaryText.setText("中文: " + record.getWord_zh());
                viewHolder.secondaryText.setText("粤语: " + record.getWord_yue());
            } else {
                viewHolder.primaryText.setText("粤语: " + record.getWord_yue());
                viewHolder.secondaryText.setText("中文: " + record.getWord_zh());
            }

            if (record.getFavour() == 0) {
                viewHolder.favourButton.setImageResource(R.drawable.collect_gray);
            } else {
                viewHolder.favourButton.setImageResource(R.drawable.collect_yellow);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new FooterViewHolder(this, inflater.inflate(R.layout.view_divider, parent, false));
        } else {
            return new RecordViewHolder(this, inflater.inflate(R.layout.view_record, parent, false));
        }
    }
}
