/*
 * Drives the translation screen end to end against a local TranslationServer whose address is
 * passed in the translate.url system property. Each test opens MainActivity, chooses the
 * translation item and waits for the screen's tabs. It then works on page 0, the input page with
 * its result list, and on page 1, the favoured records, both found by their ViewPager tags. The
 * translate helper types text, presses a direction button and polls until the result list grows or
 * a toast appears, so a test never reads ahead of the background request. Records are stored, so
 * reopening the screen shows them again.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.ui.activity.MainActivity;
import com.ralsaro.simple.cantonese.ui.activity.MainActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslationScreenTest {
    private TranslationServer server;
    private MainActivity activity;

    @Before
    public void openTheTranslationScreen() throws Exception {
        // A server built with a different key, as in the failure test, makes the screen's requests
        // fail.
        server = new TranslationServer("YOUR_SECRET_KEY");
        System.setProperty("translate.url", server.url());
        openScreen();
    }

    @After
    public void stopServer() {
        // Clearing the property after stopping keeps a later test from reaching a dead server.
        server.stop();
        System.clearProperty("translate.url");
    }

    private void openScreen() {
        activity = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.choose(activity, R.id.task_translation);
        // The translation screen sets up its tabs 300 ms after its view exists.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private Fragment page(int index) {
        return MainActivityTest.screen(activity, R.id.task_translation).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_tra + ":" + index);
    }

    private RecyclerView list(int page) {
        // The two pages hold lists with different ids, so the page index chooses which id to look
        // up.
        return page(page).getView().findViewById(page == 0 ? R.id.rv_tra_result : R.id.recycler_records);
    }

    private String row(int position, int textId) {
        // Pending main-thread work runs first, so the row shows its latest bind.
        ShadowLooper.idleMainLooper();
        TextView text = list(0).findViewHolderForAdapterPosition(position).itemView.findViewById(textId);
        return text.getText().toString();
    }

    private void click(int position, int buttonId) {
        list(0).findViewHolderForAdapterPosition(position).itemView.findViewById(buttonId).performClick();
    }

    /** Types the text, presses the direction button and waits for the reply to be handled. */
    private void translate(String text, int buttonId) throws InterruptedException {
        // The row count before the press is the baseline that the wait loop watches for a change.
        int rows = list(0).getAdapter().getItemCount();
        ((EditText) activity.findViewById(R.id.et_translate_input)).setText(text);
        activity.findViewById(buttonId).performClick();
        // Waits at most 500 rounds of 10 ms, about 5 s; each round sleeps so the request thread
        // can run, then idles the looper to deliver its result, and the loop stops early once any
        // toast is the latest.
        for (int i = 0; i < 500 && list(0).getAdapter().getItemCount() == rows
                && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void translatesMandarinToCantonese() throws Exception {
        translate("他是我的朋友", R.id.btn_translate_zhToyue);
        // The newest record is row 0; it shows the source side first and the translation second.
        assertEquals("中文: 他是我的朋友", row(0, R.id.primaryText));
        assertEquals("粤语: 佢係我嘅朋友", row(0, R.id.secondaryText));
    }

    @Test
    public void translatesCantoneseToMandarinAndKeepsTheRecords() throws Exception {
        translate("谢谢", R.id.btn_translate_zhToyue);
        translate("佢喺度食饭", R.id.btn_translate_yueTozh);
        assertEquals("粤语: 佢喺度食饭", row(0, R.id.primaryText));
        assertEquals("中文: 他在度吃饭", row(0, R.id.secondaryText));

        // Reopening builds a new activity; both rows come back from storage, newest first.
        openScreen();
        assertEquals("粤语: 佢喺度食饭", row(0, R.id.primaryText));
        assertEquals("中文: 谢谢", row(1, R.id.primaryText));
    }

    @Test
    public void failedTranslationsShowAToast() throws Exception {
        // Blank input is expected to send nothing and show no toast, so the wait runs its full 5
        // s.
        translate("  ", R.id.btn_translate_zhToyue);
        assertNull(ShadowToast.getLatestToast());

        server.stop();
        server = new TranslationServer("another key");
        System.setProperty("translate.url", server.url());
        translate("谢谢", R.id.btn_translate_zhToyue);
        assertEquals("翻译失败！", ShadowToast.getTextOfLatestToast());

        // The toast is reset before each further failure, because the wait loop stops at once
        // while an earlier toast is still the latest.
        ShadowToast.reset();
        server.stop();
        translate("谢谢", R.id.btn_translate_zhToyue);
        assertEquals("翻译失败！", ShadowToast.getTextOfLatestToast());
        // A count of 1 is what the list shows with no records, as after the delete test's removal,
        // so none of the failures stored a row.
        assertEquals(1, list(0).getAdapter().getItemCount());

        // A server that takes the request and never answers.
        ShadowToast.reset();
        // The socket listens with a backlog of 1 but never accepts or answers, so the connection
        // opens and stays silent; the failure toast must come from the client giving up within the
        // loop's 5 s.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("translate.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                    + ":" + silent.getLocalPort() + "/");
            translate("谢谢", R.id.btn_translate_zhToyue);
            assertEquals("翻译失败！", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void deleteRemovesTheRecordFromBothPages() throws Exception {
        translate("谢谢", R.id.btn_translate_zhToyue);
        click(0, R.id.favourButton);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list(1).getAdapter().getItemCount());
        // The first press removes the record; the second, on the same row, is expected to fail
        // with the delete-failed toast.
        click(0, R.id.deleteButton);
        click(0, R.id.deleteButton);
        assertEquals("删除失败！", ShadowToast.getTextOfLatestToast());
        // The idle lets the posted delete notification be handled, so both lists drop the row:
        // page 1 goes from 2 items to 1.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(0).getAdapter().getItemCount());
        assertEquals(1, list(1).getAdapter().getItemCount());
        openScreen();
        assertEquals(1, list(0).getAdapter().getItemCount());
    }

    @Test
    public void copyPutsTheTranslatedSideOnTheClipboard() throws Exception {
        translate("谢谢", R.id.btn_translate_zhToyue);
        click(0, R.id.copyButton);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // For a Mandarin-to-Cantonese record, the copied side is the Cantonese translation.
        assertEquals("多谢", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void favouriteTogglesTheIconAndTheFavouritesPage() throws Exception {
        translate("谢谢", R.id.btn_translate_zhToyue);
        click(0, R.id.favourButton);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.collect_yellow, favourIcon());
        assertEquals(2, list(1).getAdapter().getItemCount());

        click(0, R.id.favourButton);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.collect_gray, favourIcon());
        assertEquals(1, list(1).getAdapter().getItemCount());
    }

    private int favourIcon() {
        android.widget.ImageButton button = list(0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favourButton);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void speakSaysTheTranslatedSideInItsVoice() throws Exception {
        translate("谢谢", R.id.btn_translate_zhToyue);
        translate("佢食饭", R.id.btn_translate_yueTozh);
        // Rows are newest first, so position 1 is the older Mandarin-to-Cantonese record; its
        // Cantonese side is spoken with the yue-HK locale, and position 0's Mandarin side with
        // simplified Chinese.
        click(1, R.id.speakButton);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("多谢", speech.getLastSpokenText());
        assertEquals(new Locale("yue", "HK"), speech.getCurrentLanguage());

        click(0, R.id.speakButton);
        assertEquals("他吃饭", speech.getLastSpokenText());
        assertEquals(Locale.SIMPLIFIED_CHINESE, speech.getCurrentLanguage());
    }

    @Test
    public void speechInputFillsTheBoxInTheChosenAccent() {
        // An earlier session that gave two segments.
        TranslateInputFragment fragment = (TranslateInputFragment) page(0);
        // These results are joined into the box before the platform recognizer runs, so the final
        // assertion shows that the new result replaces the old text instead of adding to it.
        fragment.handleRecognizerResult(new RecognizerResult("{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"早晨\"}]}]}"));
        fragment.handleRecognizerResult(new RecognizerResult("{\"sn\":2,\"ws\":[{\"cw\":[{\"w\":\"啊\"}]}]}"));
        fragment.fillInputFromResults();

        // Choosing the Cantonese accent makes the recognizer intent ask for the yue-HK language.
        activity.findViewById(R.id.rb_cantonese).performClick();
        activity.findViewById(R.id.iv_speechInput).performClick();
        ShadowLooper.idleMainLooper();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("yue-HK", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("你好吗")));
        recognizer.triggerOnResults(results);
        ShadowLooper.idleMainLooper();
        EditText input = activity.findViewById(R.id.et_translate_input);
        assertEquals("你好吗", input.getText().toString());
        // The cursor is placed after the three characters, at the end of the text.
        assertEquals(3, input.getSelectionStart());
    }
}
