/*
 * Updates a TraRecordFragment's list when the record provider signals a change. A delete URI
 * removes the matching record from the adapter's list, and an update URI reloads the favourites
 * query.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.content.ContentUris;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.ralsaro.simple.cantonese.adapter.RecordAdapter;
import com.ralsaro.simple.cantonese.entity.TraRecord;

import java.util.List;

public class TraRecordObserver extends ContentObserver {
    final TraRecordFragment fragment;
    private RecordAdapter adapter;

    public TraRecordObserver(TraRecordFragment fragment, Handler handler, RecordAdapter adapter) {
        super(handler);
        this.fragment = fragment;
        this.adapter = adapter;
    }

    /**
     * Removes the first record with the given id and returns its former index, or -1 when none
     * matches. For example, ids [4, 7, 9] with id 7 return 1 and leave [4, 9].
     */
    private int removeRecord(List<TraRecord> records, int id) {
        for (int i = 0; i < records.size(); i++) {
            TraRecord record = records.get(i);
            if (record.get_id() == id) {
                records.remove(record);
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Changes flagged as this observer's own are ignored.
        if (!selfChange) {
            switch (TraRecordFragment.uriMatcher.match(uri)) {
                case 1:
                    // parseId reads the last path segment, e.g. 7 from tra_record/delete/7.
                    int deleteId = (int) ContentUris.parseId(uri);
                    int index = removeRecord(adapter.getRecords(), deleteId);
                    if (index >= 0) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    adapter.setRecords(fragment.queryFavourites(fragment.database));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
