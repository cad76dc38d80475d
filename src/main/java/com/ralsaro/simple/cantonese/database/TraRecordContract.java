/*
 * Defines the content URIs of the translation-record provider: recordsUri for the whole
 * collection, and recordUri as the base that gets a row id appended.
 */
package com.ralsaro.simple.cantonese.database;

import android.net.Uri;
import android.provider.BaseColumns;

public final class TraRecordContract implements BaseColumns {
    public static final Uri recordsUri = Uri.parse("content://com.ralsaro.simple.cantonese.provider.tra_record/tra_records");
    public static final Uri recordUri = Uri.parse("content://com.ralsaro.simple.cantonese.provider.tra_record/tra_record");
}
