/*
 * Lazily builds one shared NetServerAudio against the core API host; the method is synchronized,
 * so concurrent first calls create only one instance.
 */
package com.belbevik.component_tv;

import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.BaseApi;

public class ApiAudio {
    private static NetServerAudio netServer;

    public static synchronized NetServerAudio getInstance() {
        if (netServer == null) {
            BaseApi.BASE_URL = ApiConstance.API_CORE;
            netServer = BaseApi.initRetrofit().create(NetServerAudio.class);
        }
        return netServer;
    }
}
