package com.belbevik.core.common;

import com.belbevik.core.base.BaseApp;

import java.io.File;

/**
 * Every field except WAV_URL is a compile-time constant. Callers get a copy of the value, and
 * reading them does not initialise this class.
 */
public class Constant {
    public static final String HOME_URL = "home_url";
    public static final String TV_RADIO = "tv_radio";
    public static final String APP_VERSION = "app_version";//版本号
    public static final String ONLINE_APP_VERSION = "online_app_version";//在线版本号 与app_version比较 是app_version则无更新可升级，否则升级
    public static final String KSD_SCHEME = "sdxw";
    public static final String CORE_VERSION = "2.2.1";//core分支版本
    public static final String VERSION_DEF = "0.0.0";
    public static final String ZIP_VERSION = "zip_version";//zip版本
    public static final String MY_MENU_CONFIG = "my_menu_config";//menu配置
    public static final String USER_AGREEMENT = "user_agreement";//用户协议
    public final static int AD_JUMP = 222;//广告跳转
    public static final String USER_INFO = "user_info";//用户信息
    public static final String VOLUNTEERNUMBER_INFO = "VolunteerNumber";//志愿者信息
    public static final String ISVOLUNTEER = "isVolunteer";
    public static final String ISTEAMCREATOR = "isTeamCreator";
    public static final String LOCATION = "loaction";//地址信息
    public static final String LOCATION_INFO = "location_info";//地址信息Bean
    public static final String BASE_CONFIG_INFO = "base_config_info";//基本配置信息
    public static final String CHECK_VERSION_TIME = "check_version_time";//检查更新时间
    public static final String FORCE_TO_UPDATE = "force_to_update";//强制更新版本号
    /**
     * This is worked out once, when the class is initialised on the first read of WAV_URL.
     * BaseApp.getAppContext() must already return a context by then. The result ends in
     * "/msc/iat.wav" under the app's external files directory, or under its internal one while
     * shared storage is unavailable.
     */
    public static final String WAV_URL = (BaseApp.getAppContext().getExternalFilesDir("msc") != null ? BaseApp.getAppContext().getExternalFilesDir("msc") : new File(BaseApp.getAppContext().getFilesDir(), "msc")).getAbsolutePath() + "/iat.wav";//语音转换文本录音文件地址
    public static final String WHITELIST_CODE = "whiteList";//白名单
    public static final String NEWSCLUB_INTERACTION = "newsclub_interaction";//互动
    public static final String NEWSCLUB_TITLE = "newsclub_title";//标题
    public static final String FLOAT_WINDOW = "float_window";//悬浮窗
    public static final String RADIO_AUTO_CODE = "radio_auto";//自动播放记录radio
    public static final String TV_AUTO_CODE = "tv_auto";//自动播放记录tv
    public static final String VARHEIGHT = "varHeight";//行距
    //默认屏幕高度
    public static final int SCREEN_DEFAULT_HEIGHT = 360;

}
