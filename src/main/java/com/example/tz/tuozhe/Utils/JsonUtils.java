/*
 * Parses a JSON object into a string-to-string map; the TypeToken keeps the generic type that Gson
 * needs.
 */
package com.example.tz.tuozhe.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JsonUtils {

    //JSON对象转Map，如微信支付参数
    public static Map<String, String> getMapFromString(String json) {
        return new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
