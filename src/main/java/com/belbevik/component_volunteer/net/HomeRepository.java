/*
 * Single shared entry point for the home screen's network calls. Each method picks one of three
 * VolunteerCore service builders, which fixes the backend address, builds the call from its
 * arguments and passes it, together with the caller's callback, to the inherited requestData.
 * Callers never touch Retrofit directly; they only supply arguments and a BaseCallBack. Some
 * methods add fixed values of their own, such as a platform tag or a fixed count argument.
 */
package com.belbevik.component_volunteer.net;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.belbevik.component_volunteer.home.bean.ConfigBean;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.bean.UpdateBean;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;

import okhttp3.RequestBody;

public class HomeRepository extends BaseRepository {

    /**
     * Created eagerly when the class loads, so instance() returns the same object every time
     * without any locking.
     */
    private static final HomeRepository PAIKE_REPOSITORY = new HomeRepository();

    public static HomeRepository instance() {
        return PAIKE_REPOSITORY;
    }

    public void getCitys(BaseCallBack<JsonObject> callBack) {
        requestData(VolunteerCore.initwmsj().getCitys(), callBack);
    }


    /**
     * All five values are passed on as the strings given; nothing is checked or converted here.
     */
    public void getActs(String lng, String lat, String page, String size, String distance, BaseCallBack<JsonObject> callBack) {
        requestData(VolunteerCore.initwmsj().getActs(lng,lat,page,size,distance), callBack);
    }

    public void getNews(String page,String size, BaseCallBack<JsonObject> callBack) {
        requestData(VolunteerCore.initlitenews().getNews(page,size), callBack);
    }

    public void getMobileHome(BaseCallBack<JsonObject> callBack) {
        requestData(VolunteerCore.initwmsj().getMobileHome(), callBack);
    }

    public void checkSignCode(String code, BaseCallBack<JsonObject> callBack) {
        requestData(VolunteerCore.initwmsj().checkSignCode(code), callBack);
    }

    public void unionSign(RequestBody data, BaseCallBack<JsonObject> callBack) {
        requestData(VolunteerCore.initwmsj().unionSign(data), callBack);
    }


    public void checkIsLogin(String token, BaseCallBack<JsonObject> callBack) {
        requestData(VolunteerCore.initBelbevik().checkIsLogin(token), callBack);
    }

    /**
     * Sends the installed app's version name together with the fixed platform tag android.
     */
    public void checkVersion(BaseCallBack<ApiResponse<UpdateBean>> callBack) {
        requestData(VolunteerCore.initlitenews().checkVersion(AppUtils.getAppVersionName(), "android"), callBack);
    }

    /**
     * The argument is fixed at 10 for every call.
     */
    public void getVolunteerNumber(BaseCallBack<JsonObject> callBack) {
        requestData(VolunteerCore.initwmsj().getVolunteerNumber("10"), callBack);
    }

    /**
     * Unlike the other methods the callback comes first; the fixed tag wmsj is sent along with the
     * caller's last known version.
     */
    public void getZipVersion(BaseCallBack<ApiResponse<UpdateBean>> callBack,String lastVersion) {
        requestData(VolunteerCore.initlitenews().getZipVersion(lastVersion, "wmsj"), callBack);
    }

    public void getBannerConfig(BaseCallBack<ApiResponse<ConfigBean>> callBack) {
        requestData(VolunteerCore.initwmsj().getBannerConfig(), callBack);
    }


}
