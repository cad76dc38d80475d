/*
 * Runs the translation input page. Typed or dictated text is sent for Mandarin-to-Cantonese or
 * Cantonese-to-Mandarin translation, and each successful result is stored and shown at the top of
 * a history list. Speech input is gathered segment by segment into resultMap through
 * RecognizerResultListener, then written into the edit box when the last segment arrives. Replies
 * come back through TranslateResponseCallback, which calls insertRecord. Records are loaded in
 * onCreate and bound in onViewCreated, and a content observer registered for the view's lifetime
 * applies deletes and favourite toggles signalled through the record provider.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.ralsaro.simple.cantonese.R;
import com.ralsaro.simple.cantonese.adapter.RecordAdapter;
import com.ralsaro.simple.cantonese.data.Md5Util;
import com.ralsaro.simple.cantonese.data.ResultTextExtractor;
import com.ralsaro.simple.cantonese.database.TraRecordDao;
import com.ralsaro.simple.cantonese.entity.TraRecord;
import com.ralsaro.simple.cantonese.network.AsyncTranslator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateInputFragment extends Fragment implements View.OnClickListener {
    /**
     * Match codes 1 (delete) and 2 (update) are the ones TranslateInputObserver.onChange switches
     * on. The "#" segment matches a numeric record id, which ContentUris.parseId reads back.
     */
    static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.ralsaro.simple.cantonese.provider.tra_record",
                "tra_record/delete/#", 1);
        uriMatcher.addURI("com.ralsaro.simple.cantonese.provider.tra_record",
                "tra_record/update/#", 2);
    }

    MenuItem clearMenuItem;
    private Button zhToYueButton;
    private Button yueToZhButton;
    private EditText inputEdit;
    private ImageButton clearButton;
    private ImageView speechButton;
    private RadioGroup accentGroup;

    private View rootView;
    private HashMap<String, String> resultMap;
    private RecognizerDialog recognizerDialog;
    private AsyncTranslator<String> translator;

    private TraRecordDao dao;
    private List<TraRecord> records;
    private RecordAdapter adapter;
    private RecyclerView recyclerView;
    private TranslateInputObserver observer;

    public static TranslateInputFragment newInstance() {
        return new TranslateInputFragment();
    }

    // 解析语音识别结果，保存到成员resultMap
    void handleRecognizerResult(RecognizerResult result) {
        String resultText = ResultTextExtractor.extractText(result.getResultString());

        String sn = null;
        try {
            sn = new JSONObject(result.getResultString()).optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, resultText);
    }

    /**
     * On success, the row id parsed from the returned URI replaces the record's placeholder id.
     * The record then goes to index 0 because the list was loaded newest first. A null URI leaves
     * the list and adapter untouched.
     */
    void insertRecord(TraRecord record) {
        Uri uri = dao.insertRecord(record);
        if (uri == null) {
            Log.e("TraFragment", "纪录插入数据库失败");
        } else {
            record.set_id((int) ContentUris.parseId(uri));
            records.add(0, record);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * dir true requests zh to yue and false requests yue to zh, and blank or whitespace-only input
     * sends nothing. The sign is an MD5 of app id, query, salt and key joined in that order, so a
     * fresh random salt gives each call a different sign. A negative salt is written with its
     * minus sign.
     */
    private void translate(boolean dir) {
        String origin = inputEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(origin)) {
            // Shown while a request is outstanding; TranslateResponseCallback hides it again on
            // both success and error.
            clearMenuItem.setVisible(true);

            Map<String, String> params = new HashMap<>();
            params.put("appid", "YOUR_APP_ID");
            params.put("q", origin);
            if (dir) {
                params.put("from", "zh");
                params.put("to", "yue");
            } else {
                params.put("from", "yue");
                params.put("to", "zh");
            }
            int salt = new Random().nextInt();
            params.put("salt", String.valueOf(salt));
            params.put("sign", Md5Util.md5("YOUR_APP_ID" + origin + String.valueOf(salt)
                    + "YOUR_SECRET_KEY"));

            translator.translate(params, new TranslateResponseCallback(this));
        }
    }

    // 填充输入框
    final void fillInputFromResults() {
        StringBuffer buffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            buffer.append(resultMap.get(key));
        }
        inputEdit.setText(buffer.toString());
        inputEdit.setSelection(inputEdit.length());
    }

    /**
     * Clearing resultMap before the dialog opens keeps segments from an earlier session out of the
     * next fillInputFromResults.
     */
    private void startSpeech() {
        MobclickAgent.onEvent(getActivity(), "speechStart");
        resultMap.clear();
        recognizerDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_translate_zhToyue:
                translate(true);
                break;
            case R.id.btn_translate_yueTozh:
                translate(false);
                break;
            case R.id.btn_clear:
                inputEdit.setText("");
                break;
            case R.id.iv_speechInput:
                // 开始语音识别
                startSpeech();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 数据库
        dao = new TraRecordDao(getActivity());
        // Loaded newest first; insertRecord keeps this order by prepending new records.
        records = dao.queryRecords(null, null, "create_time desc");
        // 翻译
        translator = new AsyncTranslator<>(getActivity());
        // 语音识别
        recognizerDialog = new RecognizerDialog(getActivity(), null);
        resultMap = new LinkedHashMap<>();

        // Without this, onCreateOptionsMenu is not called and clearMenuItem is never assigned.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tra_result, menu);
        // 默认隐藏
        clearMenuItem = menu.findItem(R.id.menu_clearRecords);
        clearMenuItem.setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_translate_input, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_tra_result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Views are only looked up here; their listeners are attached in onViewCreated.
        zhToYueButton = (Button) rootView.findViewById(R.id.btn_translate_zhToyue);
        yueToZhButton = (Button) rootView.findViewById(R.id.btn_translate_yueTozh);
        inputEdit = (EditText) rootView.findViewById(R.id.et_translate_input);
        clearButton = (ImageButton) rootView.findViewById(R.id.btn_clear);
        speechButton = (ImageView) rootView.findViewById(R.id.iv_speechInput);
        accentGroup = (RadioGroup) rootView.findViewById(R.id.rg_accent);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        zhToYueButton.setOnClickListener(this);
        yueToZhButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        speechButton.setOnClickListener(this);

        accentGroup.setOnCheckedChangeListener(new AccentSwitchListener(this));
        // 语音识别
        recognizerDialog.setListener(new RecognizerResultListener(this));

        adapter = new RecordAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);

        // The Handler belongs to the thread running onViewCreated, so onChange reaches the
        // observer on that thread along with the adapter it edits.
        observer = new TranslateInputObserver(this, new Handler(), adapter);
        // notifyForDescendants is true, so child URIs such as tra_record/delete/5 reach the
        // observer, where uriMatcher maps them to code 1 and id 5.
        getActivity().getContentResolver()
                .registerContentObserver(
                        Uri.parse("content://com.ralsaro.simple.cantonese.provider.tra_record"), true,
                        observer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated. Each new view registers a fresh observer,
        // so without this, old observers would stay bound to a destroyed view's adapter.
        getActivity().getContentResolver().unregisterContentObserver(observer);
    }


}
