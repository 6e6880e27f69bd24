/*
 * Joins the words of a dictation result into one string, taking the first candidate of each word.
 */
package com.belbevik.component_volunteer.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析讯飞听写结果
 */
public class JsonParser {

    /**
     * 听写结果 {"sn":1,"ls":true,"ws":[{"cw":[{"w":"..."}]}]}：每个词取第一个候选拼成文本
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                ret.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // A malformed result is only logged, and the text built so far is returned; for
            // example, the result is empty when ws is missing.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
