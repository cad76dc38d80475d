/*
 * Turns a translation reply into a history record. The reply's from and to fields decide which
 * text is Mandarin and which is Cantonese, and the pair is handed to
 * TranslateInputFragment.insertRecord. Failed calls, and replies missing a required field, show a
 * failure toast instead.
 */
package com.ralsaro.simple.cantonese.ui.pronunciation;

import android.widget.Toast;

import com.ralsaro.simple.cantonese.entity.TraRecord;
import com.ralsaro.simple.cantonese.network.TranslateCallback;
import com.ralsaro.simple.cantonese.network.TranslateResponse;

import org.json.JSONException;
import org.json.JSONObject;

class TranslateResponseCallback implements TranslateCallback<String> {
    final TranslateInputFragment fragment;

    TranslateResponseCallback(TranslateInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(TranslateResponse error) {
        // Both outcomes hide the menu item that translate() showed when the request was sent.
        fragment.clearMenuItem.setVisible(false);
        Toast.makeText(fragment.getActivity(), "翻译失败！", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String response) {
        fragment.clearMenuItem.setVisible(false);

        try {
            JSONObject responseJson = new JSONObject(response);
            // 无效请求或翻译失败
            if (responseJson.isNull("trans_result") || responseJson.isNull("from")
                    || responseJson.isNull("to")) {
                Toast.makeText(fragment.getActivity(), "翻译失败！", Toast.LENGTH_LONG).show();
            } else {
                // 判断翻译方向
                boolean zhToYue = responseJson.getString("from").equals("zh")
                        && responseJson.getString("to").equals("yue");
                // Only the first trans_result entry is used. An empty array throws JSONException,
                // which the catch below swallows, so no record is added.
                JSONObject result = responseJson.getJSONArray("trans_result").getJSONObject(0);
                if (!result.isNull("src") && !result.isNull("dst")) {
                    String wordZh;
                    String wordYue;
                    // 原文与译文的位置取决于翻译方向
                    if (zhToYue) {
                        // 普通话译成粤语：src是原文，dst是译文
                        wordZh = result.getString("src");
                        wordYue = result.getString("dst");
                    } else {
                        //反过来
                        wordZh = result.getString("dst");
                        // For a yue to zh reply, src is the Cantonese input and so becomes
                        // wordYue.
                        wordYue = result.getString("src");
                    }

                    // 显示到列表
                    TraRecord tr = new TraRecord(0, wordZh, wordYue, (short) 0,
                            (zhToYue ? (short) 1 : (short) 0),
                            System.currentTimeMillis(), System.currentTimeMillis());

                    // The id 0 given to TraRecord is replaced inside insertRecord by the database
                    // row id. The direction flag is 1 for zh to yue and 0 otherwise.
                    fragment.insertRecord(tr);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
