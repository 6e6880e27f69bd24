/*
 * Launches MainAty and drives the volunteer home it shows, checking taps, tabs, paging and cached
 * counters against the backend. Most taps end in opened(), which reads the next started activity,
 * asserts it is WebFrgAty and returns its param url, so each check compares a NetPath constant.
 * Login and volunteer status act as shared state: logIn puts a token user into BaseApp, and MMKV
 * keys such as isVolunteer, isGrayMode, location_info and VolunteerNumber steer what the home
 * does. tap idles the looper a second before clicking so consecutive taps are not dropped. page,
 * tile and slide locate views inside nested fragments, grids and banners.
 */
package com.belbevik.component_volunteer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.app.MainAty;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.ScanAty;
import com.belbevik.component_volunteer.net.HomeRepository;
import com.belbevik.component_volunteer.net.VolunHomeViewModel;
import com.belbevik.component_volunteer.utils.NetPath;
import com.belbevik.component_volunteer.web.WebFrgAty;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;
import com.belbevik.testsupport.AppTest;
import com.blankj.utilcode.util.GsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The volunteer home from the launcher, against the backend stand-in. */
public class VolunteerHomeTest extends AppTest {
    @Test
    public void tapsOpenTheWebPageWithTheirUrl() {
        MainAty aty = launch();
        RecyclerView cities = aty.findViewById(R.id.volunteer_city);
        Banner<?, ?> top = aty.findViewById(R.id.home_banner);
        // The city list and the three-slide top banner load asynchronously; tapping before both
        // are ready would hit an empty banner.
        await(() -> cities.getChildCount() > 0 && top.getAdapter().getRealCount() == 3);
        tap(slide(aty, R.id.home_banner));
        assertEquals(NetPath.VOLUNTER_CLASS_URL, opened());
        tap(slide(aty, R.id.volunteer_class_banner));
        assertEquals(NetPath.VOLUNTER_PROJECT_URL, opened());
        tap(aty.findViewById(R.id.home_search));
        assertEquals(NetPath.SEARCH_URL, opened());
        tap(aty.findViewById(R.id.location_name));
        assertEquals(NetPath.LOCATION_URL, opened());
        tap(aty.findViewById(R.id.volunteer_layout1));
        assertEquals(NetPath.VOLUNTEER_NUMBER_URL, opened());
        // The city link carries the tapped city as JSON inside the url, so only its prefix and the
        // city name are checked.
        tap(cities.getChildAt(0));
        String city = opened();
        assertTrue(city, city.startsWith(NetPath.CITY_URL) && city.contains("\"name\":\"济南\""));
        tap(tile(aty, R.id.volunteer_three, 0, R.id.imageadapter_image));
        assertEquals(NetPath.FOR_OLD_URL, opened());
        tap(tile(aty, R.id.volunteer_eightact, 2, R.id.eightitem_image));
        assertEquals(NetPath.JOIN_ORG_URL, opened());
    }

    @Test
    public void guardedTilesNeedAUserThenAVolunteer() {
        MainAty aty = launch();
        // Tile 1 of the grid is guarded. Without a user it opens the login page. With a user but
        // isVolunteer unset, it only toasts and starts nothing. Once isVolunteer is true, it opens
        // the sign-in page.
        tap(tile(aty, R.id.volunteer_eightact, 1, R.id.eightitem_image));
        assertEquals(NetPath.LOGIN_URL, opened());
        logIn();
        tap(tile(aty, R.id.volunteer_eightact, 1, R.id.eightitem_image));
        assertEquals("您还不是志愿者,请先去注册成为志愿者!", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        MMKV.defaultMMKV().encode("isVolunteer", true);
        tap(tile(aty, R.id.volunteer_eightact, 1, R.id.eightitem_image));
        assertEquals(NetPath.ACT_SIGN_URL, opened());
        // Tile 6 requires an organisation manager, and tile 4 is refused for someone who is
        // already a volunteer; both refusals are shown by toast.
        tap(tile(aty, R.id.volunteer_eightact, 6, R.id.eightitem_image));
        assertEquals("您还不是组织管理员,请先去注册组织!", toast());
        tap(tile(aty, R.id.volunteer_eightact, 4, R.id.eightitem_image));
        assertEquals("您已经是志愿者!", toast());
    }

    @Test
    public void aRadiusButtonChangesTheNearbyActivities() {
        // Page 0 is the nearby activities tab. Its default radius lists 7 activities, and the
        // news_head_5 radius button narrows them to 3.
        View acts = page(launch(), 0);
        RecyclerView list = acts.findViewById(R.id.news_recyclerview);
        await(() -> count(list) == 7);
        tap(acts.findViewById(R.id.news_head_5));
        await(() -> count(list) == 3);
    }

    @Test
    public void storedGrayModeGraysTheHomeAndALocationWithNothingNearShowsTheEmptyView() {
        // isGrayMode 1 puts the home's root layout on a hardware layer. The stored location has no
        // activity nearby, so the empty view replaces the refresh layout.
        MMKV.defaultMMKV().encode("isGrayMode", 1);
        MMKV.defaultMMKV().encode("location_info", "{\"longitude\":\"87.6\",\"latitude\":\"43.8\"}");
        MainAty aty = launch();
        assertEquals(View.LAYER_TYPE_HARDWARE, aty.findViewById(R.id.rl_layout).getLayerType());
        View acts = page(aty, 0);
        await(() -> acts.findViewById(R.id.news_commonemptyview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, acts.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void newsLoadsMorePagesUntilThereIsNoMore() {
        MainAty aty = launch();
        ArrayList<View> titles = new ArrayList<>();
        // The news tab is found by its title text and tapped. Its fragment exists only afterwards,
        // so the wait also guards page(aty, 1) against null.
        aty.findViewById(R.id.volunteer_indicator).findViewsWithText(titles, "动态资讯", View.FIND_VIEWS_WITH_TEXT);
        tap(titles.get(0));
        await(() -> page(aty, 1) != null && count(page(aty, 1).findViewById(R.id.news_recyclerview)) == 10);
        SmartRefreshLayout refresh = page(aty, 1).findViewById(R.id.refreshLayout);
        RecyclerView list = page(aty, 1).findViewById(R.id.news_recyclerview);
        // News pages hold 10 rows. The second page brings the total to 13; the third is empty and
        // toasts that there is no more, after which autoLoadMore returns false.
        loadMore(refresh);
        await(() -> count(list) == 13);
        loadMore(refresh);
        await(() -> "暂无更多内容!".equals(toast()));
        assertEquals(13, count(list));
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void aRecreatedHomeShowsItsTwoTabsAgain() {
        // After recreate, the tab strip must hold exactly one view per title, and the activities
        // page must again load 7 rows with its header visible.
        ActivityController<MainAty> home = Robolectric.buildActivity(MainAty.class).setup();
        home.recreate();
        ArrayList<View> titles = new ArrayList<>();
        for (String title : new String[]{"附近活动", "动态资讯"}) {
            home.get().findViewById(R.id.volunteer_indicator).findViewsWithText(titles, title, View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(2, titles.size());
        View acts = page(home.get(), 0);
        await(() -> count(acts.findViewById(R.id.news_recyclerview)) == 7);
        assertEquals(View.VISIBLE, acts.findViewById(R.id.news_headlayout).getVisibility());
    }

    @Test
    public void comingBackShowsEachNewsRowOnceAndLoadsMoreFromThere() {
        ActivityController<MainAty> home = Robolectric.buildActivity(MainAty.class).setup();
        ArrayList<View> titles = new ArrayList<>();
        home.get().findViewById(R.id.volunteer_indicator).findViewsWithText(titles, "动态资讯", View.FIND_VIEWS_WITH_TEXT);
        tap(titles.get(0));
        await(() -> page(home.get(), 1) != null && count(page(home.get(), 1).findViewById(R.id.news_recyclerview)) == 10);
        SmartRefreshLayout refresh = page(home.get(), 1).findViewById(R.id.refreshLayout);
        RecyclerView list = page(home.get(), 1).findViewById(R.id.news_recyclerview);
        loadMore(refresh);
        await(() -> count(list) == 13);
        // another screen opens and closes again
        home.pause().stop().restart().resume();
        await(() -> count(list) == 10);
        loadMore(refresh);
        await(() -> count(list) == 13);
    }

    @Test
    public void countersFallBackToTheCacheWhenTheRequestFails() throws Exception {
        // A cached pair of counts. digits concatenates the digit views of both counters, so 9,876
        // and 54 read as "9,87654".
        MMKV.defaultMMKV().encode("VolunteerNumber", "{\"volunteerCount\":\"9,876\",\"activityCount\":\"54\"}");
        // offline builds the home while requests fail, so only the cache can supply the counts.
        ActivityController<MainAty> home = offline(() -> {
            ActivityController<MainAty> c = Robolectric.buildActivity(MainAty.class).setup();
            await(() -> digits(c.get()).equals("9,87654"));
            return c;
        });
        // the next resume reaches the server: its counts are shown and cached
        home.pause().resume();
        // The server's counts 12,345 and 678 read as "12,345678", and the cached JSON is
        // overwritten with them.
        await(() -> digits(home.get()).equals("12,345678"));
        assertTrue(MMKV.defaultMMKV().decodeString("VolunteerNumber").contains("12,345"));
    }

    @Test
    public void scanSignsInWithAUserOnly() throws Exception {
        MainAty aty = launch();
        // Scanning needs a user: without one the login page opens; with one, ScanAty starts and is
        // built from that intent.
        tap(aty.findViewById(R.id.location_scan));
        assertEquals(NetPath.LOGIN_URL, opened());
        logIn();
        tap(aty.findViewById(R.id.location_scan));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanAty.class.getName(), intent.getComponent().getClassName());
        ScanAty scan = Robolectric.buildActivity(ScanAty.class, intent).setup().get();
        // An unknown code toasts that it is invalid. A valid one asks for confirmation naming its
        // activity, and the positive button signs in and closes the scanner.
        pickPhoto(scan, "NO-SUCH-CODE");
        await(() -> "签到码无效".equals(toast()));
        pickPhoto(scan, "SIGN-2001");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认签到活动「社区敬老助餐」？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "签到成功".equals(toast()));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void viewModelRequestsPostTheServersAnswers() {
        // Each request appends one answer to got, so the waits count up to 1, 2 and 3. The JSON
        // check then looks for the member name, the zip file and the apk name among the answers.
        VolunHomeViewModel vm = new VolunHomeViewModel();
        List<Object> got = new ArrayList<>();
        vm.mMemberData.observeForever(got::add);
        vm.getMobileHome();
        await(() -> got.size() == 1);
        vm.zipVersionLiveData.observeForever(got::add);
        vm.getZipVersion("2");
        await(() -> got.size() == 2);
        HomeRepository.instance().checkVersion(new BaseCallBack<ApiResponse<com.belbevik.core.bean.UpdateBean>>() {
            public void onPreLoad() { }
            public void onSdSuccess(ApiResponse<com.belbevik.core.bean.UpdateBean> t) { got.add(t.getData()); }
            public void onError(String errorMsg) { got.add(errorMsg); }
        });
        await(() -> got.size() == 3);
        String json = GsonUtils.toJson(got);
        assertTrue(json, json.contains("张三") && json.contains("wmsj-3.zip") && json.contains("app-1.2.apk"));

        MMKV mmkv = MMKV.defaultMMKV();
        // checkIsLogin with an accepted token rewrites user_info with the server's user; with a
        // rejected token it removes the key entirely.
        mmkv.encode("user_info", "{\"token\":\"token-1001\"}");
        vm.checkIsLogin();
        await(() -> mmkv.decodeString("user_info").contains("zhangsan"));
        mmkv.encode("user_info", "{\"token\":\"expired\"}");
        vm.checkIsLogin();
        await(() -> !mmkv.contains("user_info"));
    }

    private static MainAty launch() {
        return Robolectric.buildActivity(MainAty.class).setup().get();
    }

    private static void logIn() {
        UserEntity user = new UserEntity();
        user.setToken("token-1001");
        BaseApp.getInstance().setUserEntity(user);
    }

    /** Taps after the pending work has run; the home drops a tap within a second of the last (real clock). */
    private static void tap(View view) {
        allowClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The url of the wmsj_web page started next. */
    private static String opened() {
        // A one-slot array lets the wait's lambda keep the intent it found. getNextStartedActivity
        // removes the intent it returns, so a second call would give the following one.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebFrgAty.class.getName(), started[0].getComponent().getClassName());
        return started[0].getStringExtra("param");
    }

    /** The banner's first slide (a looping banner starts on a copy of its last). */
    private static View slide(Activity aty, int id) {
        Banner<?, ?> banner = aty.findViewById(id);
        banner.setCurrentItem(banner.getAdapter().getRealCount() > 1 ? 1 : 0, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The holder at ViewPager2's current position is the visible slide; the idle above lets
        // the item change lay out first.
        return pages.findViewHolderForAdapterPosition(banner.getViewPager2().getCurrentItem()).itemView;
    }

    private static View tile(Activity aty, int grid, int index, int image) {
        // getChildAt indexes laid-out children, which match adapter positions only while the grid
        // has not scrolled.
        return ((RecyclerView) aty.findViewById(grid)).getChildAt(index).findViewById(image);
    }

    /** The view of the home's tab page (0 activities, 1 news). */
    private static View page(MainAty aty, int index) {
        Fragment home = aty.getSupportFragmentManager().getFragments().get(0);
        // Looks the page up by the tag "f" followed by its index, the tag form ViewPager2's
        // FragmentStateAdapter uses. Returns null until that page has been created.
        Fragment page = home.getChildFragmentManager().findFragmentByTag("f" + index);
        return page == null ? null : page.getView();
    }

    private static int count(RecyclerView list) {
        // -1 means there is no adapter yet, which never matches an expected count.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static String digits(Activity aty) {
        StringBuilder digits = new StringBuilder();
        for (int id : new int[]{R.id.volunteer_num, R.id.volunteer_service}) {
            ViewGroup group = aty.findViewById(id);
            for (int i = 0; i < group.getChildCount(); i++) digits.append(((TextView) group.getChildAt(i)).getText());
        }
        return digits.toString();
    }

    private static void loadMore(SmartRefreshLayout refresh) {
        // Fails if a load cannot start, then advances the looper in ten 100 ms steps so the footer
        // and the request handling can run.
        assertTrue(refresh.autoLoadMore());
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the photo button and answers the system picker with a photo of a QR code of text. */
    private static void pickPhoto(ScanAty scan, String text) throws Exception {
        // The photo file is created first, so it exists when the picker result hands over its uri.
        File photo = qrPng(text);
        tap(scan.findViewById(R.id.zxing_photo));
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // Robolectric records the picker request; replying with RESULT_OK and the file uri
        // simulates the user choosing that photo.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
