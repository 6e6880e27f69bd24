/*
 * Bridges JavaScript calls from a WebView page to native code: login state kept in MMKV and the
 * user database, navigation, location and user info, sharing through ShareSDK, and speech
 * dictation through the iFlytek SpeechRecognizer. Each call receives its params as a JSON string
 * and answers by passing that JSON back to sendToHandler, together with a result object and
 * SUCCESS_CODE or FAIL_CODE. Dictation needs startRecord before endRecord. startRecord creates and
 * starts a fresh recognizer. The final result or error goes to answerRecord, which replies at once
 * if endRecord has already stored its params, or otherwise keeps the answer until endRecord
 * arrives. App-scoped BackToHomeViewModel LiveData tells native screens about login changes and
 * about returning home.
 */
package com.belbevik.component_volunteer.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.belbevik.component_volunteer.home.bean.LocationBean;
import com.belbevik.component_volunteer.net.LoginViewModel;
import com.belbevik.component_volunteer.utils.BackToHomeViewModel;
import com.belbevik.component_volunteer.utils.JsonParser;
import com.belbevik.component_volunteer.utils.ToastDialog;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.common.Constant;
import com.belbevik.core.db.UserDao;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.xtjs_android.CusXTJsInterface;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyXTJsInterface extends CusXTJsInterface {
    /**
     * This field is set only when the bridged object is an X5 WebView, and it stays null
     * otherwise; goBack relies on it.
     */
    WebView x5WebView;
    /**
     * Created lazily by getAtyScopeVM and bound to mContext as the ViewModelStore owner.
     */
    private ViewModelProvider mActivityProvider;
    /**
     * The default MMKV store. It holds "user_info", "isVolunteer" and "isTeamCreator", and it is
     * where cusGetLocation reads "location_info".
     */
    protected MMKV mmkv;
    LoginViewModel loginViewModel;
    /**
     * App-scoped, so posting userRefresh or backHome reaches observers in any activity.
     */
    private BackToHomeViewModel backToHomeViewModel;

    public MyXTJsInterface(Object webView, Context context) {
        super(webView, context);
        if (webView instanceof WebView) {
            this.x5WebView = (WebView) webView;
        }
        mmkv = MMKV.defaultMMKV();
        backToHomeViewModel = BaseVMProvider.getAppVM(BackToHomeViewModel.class);
        // getAtyScopeVM casts mContext to ViewModelStoreOwner, so the context given here must be
        // one, such as an activity; any other context fails with a ClassCastException.
        loginViewModel = getAtyScopeVM(LoginViewModel.class);
    }

    public void sendMag(String params, JSONObject data) {
        try {
            // If params is malformed JSON, the exception is only logged and the page gets no
            // reply.
            JSONObject o = new JSONObject(params);
            sendToHandler(o, data, SUCCESS_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //保存用户信息
    @JavascriptInterface
    public void appLogin(final String params) {
        // Expects {"params": {..., "token": ...}}. The inner object is saved to MMKV before the
        // token is read, so a payload without a token still overwrites "user_info" but gets no
        // reply.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("qwh", "appLogin");
                    UserEntity entity = BaseApp.getInstance().getUserEntity();
                    JSONObject jsonObject = new JSONObject(params);
                    JSONObject paramsJSON = jsonObject.getJSONObject("params");
                    mmkv.encode("user_info", paramsJSON.toString());
                    String token = paramsJSON.getString("token");
                    // With no user in memory, the whole inner object becomes a new UserEntity. It
                    // replaces the row in the user table and becomes the in-memory user. If a user
                    // is already in memory, only that user's token changes.
                    if (entity == null) {
                        UserEntity loginEntity = GsonUtils.fromJson(paramsJSON.toString(), new TypeToken<UserEntity>() {
                        }.getType());
                        UserDao userDao = UserDatabase.getInstance().getUserDao();
                        // Deletes whatever queryUser returns before inserting, so the table keeps
                        // at most the newly logged-in user from this path.
                        if (userDao.queryUser() != null) {
                            userDao.delete(userDao.queryUser());
                        }
                        userDao.insertUsers(loginEntity);
                        BaseApp.getInstance().setUserEntity(loginEntity);
                    } else {
                        entity.setToken(token);
                    }
                    // postValue delivers the change to native screens, which can refresh their
                    // views.
                    backToHomeViewModel.userRefresh.postValue(true);
                    sendToHandler(new JSONObject(params), new JSONObject(), SUCCESS_CODE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //退出登录
    @JavascriptInterface
    public void appLoginOut(final String params) {
        // Logout always replies with success. It clears the stored user info and both role flags
        // so that later reads see a logged-out state.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("qwh", "appLoginOut:" + params);
                mmkv.remove("user_info");
                BaseApp.getInstance().clearUserEntity();
                backToHomeViewModel.userRefresh.postValue(false);
                mmkv.encode("isVolunteer", false);
                mmkv.encode("isTeamCreator", false);
                sendSuccessMsg(params);
            }
        });
    }

    //保存用户志愿信息
    @JavascriptInterface
    public void refreshVolunteerState(final String params) {
        // Stores "isVolunteer" from params.params. Both branches write the flag the same way, so
        // the stored value does not depend on whether a user is logged in.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("qwh", "refreshVolunteerState:" + params);
                    UserEntity user = BaseApp.getInstance().getUserEntity();
                    JSONObject jsonObject = new JSONObject(params);
                    JSONObject paramsJSON = jsonObject.getJSONObject("params");
                    boolean isVolunteer = paramsJSON.getBoolean("isVolunteer");
                    if (user == null) {
                        new UserEntity();
                        mmkv.encode("isVolunteer", isVolunteer);
                    } else {
                        mmkv.encode("isVolunteer", isVolunteer);
                    }
                    sendToHandler(new JSONObject(params), new JSONObject(), SUCCESS_CODE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * html 调用原生
     */
    @JavascriptInterface
    public void backToHome(final String params) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("qwh", "backToHome:" + params);
                // Nothing happens and no reply is sent when the main activity reference is null.
                if (BaseApp.getInstance().mainAty != null) {
                    // The false argument keeps mainAty itself and finishes only the activities
                    // above it.
                    ActivityUtils.finishToActivity(BaseApp.getInstance().mainAty, false);
                    backToHomeViewModel.backHome.postValue(true);
                    sendSuccessMsg(params);
                }
            }
        });
    }

    /**
     * html 刷新用户信息
     */
    @JavascriptInterface
    public void refreshUserInfo(final String params) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("qwh", "refreshUserInfo:" + params);
                // checkIsLogin is triggered before observing, and the observer answers the page
                // with the next value that userData delivers.
                loginViewModel.checkIsLogin();
                loginViewModel.userData.observe((LifecycleOwner) mContext, new Observer<String>() {
                    @Override
                    public void onChanged(String userInfo) {
                        // The observer removes itself on its first value, so each refreshUserInfo
                        // call replies once and observers do not pile up.
                        loginViewModel.userData.removeObserver(this);
                        try {
                            JSONObject errJSON = null;
                            //未登录要返回错误码
                            if (userInfo != null) {
                                errJSON = new JSONObject(userInfo);
                            } else {
                                errJSON = new JSONObject();
                                errJSON.put("code", 9004);
                                errJSON.put("msg", "未登录");
                            }
                            sendToHandler(new JSONObject(params), errJSON, SUCCESS_CODE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 描述 获取地理位置
     */
    @Override
    protected JSONObject cusGetLocation(JSONObject params, JSONObject defaultValue) {
        try {
            // The default "" fails the length check below, so a missing entry answers defaultValue
            // with FAIL_CODE.
            String locationInfoJson = mmkv.getString("location_info", "");
            if (locationInfoJson.length() > 1) {
                // A round trip through LocationBean, so only that class's fields reach the page.
                // The method always returns null, because the answer goes out through
                // sendToHandler.
                LocationBean locationBean = GsonUtils.fromJson(locationInfoJson, LocationBean.class);
                JSONObject json = new JSONObject(GsonUtils.toJson(locationBean));
                sendToHandler(params, json, SUCCESS_CODE);
            } else {
                sendToHandler(params, defaultValue, FAIL_CODE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 描述 获得用户信息
     */
    @Override
    protected JSONObject cusGetUserInfo(JSONObject params, JSONObject defaultValue) {
        // Unlike cusGetLocation, this method answers by its return value. It returns an empty
        // object when no user is logged in, or null if the serialized entity cannot be parsed
        // back.
        Log.e("qwh", "cusGetUserInfo:" + params.toString());
        UserEntity entity = BaseApp.getInstance().getUserEntity();
        JSONObject result = null;
        try {
            if (entity == null) {
                return new JSONObject();
            }
            result = new JSONObject(GsonUtils.toJson(entity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 返回页面
     */
    @JavascriptInterface
    public void goBack(String params) {
        Log.e("qwh", "goBack:" + params);
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Web history comes first. Only when the page cannot go back is the hosting
                // activity finished. The page gets a success reply either way.
                if (x5WebView.canGoBack()) {
                    x5WebView.goBack();
                } else if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                sendSuccessMsg(params);
            }
        });

    }

    private void sendSuccessMsg(String params) {
        try {
            sendToHandler(new JSONObject(params), new JSONObject(), SUCCESS_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the raw params when a dictation permission check fails, so that an observer can
     * act. In that case the page itself gets no reply.
     */
    public final UnPeekLiveData<String> MsgData = new UnPeekLiveData<>();
    /**
     * 检查听写权限
     */
    @JavascriptInterface
    public void checkDictationPermission(String params) {
        Log.e("qwh", "checkDictationPermission:" + params);
        //检测权限
        if (ActivityCompat.checkSelfPermission(mContext ,Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
            try {
                JSONObject object = new JSONObject();
                object.put("permission", true);
                sendToHandler(new JSONObject(params), object, SUCCESS_CODE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("qwh", "无权限");
            MsgData.postValue(params);
        }
    }

    /**
     * 开始录音
     */
    @JavascriptInterface
    public void startRecord(String params) {
        Log.e("qwh", "startRecord:" + params);
        // The success reply is sent as soon as listening starts and does not wait for speech; a
        // startListening error code is only logged.
        beginRecord(mContext);
        sendSuccessMsg(params);
    }

    /**
     * The params of the pending endRecord. beginRecord resets it to null, so an answer that
     * arrives before endRecord is only stored.
     */
    String recordMag;
    /** The answer of the recognition when it ended (silence, error) before endRecord. */
    JSONObject recordData;
    /**
     * Paired with recordData: the result code kept with the stored answer.
     */
    int recordCode;
    /**
     * 结束录音
     */
    @JavascriptInterface
    public void endRecord(String params) {
        Log.e("qwh", "endRecord:" + params);
        // Storing the params before stopping matters, because stopListening leads to onResult or
        // onError, which calls answerRecord. That call can only reply once recordMag is set.
        recordMag = params;
        // A result or error already arrived, for example when the silence timeout ended the
        // session, so the reply goes out now.
        if (recordData != null) {
            answerRecord(recordData, recordCode);
        } else {
            mIat.stopListening();
        }
    }

    /**
     * 跳转
     */
    @Override
    protected void cusNavigateTo(JSONObject params) {
        super.cusNavigateTo(params);
        try {
            // An "opentype" key hands the whole JSON to the native router. Otherwise "url" opens a
            // web page: any address starting with "http", including https, is used as is. A
            // relative path such as "/a.html" gets the home URL put in front of it.
            if(params.has("opentype")){//跳转到原生页面
                AtyIntent.jumpTo(params.toString());
            } else {//跳转到web页面
                String url = params.getString("url");
                Log.e("qwh", "cusNavigateTo:" + url);
                if (url.startsWith("http")) {
                    AtyIntent.to("wmsj_web", url);
                } else {
                    AtyIntent.to("wmsj_web", BaseApp.getInstance().getHomeUrl() + url);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信分享
     */
    @Override
    protected JSONObject cusToShare(final JSONObject params, JSONObject defaultValue) {
        // The share runs later on the UI thread. The return value is taken from super straight
        // away and does not depend on the share result.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("qwh", "cusToShare:" + params.toString());
                    boolean needShareInfo = params.getBoolean("needShareInfo");
                    // If needShareInfo is false, nothing is shared. If it is missing, the
                    // JSONException is only logged.
                    if (!needShareInfo) return;
                    JSONObject shareInfo = params.getJSONObject("shareInfo");
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(shareInfo.getString("shareTitle"));
                    sp.setTitleUrl(shareInfo.getString("shareUrl"));
                    sp.setText(shareInfo.getString("shareDes"));
                    sp.setImageUrl(shareInfo.getString("shareThumb"));
                    sp.setUrl(shareInfo.getString("shareUrl"));

                    Platform platform;
                    String shareType = shareInfo.getString("shareType");
                    // Any shareType other than the three listed falls back to a web-page share to
                    // WechatMoments.
                    switch (shareType) {
                        case "Wechat":
                            sp.setShareType(4);//分享网页
                            platform = ShareSDK.getPlatform(Wechat.NAME);
                            break;
                        case "WechatMoments":
                            sp.setShareType(4);
                            platform = ShareSDK.getPlatform(WechatMoments.NAME);
                            break;
                        case "WechatApplet":
                            sp.setWxPath(shareInfo.getString("sharePath"));//小程序页面路径；
                            sp.setShareType(11);//分享小程序
                            sp.setWxUserName(shareInfo.getString("shareID"));//小程序的原始ID
                            sp.setWxMiniProgramType(0);
                            platform = ShareSDK.getPlatform(Wechat.NAME);
                            break;
                        default:
                            sp.setShareType(4);//分享网页
                            platform = ShareSDK.getPlatform(WechatMoments.NAME);
                            break;
                    }
                    // Completion and cancel are only logged. An error shows a toast, which reports
                    // a missing client when the app is not installed.
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        // 回调信息，可以在这里获取详细的分享列表信息
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Log.e("qwh", "share-onComplete");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            Log.e("qwh", "share-onError");
                            throwable.printStackTrace();
                            boolean isWeixinAvilible = isWeixinAvilible(mContext);
                            // Posting the toast with runOnUiThread keeps it on the UI thread,
                            // whichever thread delivers the callback.
                            ViewUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isWeixinAvilible) {
                                        ToastDialog.getInstance(mContext, "未安装微信客户端!", "failed", showTime);
                                    } else {
                                        ToastDialog.getInstance(mContext, "分享失败!", "failed", showTime);
                                    }
                                }
                            });

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Log.e("qwh", "share-onCancel");
                        }
                    });
                    platform.share(sp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        return super.cusToShare(params, defaultValue);
    }

    /**
     * 1500ms
     */
    int showTime = 1500;

    public static boolean isWeixinAvilible(Context context) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "com.tencent.mm", true);
        // Returns isWXAppInstalled unchanged.
        boolean isInstall = msgApi.isWXAppInstalled();
        if (isInstall) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 语音识别
     */
    long beginTime;
    /**
     * Whole seconds from onBeginOfSpeech to the latest result. Integer division truncates, so 2500
     * ms gives 2.
     */
    long totalTime;
    /**
     * A new recognizer is created by each beginRecord. It is cancelled and destroyed after the
     * last result or on error.
     */
    private SpeechRecognizer mIat;
    int ret = 0;
    private StringBuffer buffer = new StringBuffer();
    /**
     * Sent as RESULT_TYPE in setParam and checked in onResult; results are only processed while it
     * is "json".
     */
    private String resultType = "json";
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            beginTime = System.currentTimeMillis();
            Log.e("qwh", "开始说话" + "beginTime:" + beginTime);
        }

        @Override
        public void onError(SpeechError error) {
            Log.d("qwh", "onError " + error.getPlainDescription(true));
            Log.e("qwh", error.getPlainDescription(true));
            // The recognizer is released before the failure goes to answerRecord as an errMsg with
            // FAIL_CODE.
            mIat.cancel();
            mIat.destroy();
            answerRecord(json("errMsg", "endRecord:fail " + error.getPlainDescription(true)), FAIL_CODE);
        }

        @Override
        public void onEndOfSpeech() {
            Log.e("qwh", "结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d("qwh", results.getResultString());
            if (isLast) {
                Log.d("qwh", "onResult 结束");
            }
            if (resultType.equals("json")) {
                long endTime = System.currentTimeMillis();
                totalTime = (endTime - beginTime) / 1000;
                Log.e("qwh", "onResult==totalTime:" + totalTime);
                printResult(results, isLast);
                // Only the last result releases the recognizer; partial results keep it listening.
                if (isLast && null != mIat) {
                    // 取消
                    mIat.cancel();
                    // 销毁
                    mIat.destroy();
                }
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    /**
     * Holds text by sn in a LinkedHashMap, so the joined text follows the order in which segments
     * first arrived. A repeated sn replaces its text in place. For example, sn 1 "你好" followed by
     * sn 2 "世界" joins to "你好世界".
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private void printResult(RecognizerResult results, boolean isLast) {
        String sn = null;
        // The text comes from JsonParser, and sn is read from the same JSON. If that parse fails,
        // sn stays null and the text is stored under a null key, which HashMap allows.
        String text = JsonParser.parseIatResult(results.getResultString());
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());

            sn = resultJson.optString("sn");//语音识别每段会话返回的sn不同，可用于拼接全文

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // The path comes from ASR_AUDIO_PATH in setParam. File.length is 0 for a missing file, so
        // the logged size cannot throw here.
        String asr_audio_path = mIat.getParameter(SpeechConstant.ASR_AUDIO_PATH);
        Log.e("qwh", "resultBuffer.toString()" + resultBuffer.toString());
        Log.e("qwh", "地址" + asr_audio_path);
        long length = new File(asr_audio_path).length();
        Log.e("qwh", "音频字节" + length);
        Log.e("qwh", "时间" + totalTime);
        // Only the last result is answered, with the saved audio path, the joined text and
        // totalTime.
        if (isLast) {
            JSONObject data = new JSONObject();
            try {
                data.put("path", asr_audio_path);
                data.put("text", resultBuffer.toString());
                data.put("time", totalTime);
                answerRecord(data, SUCCESS_CODE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Answers endRecord, or keeps the answer until the page calls it. */
    private void answerRecord(JSONObject data, int code) {
        // The answer is always stored, so that an endRecord arriving later can send it. It is sent
        // now only if endRecord has already supplied its params.
        recordData = data;
        recordCode = code;
        if (recordMag != null) {
            try {
                sendToHandler(new JSONObject(recordMag), data, code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void beginRecord(Context context) {
        //1.创建 SpeechRecognizer 对象，第二个参数本地识别时传 InitListener
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        //2.设置听写参数
        buffer.setLength(0);
        // Clearing the segments and both answer fields stops text or an answer from the previous
        // session reaching this one.
        mIatResults.clear();
        recordMag = null;
        recordData = null;
        // 设置参数
        setParam();
        // 不显示听写对话框
        ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS) {
            Log.e("qwh", "听写失败,错误码：" + ret + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        } else {
            Log.e("qwh", "开始监听");
        }
    }

    /**
     * Only logs the init code and does not stop recording.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d("qwh", "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Log.e("qwh", "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, resultType);
        {
            // 设置语言
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            // 设置语言区域
            mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
            // Logs the language that is now set; the value is not otherwise used.
            Log.e("qwh", "last language:" + mIat.getParameter(SpeechConstant.LANGUAGE));
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");
        //开启语音识别动态修正
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        //设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recorded audio is written to Constant.WAV_URL. printResult reads the same path back
        // and reports it to the page.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Constant.WAV_URL);
    }

    protected <T extends ViewModel> T getAtyScopeVM(Class<T> cls) {
        // The provider is built once per bridge, so repeated calls for the same class return the
        // same activity-scoped instance.
        if (mActivityProvider == null)
            mActivityProvider = new ViewModelProvider((ViewModelStoreOwner) mContext);
        return mActivityProvider.get(cls);
    }

}
