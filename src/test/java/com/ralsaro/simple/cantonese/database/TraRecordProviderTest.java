/*
 * Exercises the record content provider through the application's ContentResolver, while
 * TraRecordDao writes and reads rows in the same database. The tests check three things. A row id
 * appended to the record URI applies together with the caller's selection for query, update and
 * delete. URIs the provider does not accept are refused with IllegalArgumentException. DAO updates
 * and deletes notify separate update/ and delete/ URIs that end in the row id.
 */
package com.ralsaro.simple.cantonese.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralsaro.simple.cantonese.entity.TraRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TraRecordProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final TraRecordDao dao = new TraRecordDao(RuntimeEnvironment.getApplication());

    /**
     * Both language columns get the same text and the other fields are fixed, so rows differ only
     * by text and favour; id 0 is passed in, and the id the database assigned is read from the
     * returned URI.
     */
    private long insert(String zh, short favour) {
        return ContentUris.parseId(dao.insertRecord(new TraRecord(0, zh, zh, favour, (short) 1, 1, 1)));
    }

    @Test
    public void singleRowUrisAddTheIdToTheCallersSelection() {
        long plain = insert("一", (short) 0);
        insert("二", (short) 1);
        Uri row = ContentUris.withAppendedId(TraRecordContract.recordUri, plain);

        // The first row has favour 0, so it matches both its id and this selection and one row
        // comes back; with favour 1 the id and the selection exclude each other and nothing is
        // returned.
        Cursor c = resolver.query(row, null, "favour = ?", new String[]{"0"}, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("一", c.getString(c.getColumnIndex("word_zh")));
        c.close();
        c = resolver.query(row, null, "favour = ?", new String[]{"1"}, null);
        assertEquals(0, c.getCount());
        c.close();

        ContentValues values = new ContentValues();
        values.put("word_yue", "壹");
        assertEquals(0, resolver.update(row, values, "favour = ?", new String[]{"1"}));
        assertEquals(0, resolver.delete(row, "favour = ?", new String[]{"1"}));
        // An empty selection leaves only the id condition, so exactly the first row goes and the
        // favoured row "二" is left.
        assertEquals(1, resolver.delete(row, "", null));
        List<TraRecord> left = dao.queryRecords(null, null, null);
        assertEquals(1, left.size());
        assertEquals("二", left.get(0).getWord_zh());
    }

    @Test
    public void unknownUrisAreRefused() {
        // A path the provider does not know and the bare record URI without an id are both
        // expected to be refused for query.
        Uri[] unknown = {Uri.parse("content://com.ralsaro.simple.cantonese.provider.tra_record/other"),
                TraRecordContract.recordUri};
        for (Uri uri : unknown) {
            try {
                resolver.query(uri, null, null, null, null);
                fail(uri.toString());
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            // Insert does not take a URI that already carries an id.
            resolver.insert(ContentUris.withAppendedId(TraRecordContract.recordUri, 1), new ContentValues());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void deleteAndUpdateNotifyTheirActionUris() {
        long id = insert("一", (short) 0);
        Uri row = ContentUris.withAppendedId(TraRecordContract.recordUri, id);
        ShadowContentResolver shadow = shadowOf(resolver);
        // Notifications from the insert are cleared so that entries 0 and 1 are the update and the
        // delete, in call order.
        shadow.getNotifiedUris().clear();

        ContentValues values = new ContentValues();
        values.put("favour", 1);
        assertTrue(dao.updateRecord((int) id, values));
        assertTrue(dao.deleteRecord((int) id));
        String base = "content://com.ralsaro.simple.cantonese.provider.tra_record/tra_record/";
        assertEquals(Uri.parse(base + "update/" + id), shadow.getNotifiedUris().get(0).uri);
        assertEquals(Uri.parse(base + "delete/" + id), shadow.getNotifiedUris().get(1).uri);
    }
}
