package com.belbevik.core.net;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApi {
    /**
     * Set by each module before initRetrofit(): the host of the service it builds.
     */
    public static String BASE_URL = ApiConstance.API_CORE;

    public static Retrofit initRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
