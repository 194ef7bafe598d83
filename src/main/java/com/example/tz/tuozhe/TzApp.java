/*
 * Keeps the Application in a static field set in onCreate, so the static getters only work once
 * the app has started, and all login state reads the "DATA" preferences.
 */
package com.example.tz.tuozhe;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.tz.tuozhe.Utils.Version;

/**
 * The application: keeps the login state (the uid in the SharedPreferences "DATA").
 */
public class TzApp extends Application {
    private static TzApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }

    public static Context getContext() {
        return app;
    }

    public static SharedPreferences getData() {
        return app.getSharedPreferences("DATA", Context.MODE_PRIVATE);
    }

    //用户id，未登录为""
    public static String getUid() {
        return getData().getString("uid", "");
    }

    //true：还需要登录
    public static boolean isLogin() {
        // Empty means the uid key is missing or holds an empty string.
        return TextUtils.isEmpty(getUid());
    }

    public static String getVersion() {
        return Version.getName(app);
    }
}
