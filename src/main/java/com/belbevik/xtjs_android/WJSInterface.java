/*
 * Bridges a web page's voice-playback calls to RadioService and leaves every other cus hook with
 * an empty body or a null result. Each voice method parses a JSON string carrying a params object
 * and sends RadioService an intent whose state extra names the action. It then answers the page
 * through the inherited sendToHandler or sendMsg. Play, pause and stop reply only when the
 * RadioManager singleton calls back the listener they register; seek replies at once, and watch
 * sends success at once and then a change message per update. A JSONException is printed and the
 * page gets no reply.
 */
package com.belbevik.xtjs_android;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belbevik.xtjs_android.radio.RadioManager;
import com.belbevik.xtjs_android.radio.RadioService;
import com.belbevik.xtjs_android.radio.WatchRadioListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WJSInterface extends XTJsInterface {


    /**
     * mContext and handler used below come from the base class, which receives webView and context
     * here.
     */
    public WJSInterface(WebView webView, Context context) {
        super(webView, context);
    }

    @Override
    @JavascriptInterface
    public void playVoice(String data) {
        try {
            // data must hold params.url and params.key. If either is missing, the exception skips
            // the service start and no reply is ever sent.
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");

            String url = params.getString("url");
            String key = params.getString("key");
            
            Intent serIntent = new Intent(mContext, RadioService.class);
            serIntent.putExtra("url",url);
            serIntent.putExtra("state","play");
            mContext.startService(serIntent);
            
            // The key is stored in RadioManager, and watchVoice later reads it back to fill its
            // success message.
            RadioManager.getInstance().setRadioKey(key);
            RadioManager.getInstance().setWatchRadioListener(new WatchRadioListener() {
                // Only play answers. The reply carries this call's key, so key a1 gives
                // {"key":"a1"}, passed with the original request to sendToHandler.
                @Override
                public void play() {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("key",key);
                        sendToHandler(jsonObject,result,SUCCESS_CODE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void pause() {

                }

                @Override
                public void watch(String data) {

                }

                @Override
                public void stop() {

                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void pauseVoice(String data) {
        // Pause needs only params.key, and its intent carries no url.
        Log.i("TAG", "pauseVoice: " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String key = params.getString("key");
            
            Intent serIntent = new Intent(mContext, RadioService.class);
            serIntent.putExtra("state","pause");
            mContext.startService(serIntent);
            
            // The reply waits for the pause callback; this listener's play, watch and stop
            // callbacks do nothing.
            RadioManager.getInstance().setWatchRadioListener(new WatchRadioListener() {
                @Override
                public void play() {

                }

                @Override
                public void pause() {
                    try {
                        JSONObject result = new JSONObject();
                        result.put("key",key);

                        sendToHandler(jsonObject,result,SUCCESS_CODE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void watch(String data) {

                }

                @Override
                public void stop() {

                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void stopVoice(String data) {
        Log.i("TAG", "playVoice: " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");

            String key = params.getString("key");
            
            // Stop mirrors pause: its state extra is stop, it carries no url, and only the stop
            // callback sends a reply.
            Intent serIntent = new Intent(mContext, RadioService.class);
            serIntent.putExtra("state","stop");
            mContext.startService(serIntent);
            
            RadioManager.getInstance().setWatchRadioListener(new WatchRadioListener() {
                @Override
                public void play() {

                }

                @Override
                public void pause() {

                }

                @Override
                public void watch(String data) {

                }

                @Override
                public void stop() {
                    try {
                        JSONObject result = new JSONObject();
                        result.put("key",key);

                        sendToHandler(jsonObject,result,SUCCESS_CODE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void seekVoice(String data) {
        Log.i("TAG", "seekVoice: " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");

            String key = params.getString("key");
            
            Intent serIntent = new Intent(mContext, RadioService.class);
            serIntent.putExtra("state","progress");
            // getInt accepts a number or a numeric string, so 30 and "30" both seek to 30.
            // Anything else throws, and then no intent is sent.
            serIntent.putExtra("position",params.getInt("position"));
            mContext.startService(serIntent);

            // The reply follows startService directly, so it reports that the request was sent,
            // not that seeking has finished.
            JSONObject result = new JSONObject();
            result.put("key",key);
            sendToHandler(jsonObject,result,SUCCESS_CODE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void watchVoice(String data) {
        Log.i("TAG", "watchVoice: " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            // success, complete and params.handles.change are all required, and a missing one
            // throws before the service is started.
            String success = jsonObject.getString("success");

            JSONObject key = new JSONObject();
            key.put("key",RadioManager.getInstance().getRadioKey());
            // The @var placeholder in success becomes the current key as JSON. With key a1,
            // cb(@var) turns into cb({"key":"a1"}).
            final String replaceSuccess = success.replace("@var",key.toString());
            String complete = jsonObject.getString("complete").replace("@var","{}");

            JSONObject handles = params.getJSONObject("handles");
            String change = handles.getString("change");

            Intent serIntent = new Intent(mContext, RadioService.class);
            serIntent.putExtra("state","watch");
            mContext.startService(serIntent);
            // Registered through setMessageListener, not setWatchRadioListener as the other voice
            // calls are; only its watch callback does anything.
            RadioManager.getInstance().setMessageListener(new WatchRadioListener() {


                @Override
                public void play() {

                }

                @Override
                public void pause() {

                }

                @Override
                public void watch(final String data) {
                    // Each update replaces @var in the change template with its data and is posted
                    // to the handler, off the bridge thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendMsg(change.replace("@var",data));
                        }
                    });
                }

                @Override
                public void stop() {

                }

            });
            // The success message is posted once, right after registering, without waiting for any
            // update.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sendMsg(replaceSuccess);
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each encryption hook returns null and builds no result from params.
     */
    @Override
    protected JSONObject cusEncryptAes(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusEncryptSm(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusEncryptSm4(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusAuthorize(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    /**
     * The decryption hooks return null in the same way.
     */
    @Override
    protected JSONObject cusDecryptAes(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusDecryptSm(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusDecryptSm4(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusEncryptSm3(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    /**
     * The download, upload, share and media hooks return null whatever url or params they get.
     */
    @Override
    protected JSONObject cusDownload(JSONObject jsonObject, String url, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusUpload(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusToShare(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusChooseMedia(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    /**
     * The session, login, user-info and location hooks return null.
     */
    @Override
    protected JSONObject cusCheckSession(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusLogin(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusGetUserInfo(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusGetLocation(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    /**
     * The device, app, window and network info hooks return null as well.
     */
    @Override
    protected JSONObject cusGetDeviceInfo(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusGetAppBaseInfo(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusGetWindowInfo(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusGetNetworkType(JSONObject jsonObject, JSONObject params) {
        return null;
    }


    /**
     * The storage hooks store, clear and remove nothing, and cusGetStorage returns null.
     */
    @Override
    protected void cusSetStorage(JSONObject data) {

    }

    @Override
    protected void cusClearStorage() {

    }

    @Override
    protected JSONObject cusGetStorage(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected void cusRemoveStorage(JSONObject data) {

    }

    /**
     * cusMd5 returns null, and cusClearCache below does nothing.
     */
    @Override
    protected JSONObject cusMd5(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected void cusClearCache() {

    }

    /**
     * The loading, toast and modal hooks ignore their data.
     */
    @Override
    protected void cusShowLoading(JSONObject data) {

    }

    @Override
    protected void cusHideLoading(JSONObject data) {

    }

    @Override
    protected void cusShowToast(JSONObject data) {

    }

    @Override
    protected void cusHideToast(JSONObject data) {

    }

    @Override
    protected void cusShowModal(String data) {

    }

    @Override
    protected JSONObject cusScanCode(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    /**
     * The navigation-bar, background, page navigation, link, preview and title hooks ignore their
     * data.
     */
    @Override
    protected void cusSetNavigationBarColor(JSONObject data) {

    }

    @Override
    protected void cusSetBackgroundColor(JSONObject data) {

    }

    @Override
    protected void cusNavigateTo(JSONObject data) {

    }

    @Override
    protected void cusRedirectTo(JSONObject data) {

    }

    @Override
    protected void cusNavigateBack(JSONObject data) {

    }

    @Override
    protected void cusNavigateToMiniProgram(JSONObject data) {

    }

    @Override
    protected void cusOpenLink(JSONObject data) {

    }

    @Override
    protected void cusPreviewImage(JSONObject data) {

    }

    @Override
    protected void cusShowNavigationBarTitle(JSONObject data) {

    }

    /**
     * Both vibration hooks do nothing.
     */
    @Override
    protected void cusVibrateShort(JSONObject data) {

    }

    @Override
    protected void cusVibrateLong() {

    }

    /**
     * The event-channel hooks for on, once, emit and off do nothing here.
     */
    @Override
    protected void cusEventOn(String data) {

    }

    @Override
    protected void cusEventOnce(String data) {

    }

    @Override
    protected void cusEventEmit(JSONObject data) {

    }

    @Override
    protected void cusEventOff(JSONObject data) {

    }

    /**
     * Both debug-mode hooks do nothing.
     */
    @Override
    protected void cusOpenDebugMode() {

    }

    @Override
    protected void cusCloseDebugMode() {

    }

    /**
     * The voice hooks stay empty. playVoice and the other voice methods above override the base
     * ones without calling super, and do their work there.
     */
    @Override
    protected void cusPlayVoice(String data) {

    }

    @Override
    protected void cusPauseVoice(String data) {

    }

    @Override
    protected void cusStopVoice(String data) {

    }

    @Override
    protected void cusSeekVoice(String data) {

    }

    @Override
    protected void cusWatchVoice(String data) {

    }

    /**
     * Font loading returns null.
     */
    @Override
    protected JSONObject cusLoadFontFace(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    /**
     * The action-sheet, save and remove-file hooks ignore their data.
     */
    @Override
    protected void cusShowActionSheet(String data) {

    }

    @Override
    protected void cusSaveFile(String data) {

    }

    @Override
    protected void cusRemoveSavedFile(String data) {

    }

    /**
     * cusSelectFile returns null, and the zip and unzip hooks below do nothing.
     */
    @Override
    protected JSONObject cusSelectFile(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected void cusUnzipFile(String data) {

    }

    @Override
    protected void cusZipFiles(String data) {

    }
}
