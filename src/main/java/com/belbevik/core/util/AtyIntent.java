/*
 * Turns a string "open type" into an ARouter route and starts that screen, usually passing the
 * caller's value under the "param" extra. jumpTo parses a JSON payload with opentype, param and
 * title. It handles the types that need extra keys itself and sends the rest to to(openType,
 * param). That dispatcher either sets a path and falls through to one shared navigation at its
 * end, or builds its own route with other extras and returns. Some types check for a logged-in
 * user first. A separate overload with an Activity and request code maps a smaller set of types so
 * the started screen can return a result.
 */
package com.belbevik.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.bean.GalleryImage;
import com.belbevik.core.bigdata.BigDataCoreUtil;
import com.belbevik.core.common.ArouterPath;
import com.belbevik.core.common.TVColumnType;

import java.util.ArrayList;

/***********
 * 页面跳转
 ***********/

public class AtyIntent {
    /**
     * Empty param used by the overloads that take no param, so targets receive an empty string
     * rather than null.
     */
    private static final String INTENT_DEFAULT_PATH = "";//默认路径
    /**
     * Public key name for a type extra; the navigations below write the literal "type" instead of
     * this constant.
     */
    public static final String INTENT_TYPR = "type";//传值参数名
    /**
     * Extra key under which the shared navigation at the end of to(String, String) puts param.
     */
    public static final String INTENT_PARAM = "param";//传值参数名


    /**
     * Same as to(openType, param) with the empty default param.
     */
    public static void to(String openType) {
        to(openType, INTENT_DEFAULT_PATH);
    }

    /**
     * Delegates to the request-code overload with the empty default param.
     */
    public static void to(String openType, Activity atyContext, int requestCode) {
        to(openType, INTENT_DEFAULT_PATH, atyContext, requestCode);
    }

    /**
     * Main dispatcher. Each case either assigns path and breaks to reach the shared navigation at
     * the end, or performs its own ARouter call and returns. A null openType does nothing.
     * Example: "news" sets path "/news/NewsAty", and the end of the method builds that route with
     * param under "param".
     */
    public static void to(String openType, String param) {
        if (openType == null)
            return;
        Log.e("qwhh", "openType:" + openType);
        if (param != null)
            Log.e("qwhh", "param:" + param);
        ARouter arouter = ARouter.getInstance();
        String path = "";
        switch (openType) {
            // Starts no screen: the param goes to BigDataCoreUtil.bindUserMessage and the method
            // returns.
            case "shandong": {
                BigDataCoreUtil.bindUserMessage(param);
                return;
            }
            case "govAsk":
            case "govask_reporter":
                path = "/politics/PoliticsAty";
                break;
            // Some open types are already route paths and map to themselves, so callers may pass a
            // path directly as the type.
            case "/common/DiscussAty":
                path = "/common/DiscussAty";
                break;

            case "/sd/component/main/CityAty":
                path = "/sd/component/main/CityAty";
                break;

            case "/sd/component/main/MainAty":
                path = "/sd/component/main/MainAty";
                break;
            case "/askpoliticscity/PoliticsCitsAty":
                path = "/askpoliticscity/PoliticsCitsAty";
                break;
            case "/askpoliticslocation/PoliticsLocationAty":
                path = "/askpoliticslocation/PoliticsLocationAty";
                break;


            case "scan_code":
            case "my/scan":
            case "qrcode":
                path = "/qrcode/scan";
                break;

            case "konck_my":
                path = "/otherstopic/ExposeMyAty";
                break;


            case "live":
            case "live_detail":
                path = "/live/LiveAty";
                break;

            case "articlecate":
            case "articlecates":
                // Column screens get the open type and param as separate extras, so the target can
                // tell "articlecate" from "articlecates".
                arouter.build("/sd/component/main/ColumnAty").withString("type", openType).withString("param", param).navigation();
                return;
            case "osps":
            case "article":
            case "news":
            case "detail":
                path = "/news/NewsAty";
                break;

            case "media":
            case "media_matrix":
                path = "/politics/MediaRankAty";
                break;
            case "login":
            case "/login/login":
                path = "/login/login";
                break;
            case "govask_simple_form":
                // With no user entity it recurses into to("login"), which routes to "/login/login"
                // with the empty default param and returns without opening the form.
                if (BaseApp.getInstance().getUserEntity() == null) {
                    //直接跳转登录
                    to("login");
                    return;
                }
                path = "/askpoliticsiwill/PoliticsIWillAty";
                break;

            case "govask_form":
            case "department":
                path = "/askpoliticsdepart/PoliticsDepartmentAty";
                // Navigates here so the open type can travel as a serializable "TYPE" extra
                // alongside param.
                arouter.build(path).withSerializable("TYPE", openType).withString(INTENT_PARAM, param).navigation();
                return;

            case "govask_detail":
                path = "/askpoliticsnet/PoliticsNetDetailAty";
                break;

            case "govask_view":
                path = "/askpolitics/PoliticsDetailAty";
                break;

            case "govask_rank":
                path = "/askpoliticsrank/PoliticsRankAty";
                break;

            case "govask_reply":
                path = "/askpoliticsreply/PoliticsReplyAty";
                break;
            case "govask_reporter_detail":
            case "ospsdetail":
                path = "/subscibe/SubsDetailAty";
                break;

            case "my_wallet":
            case "my/redpacket":
            case "red_packet":
                path = "/my/redpacket";
                break;
            case "my_scores":
            case "my/web":
            case "sign":
            case "task":
            case "my/integral":
                path = "/my/score";
                break;
            case "Suggest":
            case "my/suggest":
                // Unlike the user-entity checks, this one uses AppUtils.isNotLogin and still
                // reaches the shared navigation, so the login screen receives the caller's param.
                if (AppUtils.isNotLogin()) {
                    path = "/login/login";
                    break;
                }
                path = "/my/feedback";
                break;
            case "setting":
                // The caller's param is replaced, so the settings screen always gets "set".
                param = "set";
                path = "/my/setting";
                break;
            case "/my/message":
            case "/my/card":
            case "/my/live":
            case "/my/subscribe":
                // All four types share one host screen. Only param reaches it, and the open type
                // itself is not forwarded.
                path = "/my/commonAty";
                break;
            case "reporter_list":
                path = "/askJourna/JournaPersonsActivity";
                break;

            case "wmsj_web":
            case "web_3.0":
                // A param not starting with "http" or "file" is treated as relative and prefixed
                // with the app's home URL. Example: "a/b.html" becomes getHomeUrl() + "a/b.html",
                // while a value beginning with http is kept as is.
                param = param.startsWith("http") || param.startsWith("file") ? param : (BaseApp.getInstance().getHomeUrl() + param);//拼接本地url
                path = "/volunteer/WebFrgAty";
                break;
            case "thinktank_list":
                path = "/common/ThinkTankListSearchActivity";//智库列表
                break;
            case "thinktank_index":
                // Same column-screen navigation as "articlecate", with the open type as the "type"
                // extra.
                arouter.build("/sd/component/main/ColumnAty").withString("type", openType).withString("param", param).navigation();
                return;
            case "zhiku_detail":
                path = "/politics/PoliticsZhikDetailAty";//智库详情
                break;
            case "thinktank_politics":
                path = "/politics/PoliticsZhikAty";
                break;

            case "ga_cate":
            case "ga_index":
            case "subs_rank":
                path = "/subscibe/RankSubscibeAty";
                break;
            case "ga_accounts":
                // Same login guard as govask_simple_form: without a user entity the login screen
                // opens instead of the accounts screen.
                if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }
                path = "/subscibe/AddSubscibeAty";
                break;
            case "ga_myfollows":
                // Same login guard for the followed-accounts screen.
                if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }
                path = "/subscibe/MySubscibeAty";
                break;
            case "snapshot_cate_list":
            case "snapshot_out_index":
                path = "/others/PaiKeAty";
                break;
            case "tv_radio_index":
                path = "/main/special";
                // The special screen picks its content from param, so the caller's value is
                // overwritten with a fixed one. "service" and "live_index" below do the same.
                param = "radiotv";
                break;
            case "snapshot_submit":
                path = "/othersiwill/PaiKeIWillAty";
                break;
            case "tvlive":
            case "tv":
                // TV and radio types navigate here because they pass a TVColumnType enum as a
                // serializable "type" extra, which the shared String-only navigation cannot carry.
                arouter.build("/common/tvradio")
                        .withSerializable("type", TVColumnType.TV)
                        .withString("param", param).navigation();
                return;

            // 直播页面跳转功能
            case "snapshot_detailv2":
            case "snapshot_detail1":
            case "snapshot_detail":
                path = "/otherslive/PaikeLiveAty";
                break;
            case "tv_detail":
                // "tv_detail" and "radio_cate" send param as "catid", while their "_article"
                // variants send it as "param" to the same route.
                arouter.build("/tv_radio/detail").withSerializable("type", TVColumnType.TV)
                        .withString("catid", param)
                        .navigation();
                return;
            case "tv_detail_article":
                arouter.build("/tv_radio/detail").withSerializable("type", TVColumnType.TV)
                        .withString("param", param)
                        .navigation();
                return;
            case "tv_detail_2.0":
                path = "/tv_radio/detailnew";
                // The 2.0 detail route gets the column type plus param under INTENT_PARAM.
                arouter.build(path)
                        .withSerializable("type", TVColumnType.TV)
                        .withString(INTENT_PARAM, param).navigation();
                return;
            case "radio":
            case "radiolive":
                arouter.build("/common/tvradio")
                        .withSerializable("type", TVColumnType.RADIO)
                        .withString("param", param).navigation();
                return;
            case "radio_cate":
                arouter.build("/tv_radio/detail").withSerializable("type", TVColumnType.RADIO)
                        .withString("catid", param)
                        .navigation();
                return;
            case "radio_cate_article":
                arouter.build("/tv_radio/detail").withSerializable("type", TVColumnType.RADIO)
                        .withString("param", param)
                        .navigation();
                return;
            case "radio_detail_2.0":
                path = "/tv_radio/detailnew";
                arouter.build(path)
                        .withSerializable("type", TVColumnType.RADIO)
                        .withString(INTENT_PARAM, param).navigation();
                return;
            case "full_image":
                path = "/common/gallery";
                break;
            case "video_slider":
                path = "/live/home/video/LiveAty";
                break;

            case "service":
                param = "service";
                path = "/main/special";
                break;

            case "ad":
            case "webapp":
            case "url":
            case "web":
                path = "/news/WebAty";
                break;
            case "live_collection":
                path = "/live/LiveGroupAty";
                break;
            case "live_index":
                param = "live";
                path = "/main/special";
                break;
            case "linking":
                try {
                    // Opens param as a URI through an ACTION_VIEW intent started from the
                    // application context. FLAG_ACTIVITY_NEW_TASK is required because that context
                    // is not an Activity. A RuntimeException, for example when no activity can
                    // handle the URI, is logged and swallowed.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(param));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Utils.getApp().startActivity(intent);
                } catch (RuntimeException e) {
                    Log.e("qwhh", "linking:" + param, e);
                }
                return;
            case "live_vertical_list_detail":
                path = "/live/aty/vertical";
                break;
            case "live_vertical_detail":
                path = "/live/verticle/LiveAty";
                break;
            case "/my/askgov":
                path = "/my/askgov";
                break;
            case "search":
                path = "/search/SearchAty";
                break;
            case "videopre":
                path = "/videopre/LiveAty";
                break;
            case "article_video":
            case "articlecate_video":
            case "video":
                path = "/shortvideo/ShortVideoAty";
                break;
            case "expose_themedetail":
            case "konck_cate_list":
                path = "/topic/TopicThemeDetailAty";
                break;
            case "konck_detail":
                path = "/otherstopic/ExposeDetailAty";
                break;
            case "konck_cate_select": {
                path = "/otherstopic/TopicListAty";
                break;
            }
            case "konck_out_index": {
                path = "/otherstopic/EXpostListAty";
                break;
            }
            case "add_new_konck":
                path = "/otherstopic/ExposeIWillAty";
                break;
            case "apply":
                path = "/askpoliticsapply/PoliticsApplyAty";
                break;
            case "osps_index": {
                // Here the "param" extra is fixed to "osps", and the caller's param travels as
                // "CATEID" instead.
                arouter.build("/main/special")
                        .withString(INTENT_PARAM, "osps")
                        .withString("CATEID", param).navigation();

                return;
            }
        }
        // An open type with no case leaves path empty, so unknown types are ignored without error.
        if (TextUtils.isEmpty(path))
            return;
        if (path.equals("/tv_radio/detail")
                || path.equals("/askpoliticsdepart/PoliticsDepartmentAty")
                || path.equals("/common/tvradio")
                || path.equals("/sd/component/main/ColumnAty")
        ) { //已经在内部跳转，外部不需要再处理
            return;
        }

        // Shared navigation. Param may already have been rewritten by a case above, as with
        // "setting" or "web".
        arouter.build(path).withString(INTENT_PARAM, param).navigation();
    }

    /**
     * Result-returning dispatcher: the route is started from atyContext, so that activity's
     * onActivityResult receives requestCode. Some types map differently than in to(String,
     * String). "konck_cate_list" opens TopicListAty rather than TopicThemeDetailAty, and
     * "snapshot_cate_list" opens PaikeThemeAty. openType must be non-null, because a String switch
     * on null throws.
     */
    public static void to(String openType, String param, Activity atyContext, int requestCode) {
        String path = "";
        switch (openType) {
            case "konck_cate_list":
                path = "/otherstopic/TopicListAty";
                break;
            case "snapshot_cate_list":
            case "PaikeThemeAty":
                path = "/otherstheme/PaikeThemeAty";
                break;
            case "url":
            case "web":
                path = "/news/WebAty";
                break;

            case "/otherslocation/PaikeLocationAty":
                path = "/otherslocation/PaikeLocationAty";
                break;

            case "/askpoliticslocation/PoliticsLocationAty":
                path = "/askpoliticslocation/PoliticsLocationAty";
                break;

            case "department":
                path = "/askpoliticsdepart/PoliticsDepartmentAty";
                break;
        }
        // Types with no case here start nothing.
        if (TextUtils.isEmpty(path))
            return;
        ARouter.getInstance().build(path).withString(INTENT_PARAM, param).navigation(atyContext, requestCode);
    }

    /**
     * Opens a route path directly with no extras.
     */
    public static void toAty(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    /**
     * Opens the gallery at position. When isBase64 is true, only the index and flag are sent and
     * images is not put in the extras. Otherwise images goes as a parcelable list.
     */
    public static void to(int position, ArrayList<GalleryImage> images, boolean isBase64) {
        // No gallery is opened when the gallery route constant is empty.
        if (TextUtils.isEmpty(ArouterPath.ATY_GALLERY_AROUTER_PATH))
            return;
        if (isBase64) {
            ARouter.getInstance().build("/common/gallery").withInt("index", position).withBoolean("isBase64", isBase64).navigation();
        } else {
            ARouter.getInstance().build("/common/gallery").withInt("index", position).withParcelableArrayList("images", images).navigation();
        }
    }

    /**
     * Same navigation as the non-Base64 branch of the three-argument overload.
     */
    public static void to(int position, ArrayList<GalleryImage> images) {
        if (TextUtils.isEmpty(ArouterPath.ATY_GALLERY_AROUTER_PATH))
            return;
            ARouter.getInstance().build("/common/gallery").withInt("index", position).withParcelableArrayList("images", images).navigation();

    }

    public static void toDiscuss(String id, String key) {
        // Opens the discussion screen with the id and the classification key as separate extras.
        ARouter.getInstance().build("/common/DiscussAty").withString("id", id).withString("classifyKey", key).navigation();
    }

    public static void jumpTo(Object o) {
        // Serializes any object with Gson and dispatches it as JSON. The object's fields must
        // therefore serialize to the keys opentype, param and title to be routed.
        jumpTo(GsonUtils.toJson(o));
    }

    /**
     * Parses the payload and reads opentype, param and title only when each is present and a JSON
     * primitive; otherwise that value stays null. Cases needing other keys read them directly from
     * jsonObject. The default case hands off to to(openType, param), which drops title and every
     * other key.
     */
    public static void jumpTo(String json) {
        JsonObject jsonObject = GsonUtils.fromJson(json, JsonObject.class);
        Log.e("json", "jumpTo: " + jsonObject);
        // A parse that yields no object ends the call before any key is read.
        if (jsonObject == null)
            return;
        String openType = null;
        if (jsonObject.has("opentype") && jsonObject.get("opentype").isJsonPrimitive()) {
            openType = jsonObject.get("opentype").getAsString();
        }
        String param = null;
        if (jsonObject.has("param") && jsonObject.get("param").isJsonPrimitive()) {
            param = jsonObject.get("param").getAsString();
        }
        String title = null;
        if (jsonObject.has("title") && jsonObject.get("title").isJsonPrimitive()) {
            title = jsonObject.get("title").getAsString();
        }
        // Without a usable opentype nothing is opened, even if param and title were read.
        if (openType == null)
            return;
        ARouter arouter = ARouter.getInstance();
        switch (openType) {
            case "my_coupon":
            case "coupon_my":
                arouter.build("/my/commonAty").withString("param", "/my/card").navigation();
                break;
            case "govask_my":
                arouter.build("/my/askgov").withString("param", title).navigation();
                break;
            case "govask_simple_form": {
                // 未登录时跳转登录
                String path = BaseApp.getInstance().getUserEntity() != null
                        ? "/askpoliticsiwill/PoliticsIWillAty" : "/login/login";
                String cateId = jsonObject.get("cate_id").getAsString();
                ARouter.getInstance().build(path).withString("TYPE", "govAsk").withString("MOLD", param)
                        .withString("cateId", cateId).navigation();
                break;
            }
            case "launchminiprogram":
                try {
                    // "path" is optional and defaults to empty, while "userName" is required. Any
                    // exception, including a missing userName, is printed and swallowed.
                    String path = jsonObject.get("path") != null && jsonObject.get("path").isJsonPrimitive()
                            ? jsonObject.get("path").getAsString() : "";
                    String userName = jsonObject.get("userName").getAsString();
                    AppCallUtil.JumpToWX(BaseApp.getAppContext(), userName, path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "govask_detail":
                // Reads id, param and body straight from the payload rather than through the
                // guarded values, so all three keys must be present.
                ARouter.getInstance().build("/askpoliticsnet/PoliticsNetDetailAty")
                        .withString("ID", jsonObject.get("id").getAsString())
                        .withString("safeID", jsonObject.get("param").getAsString())
                        .withString("TITLE", jsonObject.get("body").getAsString()).navigation();
                break;
            case "osps_list":
                ARouter.getInstance().build("/askpoliticsreply/PoliticsReplyAty")
                        .withString("departmentId", jsonObject.get("param").getAsString())
                        .withString("title", jsonObject.get("title").getAsString()).navigation();
                break;
            case "article_list":
                // Passes the whole JSON string, not just param, as the "param" extra, so the
                // column screen can read every key. "articlecates" and "articlecate" below do the
                // same.
                arouter.build("/sd/component/main/ColumnAty").withString("type", "articlecate")
                        .withString("param", json).navigation();
                break;
            case "article_tabs": {
                // Title choice: open_name if present, otherwise title, otherwise an empty string.
                // Both keys are read without the primitive check.
                String tabsTitle = jsonObject.has("open_name") ? jsonObject.get("open_name").getAsString()
                        : jsonObject.has("title") ? jsonObject.get("title").getAsString() : "";
                arouter.build("/core/article/tabs").withString("title", tabsTitle).withString("param", param)
                        .navigation();
                break;
            }
            case "articlecates":
                arouter.build("/sd/component/main/ColumnAty").withString("type", "articlecates")
                        .withString("param", json).navigation();
                break;
            case "ga_cate":
            case "subs_rank":
            case "ga_index":
                // The guarded title may be null here, but param is read unguarded and must exist.
                ARouter.getInstance().build("/subscibe/RankSubscibeAty").withString("title", title)
                        .withString("param", jsonObject.get("param").getAsString()).navigation();
                break;
            case "media_matrix":
            case "media":
                ARouter.getInstance().build("/politics/MediaRankAty").withString("param", param)
                        .withString("TITLE", title).navigation();
                break;
            case "video":
            case "article_video":
                ARouter.getInstance().build("/shortvideo/ShortVideoAty").withString("param", param)
                        .withString("TITLE", title).navigation();
                break;
            case "articlecate":
                arouter.build("/article/cate").withString("param", json).navigation();
                break;
            case "message":
                // Opens the shared "/my/commonAty" host with "/my/message" as its param, the same
                // host the "/my/..." types use in to(String, String).
                arouter.build("/my/commonAty").withString(INTENT_PARAM, "/my/message").navigation();
                break;
            case "search_result":
                // Param is read unguarded from the payload rather than from the checked value.
                ARouter.getInstance().build("/search/SearchResultAty")
                        .withString("param", jsonObject.get("param").getAsString()).navigation();
                break;
            default:
                // Every other type goes through the main dispatcher with only openType and param,
                // where unknown types are ignored.
                to(openType, param);
                break;
        }
    }

}
