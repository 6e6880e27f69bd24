/*
 * Supplies a concrete bridge whose hooks add nothing, so the routes of XTJsInterface run on their
 * own. For the routes the app must provide (login, checkSession, getUserInfo, getLocation,
 * authorize, toShare) a null hook makes XTJsInterface.host answer with "<route>:fail not provided
 * by the app". The voice routes get no answer at all, since their base work is only the hook and
 * returns null.
 */
package com.belbevik.xtjs_android;

import android.content.Context;

import org.json.JSONObject;

/**
 * The bridge for an app's own subclass (the web view may be X5's): every cus* hook does nothing or returns
 * null, so each route does its default work until the subclass overrides the hook.
 */
public class CusXTJsInterface extends XTJsInterface {

    /**
     * Passes the web view on unchanged; it must be android.webkit.WebView or X5's WebView for
     * sendMsg to evaluate any callback.
     */
    public CusXTJsInterface(Object webView, Context context) {
        super(webView, context);
    }

    /**
     * With null, encryptAes runs its own AES and answers {"data":base64}.
     */
    @Override
    protected JSONObject cusEncryptAes(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    /**
     * With null, encryptSm runs SM2 with params.publicKey.
     */
    @Override
    protected JSONObject cusEncryptSm(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusEncryptSm4(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    /**
     * authorize is a host route: with null here and no answer sent by the hook, the page gets
     * {"errMsg":"authorize:fail not provided by the app"}.
     */
    @Override
    protected JSONObject cusAuthorize(JSONObject jsonObject, JSONObject params) {
        return null;
    }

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
     * With null, download fetches the URL itself on a worker thread.
     */
    @Override
    protected JSONObject cusDownload(JSONObject jsonObject, String url, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusUpload(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    /**
     * toShare fails the same way as authorize while this returns null.
     */
    @Override
    protected JSONObject cusToShare(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected JSONObject cusChooseMedia(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    /**
     * checkSession, login, getUserInfo and getLocation are host routes too, so each fails with its
     * ":fail not provided by the app" answer.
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
     * With null, getDeviceInfo answers brand, model, system and platform from Build.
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
     * An empty void hook leaves only the route's own work, here the write to the "xtjs_storage"
     * preferences.
     */
    @Override
    protected void cusSetStorage(JSONObject data) {

    }

    @Override
    protected void cusClearStorage() {

    }

    /**
     * With null, getStorage reads the key from the preferences itself.
     */
    @Override
    protected JSONObject cusGetStorage(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected void cusRemoveStorage(JSONObject data) {

    }

    @Override
    protected JSONObject cusMd5(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected void cusClearCache() {

    }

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

    /**
     * Receives the whole request string, not its params.
     */
    @Override
    protected void cusShowModal(String data) {

    }

    @Override
    protected JSONObject cusScanCode(JSONObject jsonObject, JSONObject params) {
        return null;
    }

    @Override
    protected void cusSetNavigationBarColor(JSONObject data) {

    }

    @Override
    protected void cusSetBackgroundColor(JSONObject data) {

    }

    /**
     * navigateTo does nothing but call this hook, so with it empty the page is told success and no
     * page opens.
     */
    @Override
    protected void cusNavigateTo(JSONObject data) {

    }

    @Override
    protected void cusRedirectTo(JSONObject data) {

    }

    @Override
    protected void cusNavigateBack(JSONObject data) {

    }

    /**
     * Runs only after WeChat accepted the request.
     */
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

    @Override
    protected void cusVibrateShort(JSONObject data) {

    }

    @Override
    protected void cusVibrateLong() {

    }

    /**
     * The base route registers the listener before this runs, so emits still reach the page.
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

    @Override
    protected void cusOpenDebugMode() {

    }

    @Override
    protected void cusCloseDebugMode() {

    }

    /**
     * The voice routes do nothing besides these hooks and send no answer, so with them empty a
     * page's callbacks for them are never called.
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
     * With null, loadFontFace checks the file itself and answers {"family":...}.
     */
    @Override
    protected JSONObject cusLoadFontFace(JSONObject jsonObject, JSONObject params) {
        return null;
    }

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
     * With null, selectFile opens FileSelectAty and answers from its listener.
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
