/*
 * Writes and reads strings in the same preferences file TzApp uses, so a uid stored here is what
 * TzApp.getUid returns.
 */
package com.example.tz.tuozhe.Utils;

import android.content.Context;

/**
 * 存取SharedPreferences "DATA"（与TzApp相同）
 */
public class SPUtils {
    private static final String NAME = "DATA";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    //没有时为""
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
