/*
 * Builds the addresses of the web pages the app opens by appending fixed routes to a home URL read
 * from the app instance, and keeps them in public static fields. These fields are first computed
 * when the class loads. refreshUrl re-reads the home URL and rebuilds every derived field, so
 * after the home URL changes it must run before any page address is read, or the old host is used.
 * The two image addresses are fixed constants that do not depend on the home URL.
 */
package com.belbevik.component_volunteer.utils;

import com.belbevik.core.base.BaseApp;

/**
 * A caller that stored one of these strings before refreshUrl keeps the old address, because
 * refreshUrl assigns new strings to the fields rather than changing the old ones.
 */
public class NetPath {
    //动态域名
    public static String HOME_URL = BaseApp.getInstance().getHomeUrl();

    //v2首页定位地址
    public static String LOCATION_URL = HOME_URL + "/pages/city-pages/choose-city";
    //v2首页搜索地址
    public static String SEARCH_URL = HOME_URL + "/pages/search-pages/search-index";
    //v2志愿者数量统计
    public static String VOLUNTEER_NUMBER_URL = HOME_URL + "/pages/map-pages/map-province";
    //v2参与项目
    public static String JOIN_ACT_URL = HOME_URL + "/pages/tabbar/activity";
    //v2签到列表
    public static String ACT_SIGN_URL = HOME_URL + "/pages/sign-pages/sign-list";
    //v2参与志愿组织
    public static String JOIN_ORG_URL = HOME_URL + "/pages/tabbar/organize";
    //v2志愿之美
    public static String VOLUNTER_CLASS_URL = HOME_URL + "/pages/news-list/virtue-topics";
    //v2活动详情
    public static String ACT_DETAIL_URL = HOME_URL + "/pages/act-pages/activity-detail/group-detail?id=";
    //tabbar
    public static String ORG_URL = HOME_URL + "/pages/tabbar/organize";
    /**
     * Same route as JOIN_ACT_URL, so both fields hold the same address.
     */
    public static String SERVER_URL = HOME_URL + "/pages/tabbar/activity";
    public static String MAP_URL = HOME_URL + "/pages/tabbar/position";
    public static String MY_URL = HOME_URL + "/pages/tabbar/mine";
    public static String LOGIN_URL = HOME_URL + "/pages/login/login";
    //v2我要申请
    public static String VOLUNTER_SUB_URL = HOME_URL + "/pages/vol-apply/vol-apply";
    public static String ORG_SUB_URL = HOME_URL + "/pages/team-pages/team-apply/team-apply";

    // v2发布活动
    public static String ACT_RELEASE_URL = HOME_URL + "/pages/act-pages/activity-apply/activity-apply";

    public static String IWILL_TABS_URL = HOME_URL + "/pages/order-pages/order-list/order-list";


    //v2为老服务
    public static String FOR_OLD_URL = HOME_URL + "/pages/five-topics/five-topics?type=1";

    //v2为小服务
    public static String FOR_CHILD_URL = HOME_URL + "/pages/five-topics/five-topics?type=2";

    //v2为同司服务
    public static String FOR_CLASS_URL = HOME_URL + "/pages/five-topics/five-topics?type=3";

    //v2为心服务
    public static String FOR_HEART_URL = HOME_URL + "/pages/five-topics/five-topics?type=4";

    //v2为公益服务
    public static String FOR_PUBLIC_URL = HOME_URL + "/pages/five-topics/five-topics?type=5";

    //v2服务列表
    public static String VOLUNTER_PROJECT_URL = HOME_URL + "/pages/service-pages/service-list";

    //v2城市首页，item 参数拼接在末尾
    public static String CITY_URL = HOME_URL + "/pages/city-pages/city-index?item=";

    //用户协议
    public static String USER_AGREEMENT_URL = HOME_URL + "/pages/agreement/user-agreement";
    //隐私协议地址
    public static String SECRET_AGREEMENT_URL = HOME_URL + "/pages/agreement/secret-agreement";


    /**
     * Full image address not derived from HOME_URL, so refreshUrl does not touch it, and final
     * blocks reassignment.
     */
    public static final String BANNER_URL = "https://img11.belbevik.com/29/2022/06/19/0a168d7d277fe66b780b94a40d238d1e.png";


    public final static String BANNER_CLASS_URL = "https://img11.belbevik.com/29/2022/12/28/27bec5a9f70fe9275f91e718ff6e68b9.jpg";


    /**
     * APP模式切换后，原URL要刷新
     */
    public static void refreshUrl() {
        // HOME_URL has to be refreshed first because every following line concatenates onto it:
        // with a new home URL H, LOGIN_URL becomes H + "/pages/login/login".
        HOME_URL = BaseApp.getInstance().getHomeUrl();
        LOCATION_URL = HOME_URL + "/pages/city-pages/choose-city";
        SEARCH_URL = HOME_URL + "/pages/search-pages/search-index";
        VOLUNTEER_NUMBER_URL = HOME_URL + "/pages/map-pages/map-province";
        JOIN_ACT_URL = HOME_URL + "/pages/tabbar/activity";
        ACT_SIGN_URL = HOME_URL + "/pages/sign-pages/sign-list";
        JOIN_ORG_URL = HOME_URL + "/pages/tabbar/organize";
        VOLUNTER_CLASS_URL = HOME_URL + "/pages/news-list/virtue-topics";
        // Ends at id= so callers append the activity id; with id 42 the address ends in
        // group-detail?id=42.
        ACT_DETAIL_URL = HOME_URL + "/pages/act-pages/activity-detail/group-detail?id=";
        // Same address as JOIN_ORG_URL.
        ORG_URL = HOME_URL + "/pages/tabbar/organize";
        SERVER_URL = HOME_URL + "/pages/tabbar/activity";
        MAP_URL = HOME_URL + "/pages/tabbar/position";
        MY_URL = HOME_URL + "/pages/tabbar/mine";
        LOGIN_URL = HOME_URL + "/pages/login/login";
        VOLUNTER_SUB_URL = HOME_URL + "/pages/vol-apply/vol-apply";
        ORG_SUB_URL = HOME_URL + "/pages/team-pages/team-apply/team-apply";
        ACT_RELEASE_URL= HOME_URL + "/pages/act-pages/activity-apply/activity-apply";
        IWILL_TABS_URL= HOME_URL + "/pages/order-pages/order-list/order-list";
        // The five topic pages share one route and differ only in the type value, 1 through 5.
        FOR_OLD_URL = HOME_URL + "/pages/five-topics/five-topics?type=1";
        FOR_CHILD_URL = HOME_URL + "/pages/five-topics/five-topics?type=2";
        FOR_CLASS_URL = HOME_URL + "/pages/five-topics/five-topics?type=3";
        FOR_HEART_URL = HOME_URL + "/pages/five-topics/five-topics?type=4";
        FOR_PUBLIC_URL = HOME_URL + "/pages/five-topics/five-topics?type=5";
        VOLUNTER_SUB_URL = HOME_URL + "/pages/vol-apply/vol-apply";
        ORG_SUB_URL = HOME_URL + "/pages/team-pages/team-apply/team-apply";
        ACT_RELEASE_URL= HOME_URL + "/pages/act-pages/activity-apply/activity-apply";
        IWILL_TABS_URL= HOME_URL + "/pages/order-pages/order-list/order-list";
        FOR_OLD_URL = HOME_URL + "/pages/five-topics/five-topics?type=1";
        FOR_CHILD_URL = HOME_URL + "/pages/five-topics/five-topics?type=2";
        FOR_CLASS_URL = HOME_URL + "/pages/five-topics/five-topics?type=3";
        FOR_HEART_URL = HOME_URL + "/pages/five-topics/five-topics?type=4";
        FOR_PUBLIC_URL = HOME_URL + "/pages/five-topics/five-topics?type=5";
        VOLUNTER_PROJECT_URL = HOME_URL + "/pages/service-pages/service-list";
        CITY_URL = HOME_URL + "/pages/city-pages/city-index?item=";
        // The agreement pages are rebuilt too, so after a home URL change their links open on the
        // new host.
        USER_AGREEMENT_URL = HOME_URL + "/pages/agreement/user-agreement";
        SECRET_AGREEMENT_URL = HOME_URL + "/pages/agreement/secret-agreement";
    }

}
