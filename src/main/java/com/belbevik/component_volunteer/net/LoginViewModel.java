/*
 * Checks whether a locally saved login is still valid and publishes the result. checkIsLogin reads
 * the user JSON cached in MMKV under user_info, takes its token and sends it through
 * LoginRepository. On a success code the fresh user data is posted, applied to the app-wide
 * UserEntity and cached again; on any other code null is posted and the cache is cleared. userData
 * therefore carries either the user JSON or null.
 */
package com.belbevik.component_volunteer.net;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.BaseCallBack;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {

    /**
     * Null values must be allowed, because null is how each not-logged-in outcome is reported.
     */
    public final UnPeekLiveData<String> userData = new UnPeekLiveData.Builder<String>().setAllowNullValue(true).create();

    public final UnPeekLiveData<Boolean> loadMutableLiveData = initLoadLiveData();

    protected MMKV mmkv = MMKV.defaultMMKV();

    public void checkIsLogin() {
        // A missing key returns the empty-string default, which counts as no saved login and posts
        // null at once.
        String userStr = mmkv.getString("user_info", "");
        if ("".equals(userStr)) {
            userData.postValue(null);
            return;
        }
        String token = null;

        try {
            JSONObject jsonObject = new JSONObject(userStr);
            if (!jsonObject.has("token")) {
                userData.postValue(null);
                return;
            }

            token = jsonObject.getString("token");
            if (token == null) {
                userData.postValue(null);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LoginRepository.instance().checkIsLogin(token, new BaseCallBack<JsonObject>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(JsonObject t) {
                int  code = t.get("code").getAsInt();
                // Read before branching; it is used only on the success path, to choose between
                // updating the existing entity and creating a new one.
                UserEntity userEntity = BaseApp.getInstance().getUserEntity();
                if (code ==1) {
                    JsonObject userObj = t.getAsJsonObject("data");
                    userData.postValue(userObj.toString());
                    //设置用户信息
                    String userToken = userObj.get("token").getAsString();
                    // With no entity in memory one is built from the returned data; otherwise only
                    // the token on the existing one is replaced and its other fields stay as they
                    // were.
                    if (userEntity == null)
                    {
                        UserEntity entity = GsonUtils.fromJson(userObj.toString(), UserEntity.class);
                        entity.setToken(userToken);
                        BaseApp.getInstance().setUserEntity(entity);
                    }else {
                        userEntity.setToken(userToken);
                    }
                    // The server's copy replaces the cached one, so the next check sends the
                    // latest token.
                    mmkv.encode("user_info", userObj.toString());
                } else {
                    // Any code other than 1 counts as a lost login: the saved user is deleted, so
                    // a later check stops at the empty-string test.
                    userData.postValue(null);
                    mmkv.remove("user_info");
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });

    }
}
