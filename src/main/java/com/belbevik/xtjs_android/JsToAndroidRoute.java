/*
 * String constants naming the calls a web page can make into the app, grouped by feature: events,
 * UI, navigation, data, crypto, device info, voice, files, storage, debugging and fonts. Most
 * values repeat the constant's name after the Route_ prefix.
 */
package com.belbevik.xtjs_android;

//webview 调用app接口
public class JsToAndroidRoute {


    public static final String Route_ = "";

    /**
     * The eventChannel values use a dot where the constant names use an underscore, so these
     * values can't be rebuilt by stripping Route_ from the name.
     */
    public static final String Route_eventChannel_on="eventChannel.on";
    public static final String Route_eventChannel_once="eventChannel.once";
    public static final String Route_eventChannel_emit="eventChannel.emit";
    public static final String Route_eventChannel_off="eventChannel.off";


    //UI
    public static final String Route_hideLoadding = "hideLoadding";
    /**
     * Values are plain strings compared as written, so any code matching them has to use this
     * exact spelling.
     */
    public static final String Route_showLoadding = "showLoadding";

    public static final String Route_showModal = "showModal";

    public static final String Route_showToast = "showToast";
    public static final String Route_hideToast = "hideToast";

    public static final String Route_showActionSheet = "showActionSheet";

    //导航栏
    public static final String Route_showNavigationBarTitle = "showNavigationBarTitle";
    public static final String Route_setNavigationBarColor = "setNavigationBarColor";
    public static final String Route_setBackgroundColor = "setBackgroundColor";
    //路由
    public static final String Route_navigateTo = "navigateTo";
    public static final String Route_redirectTo = "redirectTo";
    public static final String Route_navigateBack = "navigateBack";
    public static final String Route_navigateToMiniProgram = "navigateToMiniProgram";

    //扫描
    public static final String Route_scanCode = "scanCode";

    //数据接口
    public static final String Route_login = "login";
    public static final String Route_checkSession = "checkSession";
    public static final String Route_getUserInfo = "getUserInfo";
    public static final String Route_getLocation = "getLocation";

    public static final String Route_cutImage = "cutImage";

    /**
     * Each encrypt route except md5 has a decrypt route below with the same suffix, sm3 included.
     */
    public static final String Route_encryptAes = "encryptAes";
    public static final String Route_encryptSm = "encryptSm";
    public static final String Route_encryptSm3 = "encryptSm3";
    public static final String Route_encryptSm4 = "encryptSm4";
    public static final String Route_md5 = "md5";

    public static final String Route_decryptAes = "decryptAes";
    public static final String Route_decryptSm = "decryptSm";
    public static final String Route_decryptSm3 = "decryptSm3";
    public static final String Route_decryptSm4 = "decryptSm4";

    public static final String Route_getDeviceInfo = "getDeviceInfo";

    public static final String Route_getAppBaseInfo = "getAppBaseInfo";
    /**
     * Same value as Route_getAppBaseInfo under an upper-case name. A switch on these strings can't
     * use both as case labels, since duplicate labels don't compile.
     */
    public static final String Route_GETAPPBASEINFO = "getAppBaseInfo";

    public static final String Route_getWindowInfo = "getWindowInfo";
    public static final String Route_getNetworkType = "getNetworkType";

    /**
     * These five values match the names of the voice methods that WJSInterface exposes to the
     * page.
     */
    public static final String Route_playVoice = "playVoice";
    public static final String Route_pauseVoice = "pauseVoice";
    public static final String Route_stopVoice = "stopVoice";
    public static final String Route_watchVoice = "watchVoice";
    public static final String Route_seekVoice = "seekVoice";


    //文件
    public static final String Route_upload = "upload";
    public static final String Route_download = "download";
    public static final String Route_previewImage = "previewImage";
    public static final String Route_chooseMedia = "chooseMedia";

    //转发
    public static final String Route_toShare = "toShare";

    //webview
    public static final String Route_openLink = "openLink";

    //存储
    public static final String Route_setStorage = "setStorage";
    /**
     * Each storage route pairs with a hook of the same name in WJSInterface: cusSetStorage,
     * cusClearStorage, cusGetStorage and cusRemoveStorage.
     */
    public static final String Route_clearStorage = "clearStorage";
    public static final String Route_getStorage = "getStorage";
    public static final String Route_removeStorage = "removeStorage";

    //缓存
    public static final String Route_clearCache = "clearCache";

    //调试
    public static final String Route_openDebugMode = "openDebugMode";
    /**
     * The matching cusOpenDebugMode and cusCloseDebugMode hooks take no data.
     */
    public static final String Route_closeDebugMode = "closeDebugMode";

    //震动
    public static final String Route_vibrateShort = "vibrateShort";
    /**
     * cusVibrateLong takes no argument, unlike cusVibrateShort.
     */
    public static final String Route_vibrateLong = "vibrateLong";

    //授权
    public static final String Route_authorize = "authorize";

    //字体
    public static final String Route_loadFontFace = "loadFontFace";


    public static final String Route_saveFile = "saveFile";
    public static final String Route_removeSavedFile = "removeSavedFile";

    public static final String Route_selectFile = "selectFile";

    public static final String Route_unzipFile = "unzipFile";

    public static final String Route_zipFiles = "zipFiles";



}
