/*
 * Opens the SQLite database under the given name and version and, when the file is first created,
 * makes the translation table for each record's two texts, favour flag, direction flag and times.
 */
package com.ralsaro.simple.cantonese.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the "translation" table with the columns TraRecordDao reads and writes.
 */
public class TraDbHelper extends SQLiteOpenHelper {
    public TraDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With autoincrement, SQLite never gives a new row the id of a deleted one.
        db.execSQL("create table translation (_id integer primary key autoincrement, word_zh text,"
                + " word_yue text, favour integer, zh_to_yue integer, create_time integer,"
                + " update_time integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
