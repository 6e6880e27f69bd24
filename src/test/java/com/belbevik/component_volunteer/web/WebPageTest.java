/*
 * Robolectric tests drive the volunteer web screen end to end. open() starts WebFrgAty through
 * AtyIntent with a page URL, then takes out its fragment, the JavaScript bridge object, the
 * platform WebView and that view's shadow. Each bridge call gets a JSON request from req() that
 * names success, fail and complete scripts with an @var slot. The bridge answers by evaluating
 * scripts, which RecordingWebView collects in a static list that answer() and ok() read back.
 * Because that list and the debugging flag are static, clearScripts() resets both before each
 * test.
 */
package com.belbevik.component_volunteer.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.belbevik.app.MainAty;
import com.belbevik.component_volunteer.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.db.UserDatabase;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.testsupport.AppTest;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Every WebView built in these tests gets the recording shadow, so the screen's own WebView
 * reports each script it evaluates.
 */
@Config(shadows = WebPageTest.RecordingWebView.class)
public class WebPageTest extends AppTest {
    /** ShadowWebView keeps only the last script; the page gets success (or fail) and then complete. */
    @Implements(android.webkit.WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Scripts from every WebView instance, in evaluation order; static, so it outlives a
         * single test.
         */
        static final List<String> JS = new ArrayList<>();
        /**
         * Holds the last value passed to setWebContentsDebuggingEnabled; the first test expects it
         * to stay false.
         */
        static boolean debugging;

        /**
         * As a static shadow method it replaces the framework call outright and only stores the
         * flag.
         */
        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }

        @Implementation
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            JS.add(script);
            // Delegating after recording keeps the stock shadow's own handling of the script and
            // callback.
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * The three permissions the dictation check asks for, in the same order as the results passed
     * to userAnswers.
     */
    private static final String[] DICTATION = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private ActivityController<WebFrgAty> ctl;
    private WebFrgAty aty;
    private VolunteerUrlFragment frg;
    private MyXTJsInterface bridge;
    private android.webkit.WebView sys;
    private ShadowWebView web;
    private String page;
    private MMKV mmkv;

    @Before
    public void clearScripts() {
        RecordingWebView.JS.clear();
        RecordingWebView.debugging = false;
    }

    private void open() {
        // The part after '#' is the page's route, and the whole string must come back unchanged as
        // the intent's param extra.
        page = backendUrl + "h5/index.html#/pages/act";
        AtyIntent.to("wmsj_web", page);
        // AtyIntent.to records the started intent on the application; fetching it here lets the
        // activity be built with the real extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page, intent.getStringExtra("param"));
        // setup() runs create, start, resume and visible, so the fragment and its WebView exist by
        // the next line.
        aty = (ctl = Robolectric.buildActivity(WebFrgAty.class, intent).setup()).get();
        frg = (VolunteerUrlFragment) aty.fragment;
        bridge = frg.myXTJsInterface;
        // The wrapper's getView() yields the platform WebView; its shadow gives the loaded URL,
        // JavaScript interfaces, history and go-back count.
        sys = (android.webkit.WebView) frg.myWebView.getWebView().getView();
        web = shadowOf(sys);
        mmkv = MMKV.defaultMMKV();
    }

    private static String req(String params) {
        return "{\"params\":" + params + ",\"success\":\"ok(@var)\",\"fail\":\"err(@var)\",\"complete\":\"done(@var)\"}";
    }

    /** The page's answer: "ok(..)" or "err(..)", checked to be followed by complete with the same result. */
    private static String answer() {
        List<String> js = RecordingWebView.JS;
        // Polls until the newest script is the complete callback, which needs at least one script
        // before it.
        await(() -> js.size() >= 2 && js.get(js.size() - 1).startsWith("done("));
        String last = js.get(js.size() - 2);
        // "done(" puts its '(' at index 4, so substring(4) of done(X) is (X); it must equal the
        // other script from its first '(', e.g. ok({"a":1}) gives ({"a":1}).
        assertEquals(js.get(js.size() - 1).substring(4), last.substring(last.indexOf('(')));
        // Clearing makes the next call wait for fresh scripts instead of matching these again.
        js.clear();
        return last;
    }

    private static JSONObject ok() throws Exception {
        String a = answer();
        assertTrue(a, a.startsWith("ok("));
        // Drops "ok(" and the closing ')', so ok({"text":"x"}) becomes {"text":"x"}.
        return new JSONObject(a.substring(3, a.length() - 1));
    }

    @Test
    public void wmsjWebLoadsThePageAndBackWalksHistoryThenCloses() {
        open();
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals(bridge, web.getJavascriptInterface("_xt_js_bridge_"));
        // The screen leaves WebView contents debugging off.
        assertFalse(RecordingWebView.debugging);
        // Child 1 of the wrapper shows right after loading and is gone once a second of
        // main-looper time has passed.
        assertEquals(View.VISIBLE, frg.myWebView.getChildAt(1).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, frg.myWebView.getChildAt(1).getVisibility());
        // Two history entries let the first back key go back inside the page, which consumes the
        // key and keeps the activity; the second, with no history left, finishes it.
        web.pushEntryToHistory(page);
        web.pushEntryToHistory(page + "/detail");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(aty.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(aty.isFinishing());
        assertTrue(aty.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(aty.isFinishing());
    }

    @Test
    public void aRecreatedPageKeepsOneFragmentAndLeavingAtOnceIsSafe() {
        open();
        // Recreation restores the fragment from saved state; the count shows the activity does not
        // add a second one on top.
        ctl.recreate();
        // A second of delayed main-thread work then runs on the recreated screen and must not
        // crash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, ctl.get().getSupportFragmentManager().getFragments().stream()
                .filter(VolunteerUrlFragment.class::isInstance).count());
    }

    @Test
    public void shareToastStaysItsTimeAndShowsOnTheLatestPage() {
        String share = "{\"needShareInfo\":true,\"shareInfo\":{\"shareType\":\"Wechat\",\"shareTitle\":\"t\","
                + "\"shareUrl\":\"u\",\"shareDes\":\"d\",\"shareThumb\":\"t\"}}";
        open();
        bridge.toShare(share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The second share comes a second after the first, and a second after that the latest
        // dialog is still up.
        bridge.toShare(share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first screen is destroyed before a new one opens, so the next dialog must be tied to
        // the new activity.
        ctl.pause().stop().destroy();
        open();
        bridge.toShare(share);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's context wraps the activity, so its base context is the one compared.
        assertEquals(aty, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void endRecordGetsTheWholeResultOrTheErrorHoweverTheRecognitionEnds() throws Exception {
        open();
        // The listener is a private field, read by reflection so the test can feed recognition
        // events as the speech engine would.
        Field field = MyXTJsInterface.class.getDeclaredField("mRecognizerListener");
        field.setAccessible(true);
        RecognizerListener listener = (RecognizerListener) field.get(bridge);
        bridge.startRecord(req("{}"));
        // startRecord answers success at once.
        ok();
        // a partial result: the recognition goes on
        listener.onResult(new RecognizerResult("{\"sn\":0,\"ws\":[{\"cw\":[{\"w\":\"你好\"}]}]}"), false);
        bridge.endRecord(req("{}"));
        // endRecord answers with all text gathered so far, here the one partial result.
        assertEquals("你好", ok().getString("text"));
        // the next recording ends by itself (silence) before endRecord
        bridge.startRecord(req("{}"));
        ok();
        listener.onResult(new RecognizerResult("{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"再见\"}]}]}"), true);
        // After the final result nothing reaches the page until endRecord asks; the text is held
        // for that call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RecordingWebView.JS.isEmpty());
        bridge.endRecord(req("{}"));
        assertEquals("再见", ok().getString("text"));
        bridge.startRecord(req("{}"));
        ok();
        // the recognition fails
        listener.onError(new SpeechError(10114, "no network"));
        bridge.endRecord(req("{}"));
        // The recognition error comes back as the fail answer of the next endRecord.
        assertTrue(answer().startsWith("err("));
    }

    @Test
    public void bridgeAnswersThePage() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity set as the app's mainAty, checked at the end to stay open when
        // backToHome finishes the web screen.
        BaseApp.getInstance().mainAty = main;
        open();
        // appLogin answers an empty object and stores the user in BaseApp, in the user table and
        // under the user_info key.
        bridge.appLogin(req("{\"id\":1,\"token\":\"token-1001\",\"username\":\"zhangsan\",\"nickname\":\"张三\"}"));
        assertEquals(0, ok().length());
        assertEquals("zhangsan", BaseApp.getInstance().getUserEntity().getUsername());
        assertEquals("token-1001", UserDatabase.getInstance().getUserDao().queryUser().getToken());
        assertEquals("token-1001", new JSONObject(mmkv.getString("user_info", "")).getString("token"));
        bridge.getUserInfo(req("{}"));
        assertEquals("张三", ok().getString("nickname"));
        bridge.refreshVolunteerState(req("{\"isVolunteer\":true}"));
        ok();
        assertTrue(mmkv.getBoolean("isVolunteer", false));
        bridge.appLoginOut(req("{}"));
        ok();
        assertNull(BaseApp.getInstance().getUserEntity());
        // getBoolean defaults to true here, so the check fails if isVolunteer is still present
        // after logout.
        assertFalse(mmkv.contains("user_info") || mmkv.getBoolean("isVolunteer", true));

        bridge.getLocation(req("{}"));
        // With no location_info stored, getLocation answers fail; after one is stored, the answer
        // is built from it.
        assertTrue(answer().startsWith("err("));
        mmkv.encode("location_info", "{\"longitude\":\"117.12\",\"latitude\":\"36.65\"}");
        bridge.getLocation(req("{}"));
        assertEquals("36.65", ok().getString("latitude"));

        bridge.startRecord(req("{}"));
        ok();
        bridge.endRecord(req("{}"));
        JSONObject record = ok();
        // With no recognition events the recording still succeeds: empty text, a time field and a
        // path to a file of at least 44 bytes.
        assertEquals("", record.getString("text"));
        assertTrue(record.has("time"));
        assertTrue(new File(record.getString("path")).length() >= 44);

        bridge.toShare("{\"needShareInfo\":true,\"shareInfo\":{\"shareType\":\"Wechat\",\"shareTitle\":\"t\","
                + "\"shareUrl\":\"http://a.b/s\",\"shareDes\":\"d\",\"shareThumb\":\"http://a.b/t.png\"}}");
        // await polls until the dialog shows, whatever thread prepares it; its title text is then
        // compared exactly.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("未安装微信客户端!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        web.pushEntryToHistory("a");
        web.pushEntryToHistory("b");
        // The page's goBack uses WebView history just like the back key does.
        bridge.goBack(req("{}"));
        ok();
        assertEquals(1, web.getGoBackInvocations());
        // backToHome finishes only this screen; the registered main activity keeps running.
        bridge.backToHome(req("{}"));
        ok();
        assertTrue(aty.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void refreshUserInfoAsksTheServerAndAnswers9004WhenNotLoggedIn() throws Exception {
        open();
        // With no user_info stored, the answer is still success, carrying code 9004.
        bridge.refreshUserInfo(req("{}"));
        assertEquals(9004, ok().getInt("code"));
        // A stored token makes the bridge ask the backend, answer with the returned user and save
        // it in the user table.
        mmkv.encode("user_info", "{\"token\":\"token-1002\"}");
        bridge.refreshUserInfo(req("{}"));
        assertEquals("lisi", ok().getString("username"));
        assertEquals("lisi", UserDatabase.getInstance().getUserDao().queryUser().getUsername());
        // A further refresh leaves BaseApp's user holding the stored token.
        bridge.refreshUserInfo(req("{}"));
        ok();
        assertEquals("token-1002", BaseApp.getInstance().getUserEntity().getToken());
        // A token the backend rejects yields 9004 again and removes user_info.
        mmkv.encode("user_info", "{\"token\":\"expired\"}");
        bridge.refreshUserInfo(req("{}"));
        assertEquals(9004, ok().getInt("code"));
        assertFalse(mmkv.contains("user_info"));
    }

    @Test
    public void dictationPermissionAnswersAtOnceOrAfterAsking() throws Exception {
        open();
        // All three already granted: the answer comes at once, with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DICTATION);
        bridge.checkDictationPermission(req("{}"));
        assertTrue(ok().getBoolean("permission"));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(DICTATION);
        bridge.checkDictationPermission(req("{}"));
        // With all denied the bridge asks the system; -1 for each result reports every one denied.
        userAnswers(-1, -1, -1);
        assertFalse(ok().getBoolean("permission"));
        // denied for good: the app's settings page opens
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(aty).getNextStartedActivity().getAction());

        // Permissions are still denied here; answering 0 for all grants them in the shadow before
        // dispatch, so the answer is true.
        bridge.checkDictationPermission(req("{}"));
        userAnswers(0, 0, 0);
        assertTrue(ok().getBoolean("permission"));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(DICTATION);
        bridge.checkDictationPermission(req("{}"));
        // One denial out of three is enough for false.
        userAnswers(0, 0, -1);
        assertFalse(ok().getBoolean("permission"));
    }

    /** The user answers the system's permission dialog (as the system hands the answer back). */
    private void userAnswers(int... results) throws Exception {
        // Idling lets the bridge's permission request reach the activity before it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(aty).getLastRequestedPermission();
        assertEquals(List.of(DICTATION), List.of(asked.requestedPermissions));
        // Each 0 (granted) result is also granted on the shadow application, so a later permission
        // check agrees with the reply; -1 leaves it denied. Only the first three results are read.
        for (int i = 0; i < 3; i++) if (results[i] == 0) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DICTATION[i]);
        // This non-public Activity method is the path through which permission results are
        // delivered; invoking it with the request's code routes the reply to the activity and its
        // fragments.
        Method dispatch = Activity.class.getDeclaredMethod("dispatchRequestPermissionsResult", int.class, Intent.class);
        dispatch.setAccessible(true);
        dispatch.invoke(aty, asked.requestCode, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", DICTATION)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void navigateToOpensANativeScreenForAnOpentypeElseAnotherWebPage() throws Exception {
        open();
        // An opentype names a native route, which here resolves to MainAty.
        bridge.navigateTo(req("{\"opentype\":\"/sd/component/main/MainAty\"}"));
        ok();
        assertEquals(MainAty.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A relative url is joined to the app's home URL and opened in another web screen.
        bridge.navigateTo(req("{\"url\":\"/pages/detail?id=3\"}"));
        ok();
        Intent webOpen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseApp.getInstance().getHomeUrl() + "/pages/detail?id=3", webOpen.getStringExtra("param"));
        // A full URL is passed on unchanged.
        bridge.navigateTo(req("{\"url\":\"https://other.site/p\"}"));
        ok();
        assertEquals("https://other.site/p",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("param"));
    }

    @Test
    public void fileInputGetsTheChosenFileOrNothing() {
        open();
        List<Object> got = new ArrayList<>();
        ValueCallback<Uri[]> input = got::add;
        WebChromeClient chrome = web.getWebChromeClient();
        chrome.onShowFileChooser(sys, input, params("image/*"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri photo = Uri.parse("content://com.belbevik.test.files/photo/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // A content URI with registered bytes is returned, and the callback gets an array holding
        // just that URI.
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals(List.of(photo), List.of((Uri[]) got.get(0)));

        // A comma list of types leads to a chooser instead, and cancelling still calls the
        // callback, with null.
        chrome.onShowFileChooser(sys, input, params(".doc,application/msword"));
        Intent chooser = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(aty).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(2, got.size());
        assertNull(got.get(1));
    }

    /**
     * One accept type, single-file mode and no capture; createIntent returns null, and the intents
     * checked above are the ones the screen builds itself.
     */
    private static WebChromeClient.FileChooserParams params(String accept) {
        return new WebChromeClient.FileChooserParams() {
            public String[] getAcceptTypes() { return new String[]{accept}; }
            public int getMode() { return MODE_OPEN; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }
}
