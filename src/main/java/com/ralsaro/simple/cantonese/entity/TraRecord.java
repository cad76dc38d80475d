/*
 * Holds one translation-record row, with field names that match the column names TraRecordDao
 * writes and reads.
 */
package com.ralsaro.simple.cantonese.entity;

/**
 *粤国转标记录实体类
 */
public class TraRecord {
    /**
     * _id is filled from the provider's _id column on query, and insertRecord leaves it out, so
     * the database assigns it.
     */
    private int _id;
    private String word_zh;
    private String word_yue;
    /**
     * favour and zh_to_yue are shorts, written through ContentValues and read back with
     * Cursor.getShort.
     */
    private short favour;
    private short zh_to_yue;
    private long create_time;
    /**
     * TraRecordDao.updateRecord sets update_time to System.currentTimeMillis, so it holds epoch
     * milliseconds after an update.
     */
    private long update_time;

    public TraRecord(){}

    /**
     * Sets every field, including _id, whereas queryRecords uses the empty constructor and fills
     * fields through setters.
     */
    public TraRecord(int id, String word_zh, String word_yue, short favour, short zh_to_yue, long create_time, long update_time) {
        this._id = id;
        this.word_zh = word_zh;
        this.word_yue = word_yue;
        this.favour = favour;
        this.zh_to_yue = zh_to_yue;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public short getFavour() {
        return favour;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public String getWord_yue() {
        return word_yue;
    }

    public String getWord_zh() {
        return word_zh;
    }

    public short getZh_to_yue() {
        return zh_to_yue;
    }

    public int get_id() {
        return _id;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setFavour(short favour) {
        this.favour = favour;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public void setWord_yue(String word_yue) {
        this.word_yue = word_yue;
    }

    public void setWord_zh(String word_zh) {
        this.word_zh = word_zh;
    }

    public void setZh_to_yue(short zh_to_yue) {
        this.zh_to_yue = zh_to_yue;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
