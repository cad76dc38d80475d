/*
 * Serves the "translation" table of tra_record.db3 through a ContentProvider with two URI forms:
 * tra_records for the whole table (code 1) and tra_record/# for one row (code 2). Single-row
 * operations put an _id condition in front of any caller selection. Delete and update send change
 * notifications. For a single row they notify a derived URI that puts the action name before the
 * id, while insert notifies the new row's URI. Any URI that doesn't match throws
 * IllegalArgumentException.
 */
package com.ralsaro.simple.cantonese.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class TraRecordProvider extends ContentProvider {
    private TraDbHelper dbHelper;
    /**
     * Code 1 matches the collection path and code 2 a path ending in a numeric id; anything else
     * gives NO_MATCH and reaches the default branches.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI("com.ralsaro.simple.cantonese.provider.tra_record", "tra_records", 1);
        uriMatcher.addURI("com.ralsaro.simple.cantonese.provider.tra_record", "tra_record/#", 2);
    }

    /**
     * Puts the action before the trailing id by cutting the id's digits off the path, then
     * rebuilding from scheme, authority, path, action and id. For example, the path /tra_record/7
     * with "update" becomes /tra_record/update/7.
     */
    private Uri buildNotifyUri(Uri uri, String action){
        long id_num = ContentUris.parseId(uri);
        String id_str = String.valueOf(id_num);
        String path = uri.getPath();
        String path_item = path.substring(0, path.length() - id_str.length());

        return Uri.parse(uri.getScheme() + "://" + uri.getAuthority() + path_item + action + "/" + id_str);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int affected = 0;
        switch(uriMatcher.match(uri)){
            case 1:
                affected = db.delete("translation", selection, selectionArgs);
                break;
            case 2:
                long _id = ContentUris.parseId(uri);
                String where = "_id=" + _id;
                // A non-empty caller selection is joined to the id filter with "and". For example,
                // id 3 with "favour=1" gives "_id=3 and favour=1"; selectionArgs still bind only
                // to placeholders in the caller's part.
                if(selection != null && !selection.equals("")){
                    where += " and " + selection;
                }
                affected = db.delete("translation", where, selectionArgs);
                // Reassigning uri after the delete sends the notification below to the derived
                // delete URI instead of the row URI.
                uri = buildNotifyUri(uri, "delete");
                break;
            default:
                throw new IllegalArgumentException("未知Uri:" + uri);
        }
        // For code 1 the notification goes to the collection URI exactly as it was passed in.
        getContext().getContentResolver().notifyChange(uri, null);
        return affected;
    }

    /**
     * Returns null for every URI, so no MIME type is reported.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the collection form is accepted here; a single-row URI reaches the default branch
        // and throws.
        switch(uriMatcher.match(uri)){
            case 1:
                // The nullColumnHack "_id" lets an empty values set still insert a row. insert
                // returns -1 on error, so result stays null and no notification is sent.
                long id = db.insert("translation", "_id", values);
                if(id > 0){
                    result = ContentUris.withAppendedId(uri, id);
                    getContext().getContentResolver().notifyChange(result, null);
                }
                break;
            default:
                throw new IllegalArgumentException("未知Uri:" + uri);
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        // Creates the helper for tra_record.db3 at version 1; returning true reports that the
        // provider loaded.
        dbHelper = new TraDbHelper(getContext(), "tra_record.db3", 1);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = null;
        switch(uriMatcher.match(uri)){
            case 1:
                c = db.query("translation", projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case 2:
                long _id = ContentUris.parseId(uri);
                String where = "_id=" + _id;
                if(selection != null && !"".equals(selection)){
                    where += " and " +selection;
                }
                // The returned cursor belongs to the caller, which must close it, as
                // TraRecordDao.queryRecords does.
                c = db.query("translation", projection, where, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("未知Uri:" + uri);
        }
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int affected = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch(uriMatcher.match(uri)){
            case 1:
                affected = db.update("translation", values, selection, selectionArgs);
                break;
            case 2:
                long _id = ContentUris.parseId(uri);
                String where = "_id=" + _id;
                if(selection != null && !selection.equals("")){
                    where = where + " and " + selection;
                }
                affected = db.update("translation", values, where, selectionArgs);
                // As in delete, the notification for a single row goes to the derived update URI.
                uri = buildNotifyUri(uri, "update");
                break;
            default:
                throw new IllegalArgumentException("未知Uri:" + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);

        return affected;
    }
}
