/*
 * Restricts a String to the navigation target words declared here. The annotation type is placed
 * on a parameter, field or return value so that Android lint flags literals outside the list. With
 * SOURCE retention the check happens only at build time, and at run time any String passes. Many
 * values equal type words in ArouterPath, for example ARTICLE_LIST and ATY_ARTICLE_LIST_TYPE.
 */
package com.belbevik.core.common;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//新闻底部栏  扫一扫  跳转管理
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        // Every constant declared below appears in this list, though in a different order. A new
        // constant must be added here as well, or lint reports its uses.
        MainNavOpentype.HOME,
        MainNavOpentype.KONCK,
        MainNavOpentype.EXPOSE,
        MainNavOpentype.SNAPSHOT,
        MainNavOpentype.SHORT_VIDEO,
        MainNavOpentype.GA,
        MainNavOpentype.GA_INDEX,
        MainNavOpentype.ARTICLE_LIST,
        MainNavOpentype.ARTICLE_TABS,
        MainNavOpentype.WEB,
        MainNavOpentype.TV,
        MainNavOpentype.TV_NEW,
        MainNavOpentype.SERVICE,
        MainNavOpentype.NAV_TV,
        MainNavOpentype.NAV_LIVE,
        MainNavOpentype.NAV_OSPS,
        MainNavOpentype.NAV_MINE,
        MainNavOpentype.PARTY,
        MainNavOpentype.ZHENGWU,
        MainNavOpentype.MESSAGE,
        MainNavOpentype.MEDIA,
        MainNavOpentype.MEDIARANK,
        MainNavOpentype.WEBAPP,
        MainNavOpentype.CATE,
        MainNavOpentype.CATES,
        MainNavOpentype.WMSJ_HOME,
        MainNavOpentype.WMSJ_WEB,
        MainNavOpentype.RADIO,
        MainNavOpentype.RADIO_NEW,
        MainNavOpentype.NEWSCLUE
})
public @interface MainNavOpentype {
    // Interface fields are implicitly public static final. The trailing numbers in these comments
    // are not part of any value; each constant is only its string.
    String HOME = "home";  //首页导航栏 电视台     0
    String KONCK = "konck";//---- 曝光     1
    // EXPOSE and NEWSCLUE both hold "newsclue", so they are one value to lint and to equals().
    String EXPOSE = "newsclue";  //线索曝光     2
    String SNAPSHOT = "snapshot";//----- 拍客       3
    String SHORT_VIDEO = "article_video";  //短视频     4
    String GA = "ga";//---------- 订阅     5
    String GA_INDEX = "ga_index";//---------- 订阅列表      6
    String ARTICLE_LIST = "article_list";  //列表模板     7
    String ARTICLE_TABS = "article_tabs";  //包含模板   8
    String WEB = "url";                    //网址     9
    String TV = "tv";                      //广播电视台    10
    String TV_NEW = "tv_2.0";              //广播电视台  2.0 新版
    String RADIO = "radio"; //广播台   13
    String RADIO_NEW = "radio_2.0"; //广播台  2.0  新版
    String SERVICE = "service";            //公共服务     14
    String NEWSCLUE = "newsclue";            //公共服务 新版提示证据     15
    String NAV_TV = "radiotv";             //广播电视   11
    String NAV_LIVE = "live";              //电视直播-首页   12
    String NAV_OSPS = "osps";              //服务     15
    String NAV_MINE = "mine";              //我的导航栏      16
    String PARTY = "party";                //党建        17
    String ZHENGWU = "zhengwu";            //政务     18
    String MESSAGE = "message";            //通知     19
    String MEDIA = "media"; //媒体列表      20
    String MEDIARANK = "media_matrix"; //媒体排名       21
    String WEBAPP = "webapp"; //外部跳转
    String CATE = "articlecate"; //跳其他页面列表文章列表
    String CATES = "articlecates"; //跳其他页面列表文章列表更多
    String WMSJ_HOME = "wmsj_home";                  //网面上军  22
    String WMSJ_WEB = "wmsj_web";                  //网面上军 23
}
