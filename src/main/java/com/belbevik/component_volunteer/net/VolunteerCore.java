/*
 * Builds the Retrofit service for one of three backends. Each init method writes its address into
 * the static BASE_URL inherited from BaseApi, creates a new VolunteerNetServer through
 * initRetrofit, stores it in api and returns it. Callers such as HomeRepository use the returned
 * service right away; BASE_URL and api hold whatever the last call set.
 */
package com.belbevik.component_volunteer.net;

import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.net.BaseApi;

public class VolunteerCore extends BaseApi {

    public static boolean text = true;
    private static VolunteerNetServer api;

    public static VolunteerNetServer initlitenews() {
        BASE_URL = ApiConstance.API_CORE;
        api = initRetrofit().create(VolunteerNetServer.class);
        return api;
    }

    public static VolunteerNetServer initwmsj() {
        BASE_URL = ApiConstance.API_WMSJ_URL;
        api = initRetrofit().create(VolunteerNetServer.class);
        return api;
    }

    public static VolunteerNetServer initBelbevik() {
        BASE_URL = ApiConstance.API_LOGIN;
        api = initRetrofit().create(VolunteerNetServer.class);
        return api;
    }
}
