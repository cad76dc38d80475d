package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.content.ContentUris;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.ralsaro.simple.cantonese.adapter.RecordAdapter;
import com.ralsaro.simple.cantonese.entity.TraRecord;

import java.util.List;

/**
 * Updates the adapter's list in place when a record URI is notified, without requery of the
 * database.
 */
public class TranslateInputObserver extends ContentObserver {
    private RecordAdapter adapter;
    final TranslateInputFragment fragment;

    public TranslateInputObserver(TranslateInputFragment fragment, Handler handler, RecordAdapter adapter) {
        super(handler);
        this.fragment = fragment;
        this.adapter = adapter;
    }

    /**
     * 移除一个纪录
     *
     * @return 移除的位置
     */
    private int removeRecord(List<TraRecord> records, int _id) {
        // Only the first record with a matching id is removed. Returning at once avoids walking a
        // list whose indices just shifted. The result is -1 when no record matches.
        for (int i = 0; i < records.size(); i++) {
            TraRecord temp = records.get(i);
            if (temp.get_id() == _id) {
                records.remove(temp);
                return i;
            }
        }
        return -1;
    }

    /**
     * 收藏或取消收藏
     *
     * @return 收藏切换的纪录的位置
     */
    private int toggleFavour(List<TraRecord> records, int _id) {
        for (int i = 0; i < records.size(); i++) {
            TraRecord temp = records.get(i);
            if (temp.get_id() == _id) {
                // 0 becomes 1, and any other value becomes 0.
                if (temp.getFavour() == 0) {
                    temp.setFavour((short) 1);
                } else {
                    temp.setFavour((short) 0);
                }
                return i;
            }
        }
        return -1;
    }

    /**
     * This method is called when this content observer has changed.
     *
     * @param selfChange This is true if the update was caused by a call
     *                   to <code>commit</code> on the cursor that is being
     *                   observed (as opposed to another cursor on the same
     *                   content).
     * @param uri        The Uri of the changed content.
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Changes this observer reports about itself are ignored.
        if (!selfChange) {
            switch (TranslateInputFragment.uriMatcher.match(uri)) {
                case 1:
                    removeRecord(adapter.getRecords(), (int) ContentUris.parseId(uri));
                    // The whole list is refreshed even when no record matched.
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // An update is assumed to be a favour toggle; the row itself is never read
                    // back.
                    int position = toggleFavour(adapter.getRecords(), (int) ContentUris.parseId(uri));
                    if (position >= 0) {
                        adapter.notifyItemChanged(position);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
