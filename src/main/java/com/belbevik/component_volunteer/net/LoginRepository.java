/*
 * Singleton wrapper with one call: it sends a saved login token to the service built by
 * VolunteerCore.initBelbevik and passes the caller's callback along with it.
 */
package com.belbevik.component_volunteer.net;

import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.net.BaseCallBack;

public class LoginRepository extends BaseRepository {

    private static final LoginRepository PAIKE_REPOSITORY = new LoginRepository();

    public static LoginRepository instance() {
        return PAIKE_REPOSITORY;
    }

    public void checkIsLogin(String token, BaseCallBack<JsonObject> callBack) {
        requestData(VolunteerCore.initBelbevik().checkIsLogin(token), callBack);
    }
}
