/*
 * Holds the string keys that connect screens and services. Values that begin with a slash are
 * slash-separated route paths such as "/my/setting", and the rest are short type words that name a
 * kind of content or target. Many pages get two constants side by side: a *_TYPE word and a
 * *_AROUTER_PATH or *_PATH value. The class has no state and no methods. Every field is a
 * compile-time constant, so its value is copied into each class that reads it, and a changed value
 * only takes effect once those readers are recompiled.
 */
package com.belbevik.core.common;

//用于定义路由的常量
public class ArouterPath {

    /**
     * This differs from CATE_VIDEO and ATY_SHORTVIDEO_TYPE1, which both hold plain "video". An
     * equals() check against either of those never matches this value, though "articlecate_video"
     * does start with ATY_COLUMN_TYPE.
     */
    public static final String ARTICLECATE_VIDEO = "articlecate_video";//短视频（用于区分短视频和视频）

    /**
     * The main-screen section paths share the "/sd/component/main/" prefix, except MAIN_MINE,
     * which sits under "/my/".
     */
    public static final String MAIN_NEWS = "/sd/component/main/news";

    public static final String MAIN_GOV = "/sd/component/main/gov";

    public static final String MAIN_LIVE = "";

    public static final String MAIN_MINE = "/my/mine";

    public static final String MAIN_TV = "/sd/component/main/tv";

    public static final String QRCODE_SCAN = "/qrcode/scan";

    public static final String QRCODE_SCAN_TYPE = "qrcode";

    public static final String QRCODE_SCAN_CODE_TYPE = "scan_code";

    /**
     * Unlike QRCODE_SCAN, this value has no leading slash, so it has the shape of a type word
     * rather than a path.
     */
    public static final String QRCODE_MY_SCAN_SCAN = "my/scan";
    /////////////////////////////////////////////////////////////////////////////
    //////////           和后台约定的type            ////////////////////////////
    /////////////////////////////////////////////////////////////////////////////
    public static final String API_CHOOSE = "choose";//标题评论选中样式
    /**
     * Three constants in this class hold "live": this one, ATY_LIVE_OPENTYPE and
     * ATY_TAB_LIVE_TYPE. MainNavOpentype.NAV_LIVE holds it too. equals() cannot tell them apart,
     * and two of them used as labels in one string switch would be duplicate case labels, which
     * does not compile.
     */
    public static final String API_LIVE = "live";//直播文章类型
    /**
     * VIDEO_PRE_PATH and VIDEO_PRE_TYPE belong to the same page, but neither string is derived
     * from the other: "/videopre/LiveAty" and "videopre".
     */
    public static final String ATY_VIDEO_PRE_PATH = "/videopre/LiveAty";
    public static final String ATY_VIDEO_PRE_TYPE = "videopre";
    /**
     * The "_2.0" suffix marks the newer variant. "tv" and "tv_2.0" are different strings, so code
     * that handles both must test each one, and the same holds for API_RADIO and API_RADIO_NEW.
     * "tv" also equals ATY_TV_TYPE and MainNavOpentype.TV.
     */
    public static final String API_TV = "tv";//广播电视文章类型
    public static final String API_TV_NEW = "tv_2.0";//广播电视文章类型新版本
    public static final String API_SETTING_PATH = "/my/setting";//设置主页
    public static final String API_SETTING_TYPE = "setting";//退出登录
    /**
     * Same value as ATY_RADIO_TYPE and MainNavOpentype.RADIO.
     */
    public static final String API_RADIO = "radio";//广播电视文章类型
    public static final String API_RADIO_NEW = "radio_2.0";//广播电视文章类型新版本
    public static final String API_COMMENT = "comment";//评论文章类型
    /**
     * Same value as ATY_ARTICLE_TYPE. The *_sub words below are separate literals and are not
     * built by appending a suffix.
     */
    public static final String API_ARTICLE = "article";//文章类型
    public static final String API_ARTICLE_SUB = "article_sub";//文章类型
    public static final String API_LIVE_SUB = "live_sub";//直播平时订阅
    public static final String API_GOVASK_SUB = "govask_sub";//政务留言列表订阅
    public static final String API_SOURCE = "source";
    public static final String API_DESC = "desc";
    /**
     * "on_demand" is contained in API_DEMAND_ARTICLE ("article_on_demand"). A
     * contains("on_demand") test matches both, while equals() matches only one.
     */
    public static final String API_DEMAND = "on_demand";//回看类型
    public static final String API_DEMAND_ARTICLE = "article_on_demand";//回看文章类型
    /**
     * Same value as ATY_URL_TYPE and MainNavOpentype.WEB.
     */
    public static final String API_URL = "url";

    //article类型  直播1
    public static final String ATY_LIVE_OPENTYPE = "live";
    /**
     * Live detail words come in three forms: "live_detail" here, "live_vertical_detail" in
     * ATY_VERTICLA_LIVE_TYPE and "live_vertical_list_detail" in ATY_LIVE_VERTICLA_LIST_TYPE. Each
     * must be matched exactly.
     */
    public static final String ATY_LIVE_TYPE = "live_detail";
    /**
     * Same value as MainNavOpentype.MEDIA.
     */
    public static final String ATY_MEDIA_TYPE = "media";//指定横列表a
    public static final String ATY_URL_TYPE = "url";//网页
    public static final String ATY_TAB_LIVE_TYPE = "live";//tab控件 直播就是指定列表 路由跳btab
    public static final String ATY_ZW_TYPE = "zw";//政务 直播就是指定列表 路由跳btab
    /**
     * Unlike its neighbours, this value is a path and not a type word.
     */
    public static final String ATY_SPECIAL = "/main/special";//跳转专题页
    public static final String ATY_AD_TYPE = "ad";//广告
    public static final String ATY_DETAIL_TYPE = "detail";//详情
    public static final String ATY_AUDIO_TYPE = "audiovisual";//音视频文章
    public static final String ATY_RADIO_TYPE = "radio";//广播台
    public static final String ATY_RADIO_LIVE_TYPE = "radiolive";//广播台直播
    public static final String ATY_TV_TYPE = "tv";//电视台
    public static final String ATY_SERVICE = "service";//生活服务
    public static final String ATY_BIG_DATA_TYPE = "shandong";//大数据
    /**
     * Three words in this block lead to web content: "url", "web" and "web_3.0". None is a
     * prefix-free match for another, because "web" starts "web_3.0".
     */
    public static final String ATY_WEB_TYPE = "web";//指定html
    public static final String ATY_NEW_URL_TYPE = "web_3.0";//指定html
    public static final String ATY_TV_LIVE_TYPE = "tvlive";//电视台直播
    /**
     * Matches MainNavOpentype.SHORT_VIDEO. ATY_SHORTVIDEO_TYPE1 below holds "video", the same
     * value as CATE_VIDEO.
     */
    public static final String ATY_SHORTVIDEO_TYPE = "article_video";//短视频
    public static final String ATY_SHORTVIDEO_TYPE1 = "video";//短视频
    public static final String ATY_VERTICLA_LIVE_TYPE = "live_vertical_detail";//竖直直播
    /**
     * This and ATY_HOME_VIDEO_LIST_TYPE both hold "video_slider", so a string comparison cannot
     * tell which was meant. Their paths do differ: ATY_HOME_VIDEO_AROUTER_PATH and
     * ATY_HOME_VIDEO_LIST_AROUTER_PATH.
     */
    public static final String ATY_HOME_VIDEO_TYPE = "video_slider";//首页视频
    public static final String ATY_HOME_VIDEO_LIST_TYPE = "video_slider";//首页视频列表
    public static final String ATY_GALLERY_TYPE = "full_image"; //显示图片3.0
    public static final String ATY_THINKTANK_TYPE = "thinktank_list"; //智库3.0
    public static final String ATY_THINKTANK_INDEX_TYPE = "thinktank_index"; //智库首页
    public static final String ATY_MEDIA_RANK_TYPE = "media_matrix"; //媒体帮你办

    /**
     * The expose words mostly contain "konck", as MainNavOpentype.KONCK does.
     * ATY_EXPOSE_THEME_DETAIL_TYPE is the exception, with "expose_themedetail".
     */
    public static final String ATY_EXPOSE_LIST_TYPE = "konck_out_index";  //代办事项
    public static final String ATY_EXPOSE_DETAIL_TYPE = "konck_detail";  //曝光详情
    public static final String ATY_EXPOSE_IWILL_TYPE = "add_new_konck";  //我要曝光
    public static final String ATY_EXPOSE_THEME_TYPE = "konck_cate_list";  //主题曝光
    public static final String ATY_EXPOSE_THEME_TYPE2 = "konck_cate_select";  //主题曝光2
    public static final String ATY_EXPOSE_THEME_DETAIL_TYPE = "expose_themedetail";  //主题曝光 详情
    public static final String ATY_EXPOSE_MY_TYPE = "konck_my";  //我的曝光

    /**
     * Equals MainNavOpentype.NAV_OSPS. The index word for the same area is "osps_index"
     * (ATY_OSPS_INDEX_AROUTER_PATH).
     */
    public static final String ATY_OSPS = "osps";  //链接和服务 默认主栏目
    /**
     * ATY_ARTICLE_TABS_TYPE and ATY_ARTICLE_LIST_TYPE equal MainNavOpentype.ARTICLE_TABS and
     * ARTICLE_LIST. CORE_ARTICLE_TABS and ATY_ARTICLE_CATE are the only paths in this block.
     */
    public static final String ATY_ARTICLE_TABS_TYPE = "article_tabs";  //包含页面
    public static final String CORE_ARTICLE_TABS = "/core/article/tabs";  //文章模板界面
    public static final String ATY_ARTICLE_LIST_TYPE = "article_list";  //列表模板界面
    public static final String ATY_ARTICLE_CATE = "/article/cate";  //模板加列表查询界面

    /**
     * The snapshot words differ only by suffix. "snapshot_detail" (ATY_PAIKE_LIVE_TYPE) is a
     * prefix of "snapshot_detail1" and of "snapshot_detailv2", so only exact equals() keeps the
     * three apart. PAIKE_TYPE ("snapshot") is a prefix of all of them.
     */
    public static final String ATY_PAIKE_TYPE = "snapshot_out_index";  //拍客3.0 首页
    public static final String ATY_PAIKE_TYPE_TWO = "snapshot_detailv2";  //拍客
    public static final String ATY_PAIKE_IWILL_TYPE = "snapshot_submit";  //我要拍
    /**
     * Unlike the other words, this one contains upper-case letters. String.equals is
     * case-sensitive, so "paikethemeaty" would not match it.
     */
    public static final String ATY_PAIKE_THEME_TYPE = "PaikeThemeAty";  //拍客主题  旧
    public static final String ATY_PAIKE_DETAIL_TYPE = "snapshot_detail1";  //拍客详情
    public static final String ATY_PAIKE_LIVE_TYPE = "snapshot_detail";  //拍客直播
    public static final String ATY_PAIKE_TYPE_THREE = "snapshot_cate_list";  //拍客3.0 首页

    /**
     * Same value as ATY_SHORTVIDEO_TYPE1.
     */
    public static final String CATE_VIDEO = "video";//短视频

    public static final String ATY_NEWS_TYPE = "news";  //新闻客户端
    public static final String ATY_LIVE_GROUP_TYPE = "live_collection";  //电视台集合
    /**
     * Despite the TYPE suffix, this and ATY_LOCATION_TYPE are full paths. ATY_LOCATION_TYPE is the
     * same string as ATY_LOCATION_AROUTER_PATH.
     */
    public static final String ATY_CITY_TYPE = "/sd/component/main/CityAty";  //客户端选择城市界面
    public static final String ATY_LOCATION_TYPE = "/otherslocation/PaikeLocationAty";  //客户端选择地点界面
    /**
     * Same value as MainNavOpentype.WEBAPP. The word on the next line equals
     * MainNavOpentype.WMSJ_WEB.
     */
    public static final String ATY_NEWS_AD_TYPE = "webapp";  //外部跳转
    public static final String ATY_VOLUN_URL_TYPE = "wmsj_web";  //打开wmsj的空白页
    public static final String ATY_LIVE_VERTICLA_LIST_TYPE = "live_vertical_list_detail";  //竖直直播
    public static final String ATY_SHORTVIDEO_AROUTER_PATH = "/shortvideo/ShortVideoAty";  //短视频界面
    public static final String AROUTER_LIVE_VERTICLA_LIST_ATY_PATH = "/live/aty/vertical";  //客户端竖直直播新的arouter
    public static final String ATY_VERTICAL_LIVE_AROUTER_PATH = "/live/verticle/LiveAty";  //客户端竖直直播详情
    /**
     * Although they are named as paths, these two hold bare words with no slash, as the *_TYPE
     * constants do. ATY_TV_AROUTER_PATH has the same shape.
     */
    public static final String ATY_LIVE_INDEX_AROUTER_PATH = "live_index";  //直播首页
    public static final String ATY_OSPS_INDEX_AROUTER_PATH = "osps_index";  //链接服务首页


    public static final String ATY_SUB_TYPE = "subscribe";  //热搜关键字
    public static final String ATY_SUBSCIBE_TYPE = "ospsdetail"; //订阅
    public static final String ATY_SUBSCIBE_AROUTER_PATH = "/subscibe/SubsDetailAty"; //订阅详情
    /**
     * The subscription words start with "ga_", while MainNavOpentype.GA is "ga" alone.
     * ATY_SUBSCIBE_INDEX_TYPE equals MainNavOpentype.GA_INDEX.
     */
    public static final String ATY_SUBSCIBE_CATE_TYPE = "ga_cate"; //订阅
    public static final String ATY_SUBSCIBE_INDEX_TYPE = "ga_index"; //订阅
    public static final String ATY_RANK_SUBSCIBE_TYPE = "subs_rank"; //订阅排名
    public static final String ATY_RANK_SUBSCIBE_AROUTER_PATH = "/subscibe/RankSubscibeAty"; //订阅排名
    public static final String ATY_MY_SUBSCIBE_TYPE = "ga_myfollows"; //我的订阅
    public static final String ATY_MY_SUBSCIBE_AROUTER_PATH = "/subscibe/MySubscibeAty"; //我的订阅
    public static final String ATY_ADD_SUBSCIBE_TYPE = "ga_accounts"; //添加订阅
    public static final String ATY_ADD_SUBSCIBE_AROUTER_PATH = "/subscibe/AddSubscibeAty"; //添加订阅

    /**
     * "search" is a prefix of "search_result", so startsWith("search") matches both words, while
     * equals() keeps them apart.
     */
    public static final String ATY_SEARCH_TYPE = "search"; //搜索
    public static final String ATY_SEARCH_RESULT_TYPE = "search_result"; //搜索结果


    //////////////////////////////////////////////////////////////////////////////////
    /////////              政务  中使用的应用层的Arouterpath       ///////////////////
    //////////////////////////////////////////////////////////////////////////////////

    public static final String ATY_POLITICS_TYPE = "govAsk"; //政务3.0 首页
    /**
     * In this block each page has a *_TYPE word next to a *_AROUTER_PATH. The two share no text,
     * for example "govask_view" and "/askpolitics/PoliticsDetailAty", so one cannot be built from
     * the other.
     */
    public static final String ATY_POLITICS_AROUTER_PATH = "/politics/PoliticsAty"; //政务首页
    public static final String ATY_POLITICS_IWILL_TYPE = "govask_simple_form"; //我要咨询
    public static final String ATY_POLITICS_IWILL_AROUTER_PATH = "/askpoliticsiwill/PoliticsIWillAty"; //我要咨询
    public static final String ATY_POLITICS_DETAIL_TYPE = "govask_view"; //详情
    public static final String ATY_POLITICS_DETAIL_AROUTER_PATH = "/askpolitics/PoliticsDetailAty"; //详情
    /**
     * For city choice and location, the TYPE constant already holds the path itself, so the two
     * constants of each pair are equal strings.
     */
    public static final String ATY_POLITICS_CITY_TYPE = "/askpoliticscity/PoliticsCitsAty"; //政务选择城市
    public static final String ATY_POLITICS_CITY_AROUTER_PATH = "/askpoliticscity/PoliticsCitsAty"; //政务选择城市
    public static final String ATY_POLITICS_LOCATION_TYPE = "/askpoliticslocation/PoliticsLocationAty"; //定位城市
    public static final String ATY_POLITICS_LOCATION_AROUTER_PATH = "/askpoliticslocation/PoliticsLocationAty"; //定位城市
    public static final String ATY_POLITICS_NETDETAIL_TYPE = "govask_detail"; //网友点赞
    public static final String ATY_POLITICS_NETDETAIL_AROUTER_PATH = "/askpoliticsnet/PoliticsNetDetailAty"; //网友点赞
    public static final String ATY_POLITICS_DEPART_TYPE = "department"; //负责部门
    public static final String ATY_POLITICS_DEPART_AROUTER_PATH = "/askpoliticsdepart/PoliticsDepartmentAty"; //部门界面
    /**
     * This differs from ATY_POLITICS_IWILL_TYPE ("govask_simple_form"), and this block declares no
     * path constant named for it.
     */
    public static final String ATY_POLITICS_DEPART_IWILL_TYPE = "govask_form"; //部门下我要咨询
    public static final String ATY_POLITICS_APPLY_TYPE = "apply"; //志愿者
    public static final String ATY_POLITICS_APPLY_AROUTER_PATH = "/askpoliticsapply/PoliticsApplyAty"; //志愿者
    public static final String ATY_POLITICS_RANK_TYPE = "govask_rank"; //排名
    public static final String ATY_POLITICS_RANK_AROUTER_PATH = "/askpoliticsrank/PoliticsRankAty"; //排名

    /**
     * Two type words, "govask_reply" and "osps_list", sit next to the single reply path below.
     */
    public static final String ATY_POLITICS_REPLY_TYPE = "govask_reply"; //回复  新列表
    public static final String ATY_POLITICS_REPLY_TYPE2 = "osps_list"; //回复
    public static final String ATY_POLITICS_REPLY_AROUTER_PATH = "/askpoliticsreply/PoliticsReplyAty"; //回复

    public static final String ATY_POLITICS_MY_TYPE = "govask_my"; //我的追问留言

    public static final String ATY_POLITICS_ZHIKU_TYPE = "thinktank_politics"; //智库列表
    public static final String ATY_POLITICS_ZHIKU_AROUTER_PATH = "/politics/PoliticsZhikAty"; //政务智库
    public static final String ATY_POLITICS_ZHIKUDETAIL_TYPE = "zhiku_detail"; //智库详情
    public static final String ATY_POLITICS_ZHIKUDETAIL_AROUTER_PATH = "/politics/PoliticsZhikDetailAty"; //政务智库详情

    /**
     * The expose paths sit under "/otherstopic/", except the theme detail path, which sits under
     * "/topic/".
     */
    public static final String ATY_EXPOSE_LIST_AROUTER_PATH = "/otherstopic/EXpostListAty"; //曝光代办事项首页
    public static final String ATY_EXPOSE_DETAIL_AROUTER_PATH = "/otherstopic/ExposeDetailAty"; //曝光详情
    public static final String ATY_EXPOSE_IWILL_AROUTER_PATH = "/otherstopic/ExposeIWillAty"; //曝光我要曝光
    public static final String ATY_EXPOSE_THEME_AROUTER_PATH = "/otherstopic/TopicListAty"; //曝光主题专栏
    public static final String ATY_EXPOSE_THEME_DETAIL_AROUTER_PATH = "/topic/TopicThemeDetailAty"; //曝光主题专栏详情
    public static final String ATY_EXPOSE_MY_AROUTER_PATH = "/otherstopic/ExposeMyAty"; //曝光我的曝光

    /**
     * Each paike path starts with its own first segment ("/others", "/othersiwill", "/otherstheme"
     * and so on). ATY_LOCATION_AROUTER_PATH is the same string as ATY_LOCATION_TYPE.
     */
    public static final String ATY_PAIKE_AROUTER_PATH = "/others/PaiKeAty"; //拍客首页
    public static final String ATY_PAIKE_IWILL_AROUTER_PATH = "/othersiwill/PaiKeIWillAty"; //拍客我要拍
    public static final String ATY_PAIKE_THEME_AROUTER_PATH = "/otherstheme/PaikeThemeAty"; //拍客拍客主题
    public static final String ATY_PAIKE_DETAIL_AROUTER_PATH = "/othersdetail/PaikeDetailAty"; //拍客详情
    public static final String ATY_PAIKE_LIVE_AROUTER_PATH = "/otherslive/PaikeLiveAty"; //拍客直播
    public static final String ATY_LOCATION_AROUTER_PATH = "/otherslocation/PaikeLocationAty"; //拍客地点

    public static final String ATY_URL_AROUTER_PATH = "/volunteer/WebFrgAty";  //抽个空白页显示图片

    public static final String ATY_COLUMN_AROUTER_PATH = "/sd/component/main/ColumnAty";  //模板访问列表界面

    /**
     * Its type word is ATY_MEDIA_RANK_TYPE ("media_matrix"), which also equals
     * MainNavOpentype.MEDIARANK.
     */
    public static final String ATY_MEDIA_RANK_PATH = "/politics/MediaRankAty";  //媒体排名

    public static final String ATY_NEWS_AD_AROUTER_PATH = "/news/WebAty";  //列表广告访问 V

    /**
     * These pair with ATY_NEWS_TYPE ("news") and ATY_LIVE_GROUP_TYPE ("live_collection").
     */
    public static final String ATY_NEWS_AROUTER_PATH = "/news/NewsAty";  //新闻客户端界面
    public static final String ATY_LIVE_GROUP_AROUTER_PATH = "/live/LiveGroupAty";  //电视台集合界面
    public static final String ATY_SEARCH_AROUTER_PATH = "/search/SearchAty";  //搜索
    public static final String ATY_SEARCH_POLITICS_PATH = "/politics/PoliticsSearchAty";  //政务搜索

    /**
     * These are the paths for the two type words that both hold "video_slider".
     */
    public static final String ATY_HOME_VIDEO_AROUTER_PATH = "/live/HomeVideoListAty";  //首页列表
    public static final String ATY_HOME_VIDEO_LIST_AROUTER_PATH = "/live/home/video/LiveAty";  //首页视频

    public static final String ATY_SEARCH_RESULT_AROUTER_PATH = "/search/SearchResultAty";  //搜索结果界面

    public static final String ATY_GALLERY_AROUTER_PATH = "/common/gallery";  //图片展示界面

    public static final String ATY_THINKTANK_AROUTER_PATH = "/common/ThinkTankListSearchActivity";  //智库列表搜索界面

    /**
     * A bare word, like the type constants, despite its name.
     */
    public static final String ATY_TV_AROUTER_PATH = "tv_radio_index";  //广播电视

    public static final String ATY_JOURNA_TYPE = "govask_reporter"; //记者团
    public static final String ATY_JOURNA_AROUTER_PATH = "/politics/JournaAty"; //记者团 V

    public static final String ATY_JOURNAPERSON_AROUTER_PATH = "/askJourna/JournaPersonsActivity"; //记者列表
    public static final String ATY_JOURNAPERSON_TYPE = "reporter_list"; //记者列表

    /**
     * No path constant with a matching name is declared for this word.
     */
    public static final String ATY_REPORTER_TYPE = "govask_reporter_detail"; //记者团队详情

    public static final String ATY_LIVE_RELEASE_AROUTER_PATH = "/live/LiveReleaseAty";  //新闻发布
    /**
     * This TYPE value is path-shaped: it is the path above without the "Aty" ending, so the two
     * are not equal.
     */
    public static final String ATY_LIVE_RELEASE_TYPE = "/live/LiveRelease"; //新闻发布

    public static final String ATY_DISCUSS_AROUTER_PATH = "/common/DiscussAty";  //直播热议
    /**
     * The same string as ATY_DISCUSS_AROUTER_PATH.
     */
    public static final String ATY_DISCUSS_TYPE = "/common/DiscussAty"; //直播热议

    public static final String ATY_ARTICLE_TYPE = "article"; //文章类型
    /**
     * "articlecate" is a prefix of "articlecates" and of ARTICLECATE_VIDEO, so startsWith matches
     * all three. This word and the next equal MainNavOpentype.CATE and CATES.
     */
    public static final String ATY_COLUMN_TYPE = "articlecate"; //文章类型
    public static final String ATY_COLUMN_MORE_TYPE = "articlecates"; //更多类型

    public static final String ATY_MAIN_TYPE = "/sd/component/main/MainAty";//首页类型
    /**
     * The same string as ATY_MAIN_TYPE.
     */
    public static final String ATY_MAIN_AROUTER_PATH = "/sd/component/main/MainAty";//首页跳转

    public static final String ATY_EDUCATION_AROUTER_PATH = "/common/EducationAty";//大学列表跳转Path

    public static final String ATY_LIVE_AROUTER_PATH = "/live/LiveAty"; //直播类型 旧跳转方式
    /**
     * Only the last segment of ATY_EDUCATION_AROUTER_PATH, not the full path.
     */
    public static final String ATY_EDUCATION_TYPE = "EducationAty";//大学列表跳转

    public static final String ATY_TV_RADIO_AROUTER_PATH = "/common/tvradio";//广播电视台类型
    /**
     * The paths in this block are "/common/tvradio", "/tv_radio/detail" and
     * TV_RADIO_DETAIL_NEW_PATH. The rest are words, with "_2.0" marking the newer variants.
     */
    public static final String TV_RADIO_DETAIL = "/tv_radio/detail";//广播电视台类型
    public static final String TV_RADIO_CATE_ARTICLE = "radio_cate_article";//广播电视台列表类型
    public static final String TV_TV_DETAIL_ARTICLE = "tv_detail_article";//广播电视台列表类型
    /**
     * "radio_cate" is a prefix of "radio_cate_article" (TV_RADIO_CATE_ARTICLE), and "tv_detail" is
     * a prefix of "tv_detail_article", so only equals() separates each pair.
     */
    public static final String TV_RADIO_DETAIL_TYPE = "radio_cate";//广播电视台列表类型
    public static final String TV_RADIO_DETAIL_NEW_TYPE = "radio_detail_2.0";//广播电视台列表类型
    public static final String TV_TV_DETAIL_NEW_TYPE = "tv_detail_2.0";//广播电视台列表类型
    public static final String TV_TV_DETAIL_TYPE = "tv_detail";//广播电视台列表类型
    public static final String LAUNCH_MINI_PROGRAM="launchminiprogram";//导航点击跳转小程序

    public static final String TV_RADIO_DETAIL_NEW_PATH = "/tv_radio/detailnew";//广播电视台类型


    /*********************************************AUDIO********************************************/
    //音频模块
    public static final String PLAY_AUDIO = "/play/audio";

    //****************************************LOGIN模块路由使用***************************************//

    /*****************************************************************************************/
    /*****************************************LOGIN PATH**************************************/
    //跳转登录模块
    public static final String LOGIN_AROUTER_PATH = "/login/login";
    //登录模块位置设置新密码
    public static final String SET_PASSWD = "/login/setpasswd";
    //退出登录
    public static final String FOREVER_LOGOUT = "/login/logout";

    /*****************************************************************************************/
    /*****************************************LOGIN TYPE**************************************/
    //跳转登录，参数LoginOpenType
    public static final String LOGIN_TYPE = "login";

    //*************************************SCORE模块路由使用********************************************//

    /***************************************************积分*****************************************/
    //积分规则path
    public static final String MY_SCORE = "/my/score";
    //积分规则 type
    public static final String MY_SCORE_TYPE = "my_scores";
    //跳转签到type
    public static final String MY_SIGN_TYPE = "sign";
    //跳转积分任务type
    public static final String MY_TASK_TYPE = "task";


    //*************************************PAIKE模块路由使用********************************************//

    /***************************************************PAIKE*****************************************/
    //拍客type
    public static final String PAIKE_TYPE = "snapshot";


    //*************************************INTEG模块路由使用********************************************//

    /***************************************************积分*****************************************/
    //积分规则type
    public static final String MY_INTEG_TYPE = "my/integral";

    //*************************************REDPACKET模块路由使用********************************************//

    /***************************************************红包*****************************************/
    //跳转到我的红包页面path
    public static final String MY_RED_PACKET = "/my/redpacket";
    //跳转到我的红包页面type
    public static final String MY_RED_PACKET_TYPE = "my/redpacket";
    //跳转到卡券二维码页面type
    public static final String ATY_COUPON_QRCODE_TYPE = "coupon_qrcode";
    //跳转到卡券二维码页面path（V宝）
    public static final String ATY_COUPON_QRCODE_PATH = "/my/coupon_qrcode";
    //跳转到我的钱包页面type
    public static final String MY_WALLET_TYPE = "my_wallet";
    //跳转到我的卡券页面type
    public static final String MY_COUPON_TYPE = "my_coupon";


    //*************************************MY模块路由使用*************************************//

    /*************************************** 我的 *****************************************/
    //我的资料path
    public static final String MY_INFO = "/my/info";

    //我的卡包path
    public static final String MY_CARD = "/my/card";

    //我的收藏  路由path
    public static final String MY_COLLECT = "/my/collect";

    //我的订阅  路由path
    public static final String MY_SUBSCRIBE = "/my/subscribe";

    //我的评论  路由path
    public static final String MY_COMMENT = "/my/comment";

    //我的问政  路由path
    public static final String MY_ASK_GOV = "/my/askgov";

    //我的网页type
    public static final String MY_WEB_TYPE = "my/web";



    //*************************************REDPACKET模块路由使用********************************************//

    /***************************************************红包*****************************************/
    //跳转到红包页面type
    public static final String RED_PACKET_TYPE = "red_packet";


    //*************************************FEEDBACK模块路由使用******************************************//

    /***************************************************意见反馈*****************************************/
    //跳转意见反馈
    public static final String FEEDBACK = "/my/feedback";
    /**
     * Capital S here. equals() is case-sensitive, so "suggest" does not match this value.
     */
    public static final String FEEDBACK_TYPE = "Suggest";
    /**
     * Words of the form "my/...", such as this one, MY_INTEG_TYPE and MY_RED_PACKET_TYPE, have no
     * leading slash. MY_RED_PACKET_TYPE differs from the path MY_RED_PACKET only by that slash, so
     * the two are not equal.
     */
    public static final String FEEDBACK_MY_TYPE = "my/suggest";


    //*************************************INTER模块路由使用**********************************************//

    /***************************************************互动*****************************************/
    //跳转竖直直播分享社区页面
    public static final String MY_COMMON_ATY = "/my/commonAty";
    //跳转到我的订单页面
    public static final String MY_ORDER = "/my/order";
    //跳转到我的消息页面
    public static final String MY_MESSAGE = "/my/message";
    //跳转到填写记录页面
    public static final String MY_WRITE_RECORD = "/my/writeorder";
    //跳转到电视台页面
    public static final String MY_LIVE = "/my/live";


    /***************************************************推送*****************************************/
    //极光推送服务
    public static final String JPUSH_PROVIDER = "/main/jpush";

    /***************************************************其他*****************************************/
    //跳转邀请好友页面
    public static final String INVITE_FRIEND = "/my/friend";
    /**
     * A path under "/users/", distinct from the word MY_WEB_TYPE ("my/web").
     */
    public static final String USERS_WEB = "/users/web";


    /***************************************************票券*****************************************/
    //票券二维码核验
    public static final String QRCODE_TICKET_VERIFY = "/ticket/qrcode_verify";

    /*****************************************************************************************/
    /*****************************************LOGIN PROVIDER**************************************/
    //登录模块提供IProvider接口
    public static final String LOGIN_PROVIDER = "/login/provider";

    //资源服务
    public static final String PROVIDER_RESOURCE = "/sd/component/main/resource";


    /******************************************** TEL *************************************************/
    public static final String TELEPHONE = "linking";//打开电话 3.0

}
