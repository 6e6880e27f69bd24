/*
 * Serves a web page's calls into the app: each exposed method hands its route name, the raw JSON
 * request and a Work to route, which moves to the main thread, parses, checks JsAndroid's
 * privileges for the page's current URL, runs the work and sends a non-null result. A null result
 * means a dialog, picker, scan, async thread, event emit or host hook answers later through
 * sendToHandler, which evaluates success or fail and then complete through sendMsg. Shared state
 * includes the answered field, the static LISTENERS, the static listeners of DialogResultConfig,
 * ScanResultConfig and FilePickerConfig, and the "xtjs_storage" preferences.
 */
package com.belbevik.xtjs_android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belbevik.xtjs_android.dialog.DialogResultConfig;
import com.belbevik.xtjs_android.dialog.JsDialogUtils;
import com.belbevik.xtjs_android.media.GlideEngine;
import com.belbevik.xtjs_android.picker.FilePickerConfig;
import com.belbevik.xtjs_android.power.JsAndroid;
import com.belbevik.xtjs_android.qrcode.ScanCodeAty;
import com.belbevik.xtjs_android.qrcode.ScanResultConfig;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.util.encoders.Hex;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.function.BiFunction;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The bridge a page calls: one @JavascriptInterface method per route of JsToAndroidRoute, taking
 * {"params":{...},"success":"cb(@var)","fail":"err(@var)","complete":"done(@var)"}. A route runs on the
 * main thread, only when JsAndroid grants it to the host of the page now in the web view, and answers by
 * evaluating the success or fail callback with @var replaced by the result JSON.
 * A cus* hook returning JSON takes over the route's answer; a void hook adds to the route's work.
 */
public abstract class XTJsInterface {
    /**
     * Tag for the log lines written when a request cannot be parsed or a route fails.
     */
    private static final String TAG = "XTJsInterface";
    /**
     * sendToHandler picks the "success" callback only for SUCCESS_CODE; any other code, FAIL_CODE
     * included, picks "fail".
     */
    public static final int SUCCESS_CODE = 1;
    public static final int FAIL_CODE = 0;

    /** android.webkit.WebView or X5's com.tencent.smtt.sdk.WebView. */
    protected Object webView;
    /**
     * Several routes cast this to Activity (title, status bar colour, media picker); with another
     * context they answer with a ClassCastException failure.
     */
    protected Context mContext;
    /**
     * Bound to the main looper, so route work, dialog answers and callback evaluation all run on
     * the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static, so every bridge shares one client and its connection pool for upload and download.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /** The request last answered through sendToHandler. */
    private JSONObject answered;

    /**
     * Neither argument is checked here; a webView of another type makes sendMsg evaluate nothing.
     */
    public XTJsInterface(Object webView, Context context) {
        this.webView = webView;
        this.mContext = context;
    }

    /** A route's work: returns the success answer, or null when it answers later itself. */
    protected interface Work {
        /**
         * Throwing is allowed: route turns the exception into the fail answer.
         */
        JSONObject run(JSONObject jsonObject, JSONObject params) throws Exception;
    }

    /**
     * Runs a route on the main thread: a request that is no JSON is dropped (it names no callback); the privileges
     * are set for the URL of the page now in the web view (JsAndroid.setPrivate); a route that page's host has no
     * privilege for, or whose work throws, answers with {"errMsg":"route:fail ..."}.
     */
    protected void route(String name, String data, Work work) {
        // Posting lets the JavaScript call return at once, since @JavascriptInterface methods are
        // called on a WebView background thread, and keeps all later steps on one thread.
        handler.post(() -> {
            JSONObject jsonObject;
            try {
                // A null or malformed string throws here; the request is logged and dropped
                // without any callback, since only a parsed request names one.
                jsonObject = new JSONObject(data);
            } catch (JSONException | NullPointerException e) {
                Log.e(TAG, name + ": not a request: " + data);
                return;
            }
            try {
                // Privileges are recomputed on each call from the page shown now, so loading
                // another host changes what the next call may do; no URL is passed as an empty
                // string.
                JsAndroid.setPrivate(getUrl());
                // A route not granted to the page's host, e.g. "download", answers
                // {"errMsg":"download:fail no privilege"} through the fail callback.
                if (!JsAndroid.powerMap.containsKey(name)) {
                    throw new SecurityException("no privilege");
                }
                // A missing "params" becomes an empty object, so a route needing a key fails with
                // getString's JSONException rather than a NullPointerException.
                JSONObject params = jsonObject.optJSONObject("params");
                JSONObject result = work.run(jsonObject, params == null ? new JSONObject() : params);
                // Null means the answer comes later (dialog, picker, thread, event, hook) or, for
                // the voice routes, not at all.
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
    protected void async(String name, JSONObject jsonObject, Callable<JSONObject> work) {
        // One new thread per call, so several uploads or downloads run side by side; the answer is
        // sent from that thread and sendMsg posts the evaluation back to the main thread.
        new Thread(() -> {
            try {
                // A null result from the work still answers success, with "{}" as the value.
                sendToHandler(jsonObject, work.call(), SUCCESS_CODE);
            } catch (Exception e) {
                Log.e(TAG, name, e);
                sendToHandler(jsonObject, error(name, e), FAIL_CODE);
            }
        }).start();
    }

    /**
     * Name "download" and IOException("HTTP 404") give {"errMsg":"download:fail HTTP 404"}; a null
     * exception message shows as "null".
     */
    protected static JSONObject error(String name, Exception e) {
        return json("errMsg", name + ":fail " + e.getMessage());
    }

    /**
     * Takes alternating keys and values: json("a", 1, "b", "x") gives {"a":1,"b":"x"}. An odd
     * count runs past the array end, and a non-String key throws ClassCastException.
     */
    protected static JSONObject json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                // Android's JSONObject.put removes the key for a null value, so a null simply
                // leaves the key out, as with showModal's "content" on cancel.
                o.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // put throws JSONException for NaN or infinite numbers; it is rethrown unchecked so
            // the route lambdas need no handler for it.
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    /**
     * The answer of a route the host provides: the hook's, which gets the failure answer as its default value; that
     * failure when the hook gives none and has not answered itself.
     */
    private JSONObject host(String name, JSONObject jsonObject, BiFunction<JSONObject, JSONObject, JSONObject> hook) {
        // The default failure is built first and handed to the hook in the place of params, so a
        // hook can return it or build its own answer.
        JSONObject defaultValue = json("errMsg", name + ":fail not provided by the app");
        JSONObject result = hook.apply(jsonObject, defaultValue);
        // Identity check: if the hook already called sendToHandler with this very request,
        // answered points to it and no second, failing answer is sent. A non-null result goes back
        // to route, which sends it as success.
        if (result == null && answered != jsonObject) {
            sendToHandler(jsonObject, defaultValue, FAIL_CODE);
        }
        return result;
    }

    /** Sends the request's success (SUCCESS_CODE) or fail callback with @var replaced by result, then complete. */
    public void sendToHandler(JSONObject request, JSONObject result, int code) {
        // Recorded before the callbacks so host can tell that a hook answered; it holds only the
        // latest request.
        answered = request;
        // A null result is sent as an empty object.
        String value = result == null ? "{}" : result.toString();
        // optString gives "" for an absent key, and then no success or fail call is made.
        String callback = request.optString(code == SUCCESS_CODE ? "success" : "fail");
        if (!callback.isEmpty()) {
            // Every "@var" is replaced by the raw JSON text, so "cb(@var)" with {"a":1} runs
            // cb({"a":1}) and the page gets an object, not a string.
            sendMsg(callback.replace("@var", value));
        }
        // complete follows success or fail with the same value whenever the request names it.
        String complete = request.optString("complete");
        if (!complete.isEmpty()) {
            sendMsg(complete.replace("@var", value));
        }
    }

    /** Evaluates js in the page, on the main thread. */
    public void sendMsg(final String js) {
        // evaluateJavascript must run on the UI thread, and async threads call this too, hence the
        // post.
        handler.post(() -> {
            // For any other type nothing is evaluated and no error is raised.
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
        // Gives an empty string when no page is loaded or the type is unknown, so setPrivate is
        // never passed null.
        return url == null ? "" : url;
    }

    // ---- UI

    @JavascriptInterface
    public void showToast(String data) {
        // The params go to both the dialog and the hook; the page gets {} as soon as both calls
        // return.
        route(JsToAndroidRoute.Route_showToast, data, (j, p) -> {
            JsDialogUtils.showToastDialog(mContext, p);
            cusShowToast(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void hideToast(String data) {
        route(JsToAndroidRoute.Route_hideToast, data, (j, p) -> {
            JsDialogUtils.hideToastDialog();
            cusHideToast(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void showLoadding(String data) {
        route(JsToAndroidRoute.Route_showLoadding, data, (j, p) -> {
            // A missing title is passed as "".
            JsDialogUtils.showProgressDialog(mContext, p.optString("title"));
            cusShowLoading(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void hideLoadding(String data) {
        route(JsToAndroidRoute.Route_hideLoadding, data, (j, p) -> {
            JsDialogUtils.hideProgressDialog();
            cusHideLoading(p);
            return new JSONObject();
        });
    }

    /** Answers {"confirm":true|false,"cancel":false|true} when a button is tapped, with "content" (the entered text) on confirm when editable. */
    @JavascriptInterface
    public void showModal(String data) {
        // The listener is a static field of DialogResultConfig, so the latest showModal's listener
        // is the one called. With editable and confirm, text "hi" gives
        // {"confirm":true,"cancel":false,"content":"hi"}; cancel gives
        // {"confirm":false,"cancel":true}, since json drops the null content.
        route(JsToAndroidRoute.Route_showModal, data, (j, p) -> {
            DialogResultConfig.modleResultListener = (confirm, text) ->
                    sendToHandler(j, json("confirm", confirm, "cancel", !confirm, "content", confirm && p.optBoolean("editable") ? text : null), SUCCESS_CODE);
            // The dialog and the hook get the whole request string, not the parsed params.
            JsDialogUtils.showModal(mContext, data);
            cusShowModal(data);
            // Null: the listener sends the answer when a button is tapped.
            return null;
        });
    }

    /** Answers {"tapIndex":i,"tapItem":item}, or a failure when cancelled. */
    @JavascriptInterface
    public void showActionSheet(String data) {
        route(JsToAndroidRoute.Route_showActionSheet, data, (j, p) -> {
            // itemList is required; without it the route fails before any dialog opens.
            JSONArray items = p.getJSONArray("itemList");
            DialogResultConfig.actionSheetResultListener = (tapped, position) -> {
                if (tapped) {
                    // A position outside itemList gives a null item, which json leaves out, e.g.
                    // {"tapIndex":5} alone.
                    sendToHandler(j, json("tapIndex", position, "tapItem", items.opt(position)), SUCCESS_CODE);
                } else {
                    sendToHandler(j, json("errMsg", "showActionSheet:fail cancel"), FAIL_CODE);
                }
            };
            JsDialogUtils.showListDialog(mContext, data);
            cusShowActionSheet(data);
            return null;
        });
    }

    // ---- navigation bar and page

    @JavascriptInterface
    public void showNavigationBarTitle(String data) {
        // mContext must be an Activity; otherwise the cast fails and the page gets the fail
        // answer.
        route(JsToAndroidRoute.Route_showNavigationBarTitle, data, (j, p) -> {
            ((Activity) mContext).setTitle(p.getString("title"));
            cusShowNavigationBarTitle(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void setNavigationBarColor(String data) {
        // backgroundColor goes through Color.parseColor, so "#RRGGBB", "#AARRGGBB" and colour
        // names work and anything else fails the route; the colour is applied to the status bar.
        route(JsToAndroidRoute.Route_setNavigationBarColor, data, (j, p) -> {
            ((Activity) mContext).getWindow().setStatusBarColor(Color.parseColor(p.getString("backgroundColor")));
            cusSetNavigationBarColor(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void setBackgroundColor(String data) {
        // The web view is cast to View to take the colour; params.backgroundColor is parsed as for
        // the status bar.
        route(JsToAndroidRoute.Route_setBackgroundColor, data, (j, p) -> {
            ((View) webView).setBackgroundColor(Color.parseColor(p.getString("backgroundColor")));
            cusSetBackgroundColor(p);
            return new JSONObject();
        });
    }

    /** A new page is the app's to open (cusNavigateTo gets the params). */
    @JavascriptInterface
    public void navigateTo(String data) {
        route(JsToAndroidRoute.Route_navigateTo, data, (j, p) -> {
            // Only the hook runs, so the page is told success even when the hook opens nothing.
            cusNavigateTo(p);
            return new JSONObject();
        });
    }

    /** Loads params.url in place of the page. */
    @JavascriptInterface
    public void redirectTo(String data) {
        route(JsToAndroidRoute.Route_redirectTo, data, (j, p) -> {
            String url = p.getString("url");
            // Anything not an android.webkit.WebView is cast to X5's class; another type fails the
            // route with a ClassCastException.
            if (webView instanceof WebView) {
                ((WebView) webView).loadUrl(url);
            } else {
                ((com.tencent.smtt.sdk.WebView) webView).loadUrl(url);
            }
            cusRedirectTo(p);
            return new JSONObject();
        });
    }

    /** Back in the web view's history, else closes the screen. */
    @JavascriptInterface
    public void navigateBack(String data) {
        route(JsToAndroidRoute.Route_navigateBack, data, (j, p) -> {
            // Order: system web view history, then X5 history, then finishing the activity; when
            // none applies nothing happens, yet the page still gets {}.
            if (webView instanceof WebView && ((WebView) webView).canGoBack()) {
                ((WebView) webView).goBack();
            } else if (webView instanceof com.tencent.smtt.sdk.WebView && ((com.tencent.smtt.sdk.WebView) webView).canGoBack()) {
                ((com.tencent.smtt.sdk.WebView) webView).goBack();
            } else if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            cusNavigateBack(p);
            return new JSONObject();
        });
    }

    /** Opens the mini program params.userName (path) through WeChat, registered with the app's params.appId. */
    @JavascriptInterface
    public void navigateToMiniProgram(String data) {
        route(JsToAndroidRoute.Route_navigateToMiniProgram, data, (j, p) -> {
            // appId is required and a missing userName also fails before WeChat is asked, while
            // path defaults to "".
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, p.getString("appId"));
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = p.getString("userName");
            req.path = p.optString("path");
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            // WeChat missing, or sendReq returning false, fails with "navigateToMiniProgram:fail
            // WeChat unavailable", and the hook is then skipped.
            if (!api.isWXAppInstalled() || !api.sendReq(req)) {
                throw new IllegalStateException("WeChat unavailable");
            }
            cusNavigateToMiniProgram(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void openLink(String data) {
        route(JsToAndroidRoute.Route_openLink, data, (j, p) -> {
            // url is required; a missing one fails before any browser is asked.
            JsDialogUtils.openBrowser(mContext, p.getString("url"));
            cusOpenLink(p);
            return new JSONObject();
        });
    }

    /** Shows params.current (else the first of params.urls) in the system's image viewer. */
    @JavascriptInterface
    public void previewImage(String data) {
        route(JsToAndroidRoute.Route_previewImage, data, (j, p) -> {
            // current wins over urls: {"current":"b","urls":["a","b"]} shows b; without current an
            // empty urls array fails with a JSONException. No app able to view images makes
            // startActivity throw, which also fails the route.
            String url = p.has("current") ? p.getString("current") : p.getJSONArray("urls").getString(0);
            mContext.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*"));
            cusPreviewImage(p);
            return new JSONObject();
        });
    }

    // ---- scan

    /** Opens ScanCodeAty with the params; answers {"result":code,"path":photo} or a failure when it closes without one. */
    @JavascriptInterface
    public void scanCode(String data) {
        route(JsToAndroidRoute.Route_scanCode, data, (j, p) -> {
            // A non-null hook answer replaces the whole scan, and ScanCodeAty is then not opened.
            JSONObject result = cusScanCode(j, p);
            if (result != null) {
                return result;
            }
            // Another static listener, in ScanResultConfig: only the latest scanCode request can
            // be answered.
            ScanResultConfig.scanResultListener = (code, path, status, isUrl) -> {
                // Cleared on the first result, so a later result from the scan screen cannot
                // answer this request again.
                ScanResultConfig.scanResultListener = null;
                if (status) {
                    sendToHandler(j, json("result", code, "path", path), SUCCESS_CODE);
                } else {
                    sendToHandler(j, json("errMsg", "scanCode:fail cancel"), FAIL_CODE);
                }
            };
            // The params travel as JSON text in the "params" extra.
            mContext.startActivity(new Intent(mContext, ScanCodeAty.class).putExtra("params", p.toString()));
            return null;
        });
    }

    // ---- files

    /** One image (or video, params.mediaType ["video"]) from the picker: {"tempFiles":[{"tempFilePath":path}]}. */
    @JavascriptInterface
    public void chooseMedia(String data) {
        route(JsToAndroidRoute.Route_chooseMedia, data, (j, p) -> {
            // A non-null hook answer replaces the picker.
            JSONObject result = cusChooseMedia(j, p);
            if (result != null) {
                return result;
            }
            JSONArray types = p.optJSONArray("mediaType");
            // Only the first entry of mediaType counts: ["video","image"] opens videos only, and a
            // missing or other first entry opens images.
            int mode = types != null && "video".equals(types.optString(0)) ? SelectMimeType.ofVideo() : SelectMimeType.ofImage();
            // The picker needs an Activity context; the answer comes from its callbacks below.
            PictureSelector.create((Activity) mContext).openGallery(mode).setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> list) {
                            JSONArray files = new JSONArray();
                            // One entry per selected item with its available path; an empty
                            // selection gives {"tempFiles":[]}.
                            for (LocalMedia media : list) {
                                files.put(json("tempFilePath", media.getAvailablePath()));
                            }
                            sendToHandler(j, json("tempFiles", files), SUCCESS_CODE);
                        }

                        @Override
                        public void onCancel() {
                            sendToHandler(j, json("errMsg", "chooseMedia:fail cancel"), FAIL_CODE);
                        }
                    });
            return null;
        });
    }

    /** Files of the MIME types params.type (default any) through FileSelectAty: {"tempFiles":[path,...]}. */
    @JavascriptInterface
    public void selectFile(String data) {
        route(JsToAndroidRoute.Route_selectFile, data, (j, p) -> {
            JSONObject result = cusSelectFile(j, p);
            if (result != null) {
                return result;
            }
            JSONArray types = p.optJSONArray("type");
            String[] fileTypes = new String[types == null ? 1 : types.length()];
            for (int i = 0; i < fileTypes.length; i++) {
                fileTypes[i] = types == null ? "*/*" : types.getString(i);
            }
            // A static listener again: a later selectFile replaces it, and only a returned path
            // list answers, as success.
            FilePickerConfig.mFilePickerResultListener = paths -> sendToHandler(j, json("tempFiles", new JSONArray(paths)), SUCCESS_CODE);
            mContext.startActivity(new Intent(mContext, FileSelectAty.class).putExtra("fileType", fileTypes));
            return null;
        });
    }

    /** POSTs params.filePath as the multipart part params.name (default "file") with params.formData to params.url. */
    @JavascriptInterface
    public void upload(String data) {
        route(JsToAndroidRoute.Route_upload, data, (j, p) -> {
            // A non-null hook answer replaces the upload.
            JSONObject result = cusUpload(j, p);
            if (result != null) {
                return result;
            }
            // Network and file reads run on a worker thread; route gets null and async sends the
            // answer.
            async(JsToAndroidRoute.Route_upload, j, () -> {
                File file = new File(p.getString("filePath"));
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart(p.optString("name", "file"), file.getName(), RequestBody.create(file, null));
                JSONObject form = p.optJSONObject("formData");
                // Each formData entry becomes a text part; a missing formData skips the loop.
                for (Iterator<String> keys = form == null ? null : form.keys(); keys != null && keys.hasNext(); ) {
                    String key = keys.next();
                    body.addFormDataPart(key, form.getString(key));
                }
                // try-with-resources closes the response even when reading the body fails.
                try (Response response = HTTP.newCall(new Request.Builder().url(p.getString("url")).post(body.build()).build()).execute()) {
                    // Any HTTP status counts as success here: a 500 reply answers
                    // {"statusCode":500,"data":body text}.
                    return json("statusCode", response.code(), "data", response.body().string());
                }
            });
            return null;
        });
    }

    /** GETs params.url into params.filePath (default the cache): {"statusCode":code,"tempFilePath":path}. */
    @JavascriptInterface
    public void download(String data) {
        route(JsToAndroidRoute.Route_download, data, (j, p) -> {
            String url = p.getString("url");
            // The URL is read before the hook, so a missing url fails even when the hook would
            // answer; the hook gets it as its own argument.
            JSONObject result = cusDownload(j, url, p);
            if (result != null) {
                return result;
            }
            // The last path segment names the default file: ".../a/b.pdf?x=1" gives "b.pdf"; a URL
            // without a path gives null and the name "download".
            String name = Uri.parse(url).getLastPathSegment();
            // params.filePath, when given, replaces the whole default cache path.
            File file = new File(p.optString("filePath", new File(mContext.getCacheDir(), name == null ? "download" : name).getPath()));
            async(JsToAndroidRoute.Route_download, j, () -> {
                try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                    // A non-2xx status or a failed write fails with "HTTP " and the code, so a
                    // write failure after a 200 reads "download:fail HTTP 200".
                    if (!response.isSuccessful() || !FileIOUtils.writeFileFromIS(file, response.body().byteStream())) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // tempFilePath is absolute even when params.filePath was relative.
                    return json("statusCode", response.code(), "tempFilePath", file.getAbsolutePath());
                }
            });
            return null;
        });
    }

    /** Copies params.tempFilePath into the app's files: {"savedFilePath":path}. */
    @JavascriptInterface
    public void saveFile(String data) {
        route(JsToAndroidRoute.Route_saveFile, data, (j, p) -> {
            File from = new File(p.getString("tempFilePath"));
            // Saved under the app's files/saved folder with the source's name: "/x/cache/b.pdf"
            // becomes "<files dir>/saved/b.pdf", so two sources with one name go to the same path.
            File to = new File(new File(mContext.getFilesDir(), "saved"), from.getName());
            if (!FileUtils.copy(from, to)) {
                throw new IOException("cannot copy " + from);
            }
            // The hook runs only after a successful copy and gets the raw request string.
            cusSaveFile(data);
            return json("savedFilePath", to.getAbsolutePath());
        });
    }

    @JavascriptInterface
    public void removeSavedFile(String data) {
        route(JsToAndroidRoute.Route_removeSavedFile, data, (j, p) -> {
            File file = new File(p.getString("filePath"));
            // A missing path, a directory or a failed delete all fail the route.
            if (!file.isFile() || !file.delete()) {
                throw new IOException("cannot remove " + file);
            }
            cusRemoveSavedFile(data);
            return new JSONObject();
        });
    }

    /** Unpacks params.zipFilePath into params.targetPath: {"files":[path,...]}. */
    @JavascriptInterface
    public void unzipFile(String data) {
        route(JsToAndroidRoute.Route_unzipFile, data, (j, p) -> {
            JSONArray files = new JSONArray();
            // Each unpacked entry's absolute path is listed in the answer.
            for (File file : ZipUtils.unzipFile(p.getString("zipFilePath"), p.getString("targetPath"))) {
                files.put(file.getAbsolutePath());
            }
            cusUnzipFile(data);
            return json("files", files);
        });
    }

    /** Packs the paths params.files into params.zipFilePath. */
    @JavascriptInterface
    public void zipFiles(String data) {
        route(JsToAndroidRoute.Route_zipFiles, data, (j, p) -> {
            // Each entry of files is read as a path string; a missing array fails before any
            // zipping.
            JSONArray files = p.getJSONArray("files");
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < files.length(); i++) {
                paths.add(files.getString(i));
            }
            // A false from ZipUtils fails with "zipFiles:fail cannot zip".
            if (!ZipUtils.zipFiles(paths, p.getString("zipFilePath"))) {
                throw new IOException("cannot zip");
            }
            cusZipFiles(data);
            return json("zipFilePath", p.getString("zipFilePath"));
        });
    }

    /** Loads the font file params.source (a path, or url("path")) as params.family. */
    @JavascriptInterface
    public void loadFontFace(String data) {
        route(JsToAndroidRoute.Route_loadFontFace, data, (j, p) -> {
            JSONObject result = cusLoadFontFace(j, p);
            if (result != null) {
                return result;
            }
            // Strips a url( ) wrapper with optional quotes: url("/data/f.ttf") and
            // url('/data/f.ttf') both give /data/f.ttf, and a bare path is left as it is.
            File file = new File(p.getString("source").replaceAll("^url\\([\"']?|[\"']?\\)$", ""));
            // Only a regular file is accepted; a directory or missing path fails with the path as
            // message.
            if (!file.isFile()) {
                throw new FileNotFoundException(file.getPath());
            }
            Typeface.createFromFile(file);
            return json("family", p.getString("family"));
        });
    }

    // ---- data

    private SharedPreferences storage() {
        // One preferences file for all bridges and pages, so keys set by one page are seen by
        // every other.
        return mContext.getSharedPreferences("xtjs_storage", Context.MODE_PRIVATE);
    }

    /** Keeps params.data (any JSON value) under params.key. */
    @JavascriptInterface
    public void setStorage(String data) {
        route(JsToAndroidRoute.Route_setStorage, data, (j, p) -> {
            // The value is stored as {"data":value} text, so numbers, objects and arrays come back
            // with their type: data 3 under "a" is kept as {"data":3}. A missing data key makes
            // p.get throw and fails the route; apply writes to disk in the background.
            storage().edit().putString(p.getString("key"), json("data", p.get("data")).toString()).apply();
            cusSetStorage(p);
            return new JSONObject();
        });
    }

    /** {"data":value} of params.key, or a failure when nothing is kept under it. */
    @JavascriptInterface
    public void getStorage(String data) {
        route(JsToAndroidRoute.Route_getStorage, data, (j, p) -> {
            // A non-null hook answer replaces the lookup.
            JSONObject result = cusGetStorage(j, p);
            if (result != null) {
                return result;
            }
            // Null stands for an unset key, which fails as "getStorage:fail data not found".
            String value = storage().getString(p.getString("key"), null);
            if (value == null) {
                throw new NoSuchElementException("data not found");
            }
            // The stored text is already {"data":...}, so it is parsed and answered as is.
            return new JSONObject(value);
        });
    }

    @JavascriptInterface
    public void removeStorage(String data) {
        route(JsToAndroidRoute.Route_removeStorage, data, (j, p) -> {
            // Removing a key that is not set still answers {}.
            storage().edit().remove(p.getString("key")).apply();
            cusRemoveStorage(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void clearStorage(String data) {
        route(JsToAndroidRoute.Route_clearStorage, data, (j, p) -> {
            // Clears every key written by any page, not only this page's.
            storage().edit().clear().apply();
            cusClearStorage();
            return new JSONObject();
        });
    }

    /** Empties the web view's cache and the app's cache directory. */
    @JavascriptInterface
    public void clearCache(String data) {
        route(JsToAndroidRoute.Route_clearCache, data, (j, p) -> {
            // As in redirectTo, anything not a system web view is cast to X5's class.
            if (webView instanceof WebView) {
                ((WebView) webView).clearCache(true);
            } else {
                ((com.tencent.smtt.sdk.WebView) webView).clearCache(true);
            }
            // Empties the cache directory, where download puts files by default, so earlier
            // tempFilePath values can stop pointing at files.
            FileUtils.deleteAllInDir(mContext.getCacheDir());
            cusClearCache();
            return new JSONObject();
        });
    }

    /** {"data":hex MD5 of params.data}. */
    @JavascriptInterface
    public void md5(String data) {
        route(JsToAndroidRoute.Route_md5, data, (j, p) -> {
            JSONObject result = cusMd5(j, p);
            // MD5 of the UTF-8 bytes of params.data, as 32 lowercase hex characters.
            return result != null ? result : json("data", Hex.toHexString(MessageDigest.getInstance("MD5").digest(utf8(p))));
        });
    }

    /** AES of params.data with params.key (16/24/32 chars), CBC with params.iv if given else ECB: {"data":base64}. */
    @JavascriptInterface
    public void encryptAes(String data) {
        route(JsToAndroidRoute.Route_encryptAes, data, (j, p) -> {
            JSONObject result = cusEncryptAes(j, p);
            // Base64 without line breaks, one line whatever the length.
            return result != null ? result : json("data", Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, p, utf8(p)), Base64.NO_WRAP));
        });
    }

    @JavascriptInterface
    public void decryptAes(String data) {
        route(JsToAndroidRoute.Route_decryptAes, data, (j, p) -> {
            JSONObject result = cusDecryptAes(j, p);
            // data must be that base64 text; a wrong key, iv or padding throws and fails the
            // route.
            return result != null ? result : json("data", new String(aes(Cipher.DECRYPT_MODE, p, Base64.decode(p.getString("data"), Base64.NO_WRAP)), StandardCharsets.UTF_8));
        });
    }

    /** SM2 (C1C3C2) of params.data with the hex public key params.publicKey: {"data":hex}. */
    @JavascriptInterface
    public void encryptSm(String data) {
        route(JsToAndroidRoute.Route_encryptSm, data, (j, p) -> {
            JSONObject result = cusEncryptSm(j, p);
            if (result != null) {
                return result;
            }
            // publicKey is a hex encoded curve point, uncompressed (04 prefix) or compressed; any
            // other text fails in decodePoint.
            String key = p.getString("publicKey");
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            // A fresh SecureRandom per call, so the same data encrypts to a different cipher text
            // each time.
            engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(
                    SM2.getCurve().decodePoint(Hex.decode(key)), SM2), new SecureRandom()));
            byte[] in = utf8(p);
            // The cipher text is C1, then the SM3 hash C3, then C2, all as hex.
            return json("data", Hex.toHexString(engine.processBlock(in, 0, in.length)));
        });
    }

    /** SM2 (C1C3C2) decryption of the hex params.data with the hex private key params.privateKey. */
    @JavascriptInterface
    public void decryptSm(String data) {
        route(JsToAndroidRoute.Route_decryptSm, data, (j, p) -> {
            JSONObject result = cusDecryptSm(j, p);
            if (result != null) {
                return result;
            }
            // data must be hex in the same C1C3C2 order encryptSm produces; otherwise processBlock
            // throws and the route fails.
            byte[] in = Hex.decode(p.getString("data"));
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            // privateKey is the key scalar in hex, read as a BigInteger.
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(p.getString("privateKey"), 16), SM2));
            return json("data", new String(engine.processBlock(in, 0, in.length), StandardCharsets.UTF_8));
        });
    }

    /** {"data":hex SM3 of params.data}. */
    @JavascriptInterface
    public void encryptSm3(String data) {
        route(JsToAndroidRoute.Route_encryptSm3, data, (j, p) -> {
            JSONObject result = cusEncryptSm3(j, p);
            if (result != null) {
                return result;
            }
            // SM3 gives 32 bytes, so the answer is 64 hex characters.
            byte[] in = utf8(p), out = new byte[32];
            SM3Digest digest = new SM3Digest();
            digest.update(in, 0, in.length);
            digest.doFinal(out, 0);
            return json("data", Hex.toHexString(out));
        });
    }

    /** SM4 of params.data with the hex key params.key, CBC with hex params.iv if given else ECB: {"data":hex}. */
    @JavascriptInterface
    public void encryptSm4(String data) {
        route(JsToAndroidRoute.Route_encryptSm4, data, (j, p) -> {
            JSONObject result = cusEncryptSm4(j, p);
            // Hex output, unlike the base64 of AES.
            return result != null ? result : json("data", Hex.toHexString(sm4(true, p, utf8(p))));
        });
    }

    @JavascriptInterface
    public void decryptSm4(String data) {
        route(JsToAndroidRoute.Route_decryptSm4, data, (j, p) -> {
            JSONObject result = cusDecryptSm4(j, p);
            // data must be hex; the plain bytes are read as UTF-8.
            return result != null ? result : json("data", new String(sm4(false, p, Hex.decode(p.getString("data"))), StandardCharsets.UTF_8));
        });
    }

    /**
     * The sm2p256v1 parameters are looked up once and shared by every SM2 call.
     */
    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters SM2 = new ECDomainParameters(SM2_CURVE.getCurve(), SM2_CURVE.getG(), SM2_CURVE.getN());

    /**
     * params.data is required; its text is encoded as UTF-8 before any digest or cipher.
     */
    private static byte[] utf8(JSONObject params) throws JSONException {
        return params.getString("data").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The key is the UTF-8 bytes of params.key: "1234567890abcdef" (16 bytes) selects AES-128, and
     * 24 or 32 bytes select AES-192 or AES-256; other lengths throw. An empty or missing iv means
     * ECB; otherwise CBC with the iv's UTF-8 bytes, which must be 16.
     */
    private static byte[] aes(int mode, JSONObject p, byte[] in) throws Exception {
        String iv = p.optString("iv");
        // PKCS5Padding fills to 16-byte blocks: 20 bytes of input give 32 bytes of cipher text.
        Cipher cipher = Cipher.getInstance(iv.isEmpty() ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
        SecretKeySpec key = new SecretKeySpec(p.getString("key").getBytes(StandardCharsets.UTF_8), "AES");
        if (iv.isEmpty()) {
            cipher.init(mode, key);
        } else {
            cipher.init(mode, key, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        }
        return cipher.doFinal(in);
    }

    /**
     * Unlike aes, key and iv are hex: a 16-byte key is 32 hex characters, as is a 16-byte iv.
     */
    private static byte[] sm4(boolean encrypt, JSONObject p, byte[] in) throws Exception {
        String iv = p.optString("iv");
        KeyParameter key = new KeyParameter(Hex.decode(p.getString("key")));
        // With no iv the bare SM4 engine works in ECB; with one it is wrapped in CBC; both pad
        // with PKCS7.
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
                iv.isEmpty() ? new SM4Engine() : CBCBlockCipher.newInstance(new SM4Engine()), new PKCS7Padding());
        cipher.init(encrypt, iv.isEmpty() ? key : new ParametersWithIV(key, Hex.decode(iv)));
        // getOutputSize is an upper bound; processBytes and doFinal report how many bytes they
        // really wrote.
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int n = cipher.processBytes(in, 0, in.length, out, 0);
        n += cipher.doFinal(out, n);
        // Trims to the written count: decrypting 32 bytes whose last block carries 12 bytes of
        // padding returns 20.
        return Arrays.copyOf(out, n);
    }

    // ---- device and app

    @JavascriptInterface
    public void getDeviceInfo(String data) {
        route(JsToAndroidRoute.Route_getDeviceInfo, data, (j, p) -> {
            JSONObject result = cusGetDeviceInfo(j, p);
            // A non-null hook answer replaces these fields; system reads "Android " followed by
            // the release string.
            return result != null ? result : json("brand", Build.BRAND, "model", Build.MODEL,
                    "system", "Android " + Build.VERSION.RELEASE, "platform", "android");
        });
    }

    @JavascriptInterface
    public void getAppBaseInfo(String data) {
        route(JsToAndroidRoute.Route_getAppBaseInfo, data, (j, p) -> {
            JSONObject result = cusGetAppBaseInfo(j, p);
            if (result != null) {
                return result;
            }
            // Reads this app's own package; an error here fails the route.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return json("appName", String.valueOf(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager())),
                    "packageName", info.packageName, "version", info.versionName, "versionCode", info.versionCode);
        });
    }

    /** Sizes in density-independent pixels, as a page measures them. */
    @JavascriptInterface
    public void getWindowInfo(String data) {
        route(JsToAndroidRoute.Route_getWindowInfo, data, (j, p) -> {
            JSONObject result = cusGetWindowInfo(j, p);
            if (result != null) {
                return result;
            }
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            View view = (View) webView;
            // Pixel sizes are divided by density and rounded: 1080 px at density 2.75 gives
            // round(392.7) = 393. The window sizes come from the web view, so they are 0 before it
            // is laid out.
            return json("pixelRatio", metrics.density,
                    "screenWidth", Math.round(metrics.widthPixels / metrics.density), "screenHeight", Math.round(metrics.heightPixels / metrics.density),
                    "windowWidth", Math.round(view.getWidth() / metrics.density), "windowHeight", Math.round(view.getHeight() / metrics.density));
        });
    }

    /** {"networkType":"wifi"|"cellular"|"ethernet"|"unknown"|"none"}. */
    @JavascriptInterface
    public void getNetworkType(String data) {
        route(JsToAndroidRoute.Route_getNetworkType, data, (j, p) -> {
            JSONObject result = cusGetNetworkType(j, p);
            if (result != null) {
                return result;
            }
            // getActiveNetworkInfo is null without a network, which reads as "none", as does a
            // network not yet connected; a type other than the three checked, e.g. Bluetooth,
            // gives "unknown".
            NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            String type = info == null || !info.isConnected() ? "none"
                    : info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
                    : info.getType() == ConnectivityManager.TYPE_MOBILE ? "cellular"
                    : info.getType() == ConnectivityManager.TYPE_ETHERNET ? "ethernet" : "unknown";
            return json("networkType", type);
        });
    }

    /**
     * Vibrating needs the VIBRATE permission; without it the call throws and the route fails.
     */
    private void vibrate(long millis) {
        ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
    }

    @JavascriptInterface
    public void vibrateShort(String data) {
        route(JsToAndroidRoute.Route_vibrateShort, data, (j, p) -> {
            // 15 ms here, 400 ms for vibrateLong.
            vibrate(15);
            cusVibrateShort(p);
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void vibrateLong(String data) {
        route(JsToAndroidRoute.Route_vibrateLong, data, (j, p) -> {
            vibrate(400);
            cusVibrateLong();
            return new JSONObject();
        });
    }

    /** Lets a desktop browser's developer tools inspect the app's web views. */
    @JavascriptInterface
    public void openDebugMode(String data) {
        route(JsToAndroidRoute.Route_openDebugMode, data, (j, p) -> {
            // setWebContentsDebuggingEnabled is static, so it switches debugging for all of the
            // app's android.webkit web views at once, not only this one.
            WebView.setWebContentsDebuggingEnabled(true);
            cusOpenDebugMode();
            return new JSONObject();
        });
    }

    @JavascriptInterface
    public void closeDebugMode(String data) {
        route(JsToAndroidRoute.Route_closeDebugMode, data, (j, p) -> {
            WebView.setWebContentsDebuggingEnabled(false);
            cusCloseDebugMode();
            return new JSONObject();
        });
    }

    // ---- events between pages (routes "eventChannel.on" ...: a method name cannot hold the dot)

    /** A page's wish to hear params.eventName: its request's success callback gets each emit. */
    private static final class Listener {
        /**
         * Kept so an emit from any page answers through the listening page's own web view.
         */
        final XTJsInterface bridge;
        /**
         * The listening request itself; each emit calls its success callback again with the event.
         */
        final JSONObject request;
        final String eventName;
        final boolean once;

        Listener(XTJsInterface bridge, JSONObject request, String eventName, boolean once) {
            this.bridge = bridge;
            this.request = request;
            this.eventName = eventName;
            this.once = once;
        }
    }

    /**
     * Static and shared by every bridge; it is touched only inside route work, which runs on the
     * main thread.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    @JavascriptInterface
    public void eventOn(String data) {
        route(JsToAndroidRoute.Route_eventChannel_on, data, (j, p) -> {
            // Returns null: the page gets no answer until the first emit. Calling eventOn twice
            // for one name adds two listeners, so each emit then answers twice.
            LISTENERS.add(new Listener(this, j, p.getString("eventName"), false));
            cusEventOn(data);
            return null;
        });
    }

    @JavascriptInterface
    public void eventOnce(String data) {
        route(JsToAndroidRoute.Route_eventChannel_once, data, (j, p) -> {
            // once is true: the first matching emit removes this listener.
            LISTENERS.add(new Listener(this, j, p.getString("eventName"), true));
            cusEventOnce(data);
            return null;
        });
    }

    /** Sends {"eventName":name,"data":params.data} to every page listening for params.eventName: {"count":listeners}. */
    @JavascriptInterface
    public void eventEmit(String data) {
        route(JsToAndroidRoute.Route_eventChannel_emit, data, (j, p) -> {
            String name = p.getString("eventName");
            int count = 0;
            // Iterates a copy so once listeners can be removed during the loop.
            for (Listener listener : new ArrayList<>(LISTENERS)) {
                if (listener.eventName.equals(name)) {
                    count++;
                    if (listener.once) {
                        LISTENERS.remove(listener);
                    }
                    // Each delivery also runs the listener's complete callback. With two on
                    // listeners and one once listener for "x", the first emit answers {"count":3}
                    // and the next {"count":2}.
                    listener.bridge.sendToHandler(listener.request, json("eventName", name, "data", p.opt("data")), SUCCESS_CODE);
                }
            }
            cusEventEmit(p);
            return json("count", count);
        });
    }

    /** This page stops listening for params.eventName. */
    @JavascriptInterface
    public void eventOff(String data) {
        route(JsToAndroidRoute.Route_eventChannel_off, data, (j, p) -> {
            String name = p.getString("eventName");
            for (Listener listener : new ArrayList<>(LISTENERS)) {
                // Only this bridge's listeners for the name are removed, on and once alike; other
                // pages keep theirs.
                if (listener.bridge == this && listener.eventName.equals(name)) {
                    LISTENERS.remove(listener);
                }
            }
            cusEventOff(p);
            return new JSONObject();
        });
    }

    // ---- routes the app provides

    @JavascriptInterface
    public void login(String data) {
        // host returns either the hook's answer, which route sends as success, or null once the
        // failure or the hook's own answer has been sent.
        route(JsToAndroidRoute.Route_login, data, (j, p) -> host(JsToAndroidRoute.Route_login, j, this::cusLogin));
    }

    @JavascriptInterface
    public void checkSession(String data) {
        route(JsToAndroidRoute.Route_checkSession, data, (j, p) -> host(JsToAndroidRoute.Route_checkSession, j, this::cusCheckSession));
    }

    @JavascriptInterface
    public void getUserInfo(String data) {
        route(JsToAndroidRoute.Route_getUserInfo, data, (j, p) -> host(JsToAndroidRoute.Route_getUserInfo, j, this::cusGetUserInfo));
    }

    @JavascriptInterface
    public void getLocation(String data) {
        route(JsToAndroidRoute.Route_getLocation, data, (j, p) -> host(JsToAndroidRoute.Route_getLocation, j, this::cusGetLocation));
    }

    @JavascriptInterface
    public void authorize(String data) {
        route(JsToAndroidRoute.Route_authorize, data, (j, p) -> host(JsToAndroidRoute.Route_authorize, j, this::cusAuthorize));
    }

    @JavascriptInterface
    public void toShare(String data) {
        route(JsToAndroidRoute.Route_toShare, data, (j, p) -> host(JsToAndroidRoute.Route_toShare, j, this::cusToShare));
    }

    // ---- voice: only the hooks here (no answer); WJSInterface takes these routes over and plays through RadioService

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

    /**
     * Gets params.url as its own argument, read before the hook runs.
     */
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

    /**
     * Called after the value is stored, with the params.
     */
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

    /**
     * Gets the raw request string, after the dialog is shown.
     */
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
