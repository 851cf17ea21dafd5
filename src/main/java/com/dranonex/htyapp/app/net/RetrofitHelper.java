/*
 * Builds one shared Retrofit through the holder idiom. getInstance loads RetrofitHelperHolder,
 * whose constructor call fills the static retrofit with RetrofitConfig's base URL and OkHttp
 * client, Gson conversion and RxJava2 call adapters.
 */
package com.dranonex.htyapp.app.net;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {


    private static Retrofit retrofit;

    public static RetrofitHelper getInstance() {
        return RetrofitHelperHolder.retrofitHelper;
    }

    public static class RetrofitHelperHolder {
        private static final RetrofitHelper retrofitHelper = new RetrofitHelper();
    }

    /**
     * The constructor is public and writes a static field, so every new RetrofitHelper() rebuilds
     * the Retrofit returned to all instances.
     */
    public RetrofitHelper() {
        // serializeNulls makes Gson write null fields as JSON null instead of omitting them.
        retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitConfig.INSTANCE.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(RetrofitConfig.INSTANCE.getOkHttpClient())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
