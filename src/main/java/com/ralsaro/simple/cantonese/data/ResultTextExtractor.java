package com.ralsaro.simple.cantonese.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultTextExtractor {
    /**
     * Joins the first candidate word ("cw"[0]."w") of each "ws" entry of one recognizer result.
     * For example {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} gives "你好".
     */
    public static String extractText(String json) {
        StringBuffer buffer = new StringBuffer();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                buffer.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }
}
