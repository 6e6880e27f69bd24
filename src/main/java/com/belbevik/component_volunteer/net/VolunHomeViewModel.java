/*
 * Holds the home screen's data and loads it on request. Each public method starts one
 * HomeRepository call and turns the reply into a value on its own UnPeekLiveData. Every request
 * first posts true to the shared loading flag; the list loaders and the volunteer-number load post
 * false to it on a transport error. Replies are JSON objects in which an integer code of 1 means
 * success, and for the list loaders any other code posts nothing. MMKV supplies persisted state:
 * the saved user for the login check and the last volunteer-number bean as an offline fallback.
 */
package com.belbevik.component_volunteer.net;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.belbevik.component_volunteer.home.bean.ActBean;
import com.belbevik.component_volunteer.home.bean.CityBean;
import com.belbevik.component_volunteer.home.bean.ConfigBean;
import com.belbevik.component_volunteer.home.bean.MemberBean;
import com.belbevik.component_volunteer.home.bean.VolunNewsBean;
import com.belbevik.component_volunteer.home.bean.VolunteerNumberBean;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseViewModel;
import com.belbevik.core.bean.UpdateBean;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.tencent.mmkv.MMKV;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONObject;

public class VolunHomeViewModel extends BaseViewModel {

    //城市Data
    public final UnPeekLiveData<List<CityBean>> mCityData = new UnPeekLiveData<>();

    //活动Data
    public final UnPeekLiveData<List<ActBean>> mActData = new UnPeekLiveData<>();

    //新闻Data
    public final UnPeekLiveData<List<VolunNewsBean>> mNewsData = new UnPeekLiveData<>();

    //用户Member
    public final UnPeekLiveData<MemberBean> mMemberData = new UnPeekLiveData<>();

    /**
     * Filled from the network or, when that yields nothing, from the copy kept in MMKV; see
     * getVolunteerNumber.
     */
    public final UnPeekLiveData<VolunteerNumberBean> mVolunteerNumberData = new UnPeekLiveData<>();

    /**
     * Nullable because null reports a failed sign-code check, whether the server refused it or the
     * transport failed; a non-null value is the alert text.
     */
    public final UnPeekLiveData<String> mStringData = new UnPeekLiveData.Builder<String>()
            .setAllowNullValue(true)
            .create();

    /**
     * Nullable so a transport error can be reported as null; a successful reply that has no data
     * posts nothing.
     */
    public final UnPeekLiveData<ConfigBean> configBeanData = new UnPeekLiveData.Builder<ConfigBean>()
            .setAllowNullValue(true)
            .create();

    /**
     * Carries one of three values: the returned data string on success, the fixed failure text 失败
     * when the server refuses, or the transport error message.
     */
    public final UnPeekLiveData<String> mSignData = new UnPeekLiveData<>();

    public final UnPeekLiveData<String> locationData = new UnPeekLiveData.Builder<String>()
            .setAllowNullValue(true)
            .create();

    /**
     * Nullable because the reply's data is posted as it is, even when it is absent.
     */
    public final UnPeekLiveData<UpdateBean> zipVersionLiveData = new UnPeekLiveData.Builder<UpdateBean>()
            .setAllowNullValue(true)
            .create();

    /**
     * One flag shared by every request in this model, so its value reflects whichever call posted
     * last.
     */
    public final UnPeekLiveData<Boolean> loadMutableLiveData = initLoadLiveData();

    /**
     * Default MMKV store, holding user_info and the cached VolunteerNumber JSON.
     */
    protected MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Posts the parsed city list only for code 1; a reply with any other code leaves mCityData
     * unchanged.
     */
    public void getCitys() {
        HomeRepository.instance().getCitys(new BaseCallBack<JsonObject>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(JsonObject t) {
                // get returns null for a missing key, so getAsInt then throws; each reply must
                // carry a code field.
                int code = t.get("code").getAsInt();
                if (code == 1){
                    JsonArray jsonArray = t.getAsJsonArray("data");
                    // The anonymous TypeToken subclass keeps the List<CityBean> element type at
                    // runtime, which List.class alone could not give Gson.
                    List<CityBean> infos = GsonUtils.fromJson(jsonArray.toString(), new TypeToken<List<CityBean>>() {
                    }.getType());
                    mCityData.postValue(infos);
                }
            }

            @Override
            public void onError(String errorMsg) {
                loadMutableLiveData.postValue(false);
            }
        });
    }

    /**
     * The arguments reach HomeRepository.getActs unchanged.
     */
    public void getActs(String lng,String lat,String page,String size,String distance) {
        HomeRepository.instance().getActs(lng,lat,page,size,distance,new BaseCallBack<JsonObject>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(JsonObject t) {
                int code = t.get("code").getAsInt();
                if (code ==1) {
                    // Activities sit one level deeper than cities: the list is under data.infos,
                    // not in data itself.
                    JsonObject objData = t.getAsJsonObject("data");
                    JsonArray jsonArray = objData.getAsJsonArray("infos");
                    List<ActBean> infos = GsonUtils.fromJson(jsonArray.toString(), new TypeToken<List<ActBean>>() {
                    }.getType());
                    mActData.postValue(infos);
                }
            }

            @Override
            public void onError(String errorMsg) {
                loadMutableLiveData.postValue(false);
            }
        });
    }

    public void getNews(String page,String size) {
        HomeRepository.instance().getNews(page,size,new BaseCallBack<JsonObject>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(JsonObject t) {

                int code = t.get("code").getAsInt();
                if (code ==1) {
                    // Same data.infos layout as the activity reply.
                    JsonObject objData = t.getAsJsonObject("data");
                    JsonArray jsonArray = objData.getAsJsonArray("infos");
                    List<VolunNewsBean> infos = GsonUtils.fromJson(jsonArray.toString(), new TypeToken<List<VolunNewsBean>>() {
                    }.getType());
                    mNewsData.postValue(infos);
                }
            }

            @Override
            public void onError(String errorMsg) {
                loadMutableLiveData.postValue(false);
            }
        });
    }

    public void getMobileHome() {
        HomeRepository.instance().getMobileHome(new BaseCallBack<JsonObject>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(JsonObject t) {
                // The try covers a reply without data or member: the exception is caught, only its
                // message is read, and nothing is posted to mMemberData.
                try {
                    int code = t.get("code").getAsInt();
                    if (code == 1) {
                        JsonObject objData = t.getAsJsonObject("data");
                        JsonObject memberObj = objData.getAsJsonObject("member");

                        MemberBean member = GsonUtils.fromJson(memberObj.toString(), new TypeToken<MemberBean>() {
                        }.getType());
                        mMemberData.postValue(member);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void onError(String errorMsg) {
                loadMutableLiveData.postValue(false);
            }
        });
    }

    /**
     * Every reply posts to mStringData: the alert text on code 1, otherwise null after a toast.
     */
    public void checkSignCode(String code) {
        HomeRepository.instance().checkSignCode(code, new BaseCallBack<JsonObject>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(JsonObject t) {
                // This is the code field of the JSON body, not an HTTP status.
                int httpCode = t.get("code").getAsInt();
                if (httpCode == 1) {
                    JsonObject signData = t.getAsJsonObject("data");
                    // Only the alert text inside data is kept; the other fields of data are
                    // dropped.
                    String alertMsg = signData.get("alert").getAsString();
                    mStringData.postValue(alertMsg);
                } else {
                    // The server's errmsg is shown here, and observers receive only null.
                    ToastUtils.showShort(t.get("errmsg").getAsString());
                    mStringData.postValue(null);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showShort(errorMsg);
                mStringData.postValue(null);

            }
        });
    }

    /**
     * The code travels as one form field named data in a url-encoded FormBody, not as a JSON body.
     */
    public void unionSign(String code) {
        //创建请求体（使用formbody上传）
        FormBody requestBody = new FormBody.Builder().add("data", code).build();

        HomeRepository.instance().unionSign(requestBody, new BaseCallBack<JsonObject>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(JsonObject t) {
                int httpCode = t.get("code").getAsInt();
                if (httpCode == 1) {
                    // Here data is a plain string, so getAsString is used rather than
                    // getAsJsonObject.
                    String code = t.get("data").getAsString();
                    mSignData.postValue(code);
                } else {
                    mSignData.postValue("失败");
                }
            }

            @Override
            public void onError(String errorMsg) {
                mSignData.postValue(errorMsg);
            }
        });
    }

    /**
     * Same token check as LoginViewModel.checkIsLogin, but nothing is published: code 1 only
     * refreshes the app-wide UserEntity and the cache, and any other code deletes the cache. With
     * no saved user or no token key it returns before any request.
     */
    public void checkIsLogin() {
        String userStr = mmkv.getString("user_info", "");
        if ("".equals(userStr)) return;
        String token = null;
        try {
            JSONObject jsonObject = new JSONObject(userStr);
            if (!jsonObject.has("token")) return;

            token = jsonObject.getString("token");
            if (token == null) return;

        } catch (Exception e) {
            e.printStackTrace();
        }
        HomeRepository.instance().checkIsLogin(token, new BaseCallBack<JsonObject>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(JsonObject t) {
                int code = t.get("code").getAsInt();
                UserEntity userEntity = BaseApp.getInstance().getUserEntity();
                if (code == 1) {
                    JsonObject userObj = t.getAsJsonObject("data");

                    //设置用户信息
                    String userToken = userObj.get("token").getAsString();
                    // Builds the entity from the reply when none is held; otherwise only the token
                    // of the existing one is replaced.
                    if (userEntity == null) {
                        UserEntity entity = GsonUtils.fromJson(userObj.toString(), UserEntity.class);
                        entity.setToken(userToken);
                        BaseApp.getInstance().setUserEntity(entity);
                    } else {
                        userEntity.setToken(userToken);
                    }
                    mmkv.encode("user_info", userObj.toString());
                } else {
                    mmkv.remove("user_info");
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });

    }

    /**
     * Worked example: a code-1 reply with [A, B] caches A under VolunteerNumber and posts A; a
     * later code-1 reply with an empty array, or a transport error, rebuilds A from the cache and
     * posts it; with nothing cached, null is posted. A code other than 1 posts nothing.
     */
    public void getVolunteerNumber() {
        HomeRepository.instance().getVolunteerNumber(new BaseCallBack<JsonObject>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(JsonObject t) {

                try {

                    int code = t.get("code").getAsInt();
                    if (code == 1) {
                        JsonArray objData = t.getAsJsonArray("data");

                        List<VolunteerNumberBean> infos = GsonUtils.fromJson(objData.toString(), new TypeToken<List<VolunteerNumberBean>>() {
                        }.getType());

                        // Only the first element is used; any later ones are ignored.
                        if (null != infos && infos.size() > 0) {
                            // Saved as JSON so the fallback paths can rebuild the bean without a
                            // network reply.
                            mmkv.encode("VolunteerNumber", GsonUtils.toJson(infos.get(0)));
                            mVolunteerNumberData.postValue(infos.get(0));
                        } else {
                            String volunString = mmkv.getString("VolunteerNumber", "");
                            if (null != volunString && volunString.length() > 0) {
                                VolunteerNumberBean volunBean =  GsonUtils.fromJson(volunString, new TypeToken<VolunteerNumberBean>() {
                                }.getType());
                                mVolunteerNumberData.postValue(volunBean);
                            } else {
                                mVolunteerNumberData.postValue(null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void onError(String errorMsg) {
                loadMutableLiveData.postValue(false);
                // Same cache fallback as the empty-list case, so a failed request still delivers
                // the last stored value.
                String volunString = mmkv.getString("VolunteerNumber", "");
                if (null != volunString && volunString.length() > 0) {
                    VolunteerNumberBean volunBean =  GsonUtils.fromJson(volunString, new TypeToken<VolunteerNumberBean>() {
                    }.getType());
                    mVolunteerNumberData.postValue(volunBean);
                } else {
                    mVolunteerNumberData.postValue(null);
                }
            }
        });
    }

    /**
     * The callback comes first to match the parameter order of HomeRepository.getZipVersion.
     */
    public void getZipVersion(String lastVersion) {
        HomeRepository.instance().getZipVersion(new BaseCallBack<ApiResponse<UpdateBean>>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(ApiResponse<UpdateBean> t) {
                // No code check is made; data is forwarded even when null, which
                // zipVersionLiveData allows.
                zipVersionLiveData.postValue(t.getData());
            }

            @Override
            public void onError(String errorMsg) {
                // The error is only logged and no value is posted, so observers get no update for
                // a failed check.
                Log.e("qwh", "getZipVersionError:" + errorMsg);
            }
        }, lastVersion);
    }


    public void getBannerConfig() {
        HomeRepository.instance().getBannerConfig(new BaseCallBack<ApiResponse<ConfigBean>>() {
            @Override
            public void onPreLoad() {
                loadMutableLiveData.postValue(true);
            }

            @Override
            public void onSdSuccess(ApiResponse<ConfigBean> t) {
                // A reply without data posts nothing; only a transport error posts null.
                if (t.getData() != null) {
                    configBeanData.postValue(t.getData());
                }
            }

            @Override
            public void onError(String errorMsg) {
                configBeanData.postValue(null);
            }
        });
    }

}
