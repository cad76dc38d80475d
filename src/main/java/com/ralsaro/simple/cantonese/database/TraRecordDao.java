/*
 * Wraps ContentResolver calls to the translation-record provider and maps TraRecord fields to and
 * from column values. Inserts and queries use the collection URI. Delete and update append the row
 * id to recordUri, so the provider limits them to that one row. Results come back as a new row
 * URI, a list, or whether any row changed.
 */
package com.ralsaro.simple.cantonese.database;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.ralsaro.simple.cantonese.entity.TraRecord;

import java.util.ArrayList;
import java.util.List;

public class TraRecordDao {
    private ContentResolver resolver;
    public TraRecordDao(Context context){
        resolver = context.getContentResolver();
    }

    public Uri insertRecord(TraRecord record){
        ContentValues cv = new ContentValues();
        cv.put("word_zh", record.getWord_zh());
        cv.put("word_yue", record.getWord_yue());
        cv.put("zh_to_yue", record.getZh_to_yue());
        cv.put("favour", record.getFavour());
        cv.put("create_time", record.getCreate_time());
        cv.put("update_time", record.getUpdate_time());

        // Returns the provider's URI for the new row, or null when the database insert gives no
        // positive id.
        return resolver.insert(TraRecordContract.recordsUri, cv);
    }

    /**
     * where, selectionArgs and orderBy go straight to the provider; the list is empty when no rows
     * match.
     */
    public List<TraRecord> queryRecords(String where, String[] selectionArgs, String orderBy){
        List<TraRecord> records = new ArrayList<>();
        Cursor c = resolver.query(TraRecordContract.recordsUri,
                null, where, selectionArgs, orderBy);
        while(c.moveToNext()){
            TraRecord item = new TraRecord();
            // The query passes a null projection, so every column comes back, and columns are
            // found by name rather than by position.
            item.set_id(c.getInt(c.getColumnIndex("_id")));
            item.setWord_zh(c.getString(c.getColumnIndex("word_zh")));
            item.setWord_yue(c.getString(c.getColumnIndex("word_yue")));
            item.setFavour(c.getShort(c.getColumnIndex("favour")));
            item.setZh_to_yue(c.getShort(c.getColumnIndex("zh_to_yue")));
            item.setUpdate_time(c.getLong(c.getColumnIndex("update_time")));
            item.setCreate_time(c.getLong(c.getColumnIndex("create_time")));

            records.add(item);
        }
        c.close();
        return records;
    }

    public boolean deleteRecord(int id){
        // For example, id 5 becomes the recordUri path ending in /5, which the provider matches as
        // a single row.
        int affected = resolver.delete(ContentUris.withAppendedId(TraRecordContract.recordUri, id), null, null);
        return affected > 0;
    }

    public boolean updateRecord(int id, ContentValues values){
        // update_time is always set to the current time, which overwrites any value the caller put
        // in values.
        values.put("update_time", System.currentTimeMillis());
        int affected = resolver.update(ContentUris.withAppendedId(TraRecordContract.recordUri, id),
                values, null, null);
        return affected > 0;
    }
}
