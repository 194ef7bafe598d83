/*
 * Creates one shared ApiRet on first use, configured with Gson for replies and RxJava Observables
 * for calls.
 */
package com.example.tz.tuozhe.Utils;

import com.example.tz.tuozhe.R;
import com.example.tz.tuozhe.TzApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiRet service on the base URL of the string resource base_url.
 */
public class RetrofitUtils {
    private static RetrofitUtils instance;
    private final ApiRet appService;

    private RetrofitUtils() {
        appService = new Retrofit.Builder()
                .baseUrl(TzApp.getContext().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiRet.class);
    }

    /**
     * synchronized keeps two threads from building separate instances on first use.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (instance == null) {
            instance = new RetrofitUtils();
        }
        return instance;
    }

    public ApiRet getAppService() {
        return appService;
    }
}
