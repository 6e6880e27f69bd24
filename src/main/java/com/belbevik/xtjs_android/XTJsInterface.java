package com.belbevik.xtjs_android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belbevik.xtjs_android.power.JsAndroid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge a page calls: one @JavascriptInterface method per route of JsToAndroidRoute, taking
 * {"params":{...},"success":"cb(@var)","fail":"err(@var)","complete":"done(@var)"}. A route runs on the
 * main thread, only when JsAndroid grants it to the host of the page now in the web view, and answers by
 * evaluating the success or fail callback with @var replaced by the result JSON.
 * A cus* hook returning JSON takes over the route's answer; a void hook adds to the route's work.
 */
public abstract class XTJsInterface {
    private static final String TAG = "XTJsInterface";
    public static final int SUCCESS_CODE = 1;
    public static final int FAIL_CODE = 0;

    /** android.webkit.WebView or X5's com.tencent.smtt.sdk.WebView. */
    protected Object webView;
    protected Context mContext;
    protected Handler handler = new Handler(Looper.getMainLooper());
    /** The request last answered through sendToHandler. */
    private JSONObject answered;

    public XTJsInterface(Object webView, Context context) {
        this.webView = webView;
        this.mContext = context;
    }

    /** A route's work: returns the success answer, or null when it answers later itself. */
    protected interface Work {
        JSONObject run(JSONObject jsonObject, JSONObject params) throws Exception;
    }

    /**
     * Runs a route on the main thread: a request that is no JSON is dropped (it names no callback); a route
     * the page's host has no privilege for, or whose work throws, answers with {"errMsg":"route:fail ..."}.
     */
    protected void route(String name, String data, Work work) {
        handler.post(() -> {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
            } catch (JSONException | NullPointerException e) {
                Log.e(TAG, name + ": not a request: " + data);
                return;
            }
            try {
                JsAndroid.setPrivate(getUrl());
                if (!JsAndroid.powerMap.containsKey(name)) {
                    throw new SecurityException("no privilege");
                }
                JSONObject params = jsonObject.optJSONObject("params");
                JSONObject result = work.run(jsonObject, params == null ? new JSONObject() : params);
                if (result != null) {
                    sendToHandler(jsonObject, result, SUCCESS_CODE);
                }
            } catch (Exception e) {
                Log.e(TAG, name, e);
                sendToHandler(jsonObject, error(name, e), FAIL_CODE);
            }
        });
    }

    /** Runs work off the main thread (network, files) and answers like route. */
    protected void async(String name, JSONObject jsonObject, java.util.concurrent.Callable<JSONObject> work) {
        new Thread(() -> {
            try {
                sendToHandler(jsonObject, work.call(), SUCCESS_CODE);
            } catch (Exception e) {
                Log.e(TAG, name, e);
                sendToHandler(jsonObject, error(name, e), FAIL_CODE);
            }
        }).start();
    }

    protected static JSONObject error(String name, Exception e) {
        return json("errMsg", name + ":fail " + e.getMessage());
    }

    protected static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                o.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /** The answer of a route the host provides: the hook's, else a failure unless the hook answered itself. */
    private JSONObject host(JSONObject jsonObject, JSONObject result) {
        if (result == null && answered != jsonObject) {
            throw new UnsupportedOperationException("not provided by the app");
        }
        return result;
    }

    /** Sends the request's success (SUCCESS_CODE) or fail callback with @var replaced by result, then complete. */
    public void sendToHandler(JSONObject request, JSONObject result, int code) {
        answered = request;
        String value = result == null ? "{}" : result.toString();
        String callback = request.optString(code == SUCCESS_CODE ? "success" : "fail");
        if (!callback.isEmpty()) {
            sendMsg(callback.replace("@var", value));
        }
        String complete = request.optString("complete");
        if (!complete.isEmpty()) {
            sendMsg(complete.replace("@var", value));
        }
    }

    /** Evaluates js in the page, on the main thread. */
    public void sendMsg(final String js) {
        handler.post(() -> {
            if (webView instanceof WebView) {
                ((WebView) webView).evaluateJavascript(js, null);
            } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
                ((com.tencent.smtt.sdk.WebView) webView).evaluateJavascript(js, null);
            }
        });
    }

    private String getUrl() {
        String url = null;
        if (webView instanceof WebView) {
            url = ((WebView) webView).getUrl();
        } else if (webView instanceof com.tencent.smtt.sdk.WebView) {
            url = ((com.tencent.smtt.sdk.WebView) webView).getUrl();
        }
        return url == null ? "" : url;
    }

    // ---- UI

    @JavascriptInterface
    public void showToast(String data) {
        route(JsToAndroidRoute.Route_showToast, data, (j, p) -> {
            cusShowToast(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void hideToast(String data) {
        route(JsToAndroidRoute.Route_hideToast, data, (j, p) -> {
            cusHideToast(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void showLoadding(String data) {
        route(JsToAndroidRoute.Route_showLoadding, data, (j, p) -> {
            cusShowLoading(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void hideLoadding(String data) {
        route(JsToAndroidRoute.Route_hideLoadding, data, (j, p) -> {
            cusHideLoading(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void showModal(String data) {
        route(JsToAndroidRoute.Route_showModal, data, (j, p) -> {
            cusShowModal(data);
            return null;
        });
    }

    @JavascriptInterface
    public void showActionSheet(String data) {
        route(JsToAndroidRoute.Route_showActionSheet, data, (j, p) -> {
            cusShowActionSheet(data);
            return null;
        });
    }

    // ---- navigation bar and page

    @JavascriptInterface
    public void showNavigationBarTitle(String data) {
        route(JsToAndroidRoute.Route_showNavigationBarTitle, data, (j, p) -> {
            cusShowNavigationBarTitle(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void setNavigationBarColor(String data) {
        route(JsToAndroidRoute.Route_setNavigationBarColor, data, (j, p) -> {
            cusSetNavigationBarColor(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void setBackgroundColor(String data) {
        route(JsToAndroidRoute.Route_setBackgroundColor, data, (j, p) -> {
            cusSetBackgroundColor(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void navigateTo(String data) {
        route(JsToAndroidRoute.Route_navigateTo, data, (j, p) -> {
            cusNavigateTo(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void redirectTo(String data) {
        route(JsToAndroidRoute.Route_redirectTo, data, (j, p) -> {
            cusRedirectTo(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void navigateBack(String data) {
        route(JsToAndroidRoute.Route_navigateBack, data, (j, p) -> {
            cusNavigateBack(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void navigateToMiniProgram(String data) {
        route(JsToAndroidRoute.Route_navigateToMiniProgram, data, (j, p) -> {
            cusNavigateToMiniProgram(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void openLink(String data) {
        route(JsToAndroidRoute.Route_openLink, data, (j, p) -> {
            cusOpenLink(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void previewImage(String data) {
        route(JsToAndroidRoute.Route_previewImage, data, (j, p) -> {
            cusPreviewImage(p);
            return new JSONObject();
        });
    }

    // ---- scan

    @JavascriptInterface
    public void scanCode(String data) {
        route(JsToAndroidRoute.Route_scanCode, data, (j, p) -> cusScanCode(j, p));
    }

    // ---- files

    @JavascriptInterface
    public void chooseMedia(String data) {
        route(JsToAndroidRoute.Route_chooseMedia, data, (j, p) -> cusChooseMedia(j, p));
    }

    @JavascriptInterface
    public void selectFile(String data) {
        route(JsToAndroidRoute.Route_selectFile, data, (j, p) -> cusSelectFile(j, p));
    }

    @JavascriptInterface
    public void upload(String data) {
        route(JsToAndroidRoute.Route_upload, data, (j, p) -> cusUpload(j, p));
    }

    @JavascriptInterface
    public void download(String data) {
        route(JsToAndroidRoute.Route_download, data, (j, p) -> cusDownload(j, p.getString("url"), p));
    }

    @JavascriptInterface
    public void saveFile(String data) {
        route(JsToAndroidRoute.Route_saveFile, data, (j, p) -> {
            cusSaveFile(data);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void removeSavedFile(String data) {
        route(JsToAndroidRoute.Route_removeSavedFile, data, (j, p) -> {
            cusRemoveSavedFile(data);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void unzipFile(String data) {
        route(JsToAndroidRoute.Route_unzipFile, data, (j, p) -> {
            cusUnzipFile(data);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void zipFiles(String data) {
        route(JsToAndroidRoute.Route_zipFiles, data, (j, p) -> {
            cusZipFiles(data);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void loadFontFace(String data) {
        route(JsToAndroidRoute.Route_loadFontFace, data, (j, p) -> cusLoadFontFace(j, p));
    }

    // ---- data

    @JavascriptInterface
    public void setStorage(String data) {
        route(JsToAndroidRoute.Route_setStorage, data, (j, p) -> {
            cusSetStorage(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void getStorage(String data) {
        route(JsToAndroidRoute.Route_getStorage, data, (j, p) -> cusGetStorage(j, p));
    }

    @JavascriptInterface
    public void removeStorage(String data) {
        route(JsToAndroidRoute.Route_removeStorage, data, (j, p) -> {
            cusRemoveStorage(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void clearStorage(String data) {
        route(JsToAndroidRoute.Route_clearStorage, data, (j, p) -> {
            cusClearStorage();
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void clearCache(String data) {
        route(JsToAndroidRoute.Route_clearCache, data, (j, p) -> {
            cusClearCache();
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void md5(String data) {
        route(JsToAndroidRoute.Route_md5, data, (j, p) -> cusMd5(j, p));
    }

    @JavascriptInterface
    public void encryptAes(String data) {
        route(JsToAndroidRoute.Route_encryptAes, data, (j, p) -> cusEncryptAes(j, p));
    }

    @JavascriptInterface
    public void decryptAes(String data) {
        route(JsToAndroidRoute.Route_decryptAes, data, (j, p) -> cusDecryptAes(j, p));
    }

    @JavascriptInterface
    public void encryptSm(String data) {
        route(JsToAndroidRoute.Route_encryptSm, data, (j, p) -> cusEncryptSm(j, p));
    }

    @JavascriptInterface
    public void decryptSm(String data) {
        route(JsToAndroidRoute.Route_decryptSm, data, (j, p) -> cusDecryptSm(j, p));
    }

    @JavascriptInterface
    public void encryptSm3(String data) {
        route(JsToAndroidRoute.Route_encryptSm3, data, (j, p) -> cusEncryptSm3(j, p));
    }

    @JavascriptInterface
    public void encryptSm4(String data) {
        route(JsToAndroidRoute.Route_encryptSm4, data, (j, p) -> cusEncryptSm4(j, p));
    }

    @JavascriptInterface
    public void decryptSm4(String data) {
        route(JsToAndroidRoute.Route_decryptSm4, data, (j, p) -> cusDecryptSm4(j, p));
    }

    // ---- device and app

    @JavascriptInterface
    public void getDeviceInfo(String data) {
        route(JsToAndroidRoute.Route_getDeviceInfo, data, (j, p) -> cusGetDeviceInfo(j, p));
    }

    @JavascriptInterface
    public void getAppBaseInfo(String data) {
        route(JsToAndroidRoute.Route_getAppBaseInfo, data, (j, p) -> cusGetAppBaseInfo(j, p));
    }

    @JavascriptInterface
    public void getWindowInfo(String data) {
        route(JsToAndroidRoute.Route_getWindowInfo, data, (j, p) -> cusGetWindowInfo(j, p));
    }

    @JavascriptInterface
    public void getNetworkType(String data) {
        route(JsToAndroidRoute.Route_getNetworkType, data, (j, p) -> cusGetNetworkType(j, p));
    }

    @JavascriptInterface
    public void vibrateShort(String data) {
        route(JsToAndroidRoute.Route_vibrateShort, data, (j, p) -> {
            cusVibrateShort(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void vibrateLong(String data) {
        route(JsToAndroidRoute.Route_vibrateLong, data, (j, p) -> {
            cusVibrateLong();
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void openDebugMode(String data) {
        route(JsToAndroidRoute.Route_openDebugMode, data, (j, p) -> {
            cusOpenDebugMode();
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void closeDebugMode(String data) {
        route(JsToAndroidRoute.Route_closeDebugMode, data, (j, p) -> {
            cusCloseDebugMode();
            return new JSONObject();
        });
    }

    // ---- events between pages (routes "eventChannel.on" ...: a method name cannot hold the dot)

    @JavascriptInterface
    public void eventOn(String data) {
        route(JsToAndroidRoute.Route_eventChannel_on, data, (j, p) -> {
            cusEventOn(data);
            return null;
        });
    }

    @JavascriptInterface
    public void eventOnce(String data) {
        route(JsToAndroidRoute.Route_eventChannel_once, data, (j, p) -> {
            cusEventOnce(data);
            return null;
        });
    }

    @JavascriptInterface
    public void eventEmit(String data) {
        route(JsToAndroidRoute.Route_eventChannel_emit, data, (j, p) -> {
            cusEventEmit(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void eventOff(String data) {
        route(JsToAndroidRoute.Route_eventChannel_off, data, (j, p) -> {
            cusEventOff(p);
            return new JSONObject();
        });
    }

    // ---- routes the app provides

    @JavascriptInterface
    public void login(String data) {
        route(JsToAndroidRoute.Route_login, data, (j, p) -> host(j, cusLogin(j, p)));
    }

    @JavascriptInterface
    public void checkSession(String data) {
        route(JsToAndroidRoute.Route_checkSession, data, (j, p) -> host(j, cusCheckSession(j, p)));
    }

    @JavascriptInterface
    public void getUserInfo(String data) {
        route(JsToAndroidRoute.Route_getUserInfo, data, (j, p) -> host(j, cusGetUserInfo(j, p)));
    }

    @JavascriptInterface
    public void getLocation(String data) {
        route(JsToAndroidRoute.Route_getLocation, data, (j, p) -> host(j, cusGetLocation(j, p)));
    }

    @JavascriptInterface
    public void authorize(String data) {
        route(JsToAndroidRoute.Route_authorize, data, (j, p) -> host(j, cusAuthorize(j, p)));
    }

    @JavascriptInterface
    public void toShare(String data) {
        route(JsToAndroidRoute.Route_toShare, data, (j, p) -> host(j, cusToShare(j, p)));
    }

    // ---- voice: the app's bridge (WJSInterface) plays through RadioService

    @JavascriptInterface
    public void playVoice(String data) {
        route(JsToAndroidRoute.Route_playVoice, data, (j, p) -> {
            cusPlayVoice(data);
            return null;
        });
    }

    @JavascriptInterface
    public void pauseVoice(String data) {
        route(JsToAndroidRoute.Route_pauseVoice, data, (j, p) -> {
            cusPauseVoice(data);
            return null;
        });
    }

    @JavascriptInterface
    public void stopVoice(String data) {
        route(JsToAndroidRoute.Route_stopVoice, data, (j, p) -> {
            cusStopVoice(data);
            return null;
        });
    }

    @JavascriptInterface
    public void seekVoice(String data) {
        route(JsToAndroidRoute.Route_seekVoice, data, (j, p) -> {
            cusSeekVoice(data);
            return null;
        });
    }

    @JavascriptInterface
    public void watchVoice(String data) {
        route(JsToAndroidRoute.Route_watchVoice, data, (j, p) -> {
            cusWatchVoice(data);
            return null;
        });
    }

    // ---- hooks: jsonObject is the request, params its "params"; data (JSONObject) the params, (String) the request

    protected abstract JSONObject cusEncryptAes(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusEncryptSm(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusEncryptSm4(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusAuthorize(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusDecryptAes(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusDecryptSm(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusDecryptSm4(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusEncryptSm3(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusDownload(JSONObject jsonObject, String url, JSONObject params);

    protected abstract JSONObject cusUpload(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusToShare(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusChooseMedia(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusCheckSession(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusLogin(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusGetUserInfo(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusGetLocation(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusGetDeviceInfo(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusGetAppBaseInfo(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusGetWindowInfo(JSONObject jsonObject, JSONObject params);

    protected abstract JSONObject cusGetNetworkType(JSONObject jsonObject, JSONObject params);

    protected abstract void cusSetStorage(JSONObject data);

    protected abstract void cusClearStorage();

    protected abstract JSONObject cusGetStorage(JSONObject jsonObject, JSONObject params);

    protected abstract void cusRemoveStorage(JSONObject data);

    protected abstract JSONObject cusMd5(JSONObject jsonObject, JSONObject params);

    protected abstract void cusClearCache();

    protected abstract void cusShowLoading(JSONObject data);

    protected abstract void cusHideLoading(JSONObject data);

    protected abstract void cusShowToast(JSONObject data);

    protected abstract void cusHideToast(JSONObject data);

    protected abstract void cusShowModal(String data);

    protected abstract JSONObject cusScanCode(JSONObject jsonObject, JSONObject params);

    protected abstract void cusSetNavigationBarColor(JSONObject data);

    protected abstract void cusSetBackgroundColor(JSONObject data);

    protected abstract void cusNavigateTo(JSONObject data);

    protected abstract void cusRedirectTo(JSONObject data);

    protected abstract void cusNavigateBack(JSONObject data);

    protected abstract void cusNavigateToMiniProgram(JSONObject data);

    protected abstract void cusOpenLink(JSONObject data);

    protected abstract void cusPreviewImage(JSONObject data);

    protected abstract void cusShowNavigationBarTitle(JSONObject data);

    protected abstract void cusVibrateShort(JSONObject data);

    protected abstract void cusVibrateLong();

    protected abstract void cusEventOn(String data);

    protected abstract void cusEventOnce(String data);

    protected abstract void cusEventEmit(JSONObject data);

    protected abstract void cusEventOff(JSONObject data);

    protected abstract void cusOpenDebugMode();

    protected abstract void cusCloseDebugMode();

    protected abstract void cusPlayVoice(String data);

    protected abstract void cusPauseVoice(String data);

    protected abstract void cusStopVoice(String data);

    protected abstract void cusSeekVoice(String data);

    protected abstract void cusWatchVoice(String data);

    protected abstract JSONObject cusLoadFontFace(JSONObject jsonObject, JSONObject params);

    protected abstract void cusShowActionSheet(String data);

    protected abstract void cusSaveFile(String data);

    protected abstract void cusRemoveSavedFile(String data);

    protected abstract JSONObject cusSelectFile(JSONObject jsonObject, JSONObject params);

    protected abstract void cusUnzipFile(String data);

    protected abstract void cusZipFiles(String data);
}
