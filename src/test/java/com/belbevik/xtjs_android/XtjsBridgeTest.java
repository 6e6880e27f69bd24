/*
 * Robolectric tests of the JavaScript bridge routes. Each test builds a page whose WebView records
 * the scripts the bridge evaluates instead of running them. It calls a route by reflection with a
 * JSON request naming ok(@var) and err(@var) callbacks, then reads the callback text back from
 * that record. Routes may answer later or through the main looper, so answers are awaited by their
 * index in the page's script list. setUp loads the host privilege list when it is empty and binds
 * a fresh bridge to a new activity. Tests that need another page, a second activity or overridden
 * host hooks build more bridges the same way.
 */
package com.belbevik.xtjs_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.testsupport.AppTest;
import com.belbevik.xtjs_android.dialog.DialogResultConfig;
import com.belbevik.xtjs_android.dialog.JsDialogUtils;
import com.belbevik.xtjs_android.dialog.ProgressDialog;
import com.belbevik.xtjs_android.dialog.SelectDialog;
import com.belbevik.xtjs_android.dialog.ToastDialog;
import com.belbevik.xtjs_android.power.JsAndroid;
import com.belbevik.xtjs_android.power.PowerBean;
import com.belbevik.xtjs_android.qrcode.ScanCodeAty;
import com.belbevik.xtjs_android.radio.RadioService;
import com.lzf.easyfloat.EasyFloat;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.util.encoders.Hex;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class XtjsBridgeTest extends AppTest {
    /** A page: its web view records the JavaScript the bridge evaluates. */
    static class Page extends WebView {
        /**
         * Every script passed to evaluateJavascript, in call order; tests index into it to find a
         * given callback.
         */
        final List<String> js = new ArrayList<>();

        Page(Context context, String url) {
            super(context);
            // The loaded URL is the page's address; the last test shows routes failing once an
            // outside URL is loaded.
            loadUrl(url);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            // Records instead of calling super, so no script runs and the result callback is never
            // invoked.
            js.add(script);
        }
    }

    Activity activity;
    XTJsInterface bridge;

    @Before
    public void setUp() {
        // The list is static, so it is read only while empty and later tests reuse it.
        if (JsAndroid.bridgeList.isEmpty()) JsAndroid.getWhiteList(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The page is on localhost, which the privilege list grants, so routes pass the privilege
        // check.
        bridge = page(new CusXTJsInterface(new Page(activity, "http://localhost/h5/index.html"), activity));
    }

    XTJsInterface page(XTJsInterface b) {
        ((WebView) b.webView).addJavascriptInterface(b, "_xt_js_bridge_");
        return b;
    }

    static List<String> js(XTJsInterface b) {
        return ((Page) b.webView).js;
    }

    /** Calls the route as a page does, with callbacks ok(@var) and err(@var). */
    static void send(XTJsInterface b, String route, String params) throws Exception {
        // Params go inside a wrapper next to the callback templates, and the answer comes back
        // with @var replaced by the JSON result, e.g. ok({"n":1}).
        b.getClass().getMethod(route, String.class).invoke(b, "{\"params\":" + params + ",\"success\":\"ok(@var)\",\"fail\":\"err(@var)\"}");
    }

    /** The next callback the page gets. */
    static String next(XTJsInterface b, int index) {
        // Callbacks can come from background work, so this idles the main looper until the list
        // holds index + 1 scripts or ten seconds pass.
        await(() -> js(b).size() > index);
        return js(b).get(index);
    }

    String call(String route, String params) throws Exception {
        // The size before sending marks where this call's answer will land, so an earlier callback
        // is not mistaken for it.
        int n = js(bridge).size();
        send(bridge, route, params);
        return next(bridge, n);
    }

    /** The result of an ok(...) callback. */
    static JSONObject ok(String js) throws Exception {
        assertTrue(js, js.startsWith("ok("));
        // Strips ok( and the closing bracket: for ok({"n":1}) the substring from 3 to length - 1
        // is {"n":1}.
        return new JSONObject(js.substring(3, js.length() - 1));
    }

    String data(String route, String params) throws Exception {
        return ok(call(route, params)).getString("data");
    }

    @Test
    public void feedbackShowsDialogsAndAnswersWhatWasTapped() throws Exception {
        // showToast answers at once with an empty object and leaves its dialog as the latest, with
        // the title in R.id.title.
        assertEquals("ok({})", call("showToast", "{\"title\":\"已保存\",\"icon\":\"success\"}"));
        assertEquals("已保存", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        send(bridge, "showModal", "{\"title\":\"T\",\"content\":\"C\",\"showCancel\":true,\"cancelText\":\"否\",\"cancelColor\":\"#000000\","
                + "\"confirmText\":\"是\",\"confirmColor\":\"#E53935\",\"editable\":false}");
        // The modal is shown through the main looper, so the looper must be idled before the
        // dialog can be found.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        // Index 1 because the toast's ok({}) is entry 0; the negative button answers cancel true
        // and confirm false.
        assertEquals("{\"confirm\":false,\"cancel\":true}", ok(next(bridge, 1)).toString());
        send(bridge, "showActionSheet", "{\"alertText\":\"选\",\"itemColor\":\"\",\"itemList\":[\"a\",\"b\"]}");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        // The list in the dialog is not laid out on its own here, so it is measured and laid out
        // by hand to create the item views to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 500, 500);
        // Child 1 is item b; the answer reports both its index and its text.
        rv.getChildAt(1).performClick();
        assertEquals("{\"tapIndex\":1,\"tapItem\":\"b\"}", ok(next(bridge, 2)).toString());
    }

    @Test
    public void modalAnswersItsLabelAndTheEnteredText() throws Exception {
        String modal = "{\"title\":\"T\",\"content\":\"C\",\"showCancel\":true,\"cancelText\":\"否\",\"cancelColor\":\"#000000\","
                + "\"confirmText\":\"是\",\"confirmColor\":\"#E53935\",\"editable\":";
        send(bridge, "showModal", modal + "true}");
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("hi");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // An editable modal adds the typed text to the answer as content.
        assertEquals("{\"confirm\":true,\"cancel\":false,\"content\":\"hi\"}", ok(next(bridge, 0)).toString());
        List<String> labels = new ArrayList<>();
        // The listener is a static field, so it stays set after this test.
        DialogResultConfig.modleResultListener = (confirm, text) -> labels.add(text);
        // Called directly with a wrapper that has no callbacks; for a non-editable modal the
        // positive button hands the listener its label.
        JsDialogUtils.showModal(activity, "{\"params\":" + modal + "false}}");
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(List.of("是"), labels);
    }

    @Test
    public void dialogsShowOnTheScreenAskingAfterAnEarlierOneFinished() throws Exception {
        String[][] routes = {{"showLoadding", "{\"title\":\"a\"}"}, {"showToast", "{\"title\":\"t\",\"icon\":\"success\"}"},
                {"showActionSheet", "{\"alertText\":\"选\",\"itemColor\":\"\",\"itemList\":[\"a\"]}"}};
        // The three dialogs are singletons, so this first round binds them to the first activity.
        for (String[] r : routes) send(bridge, r[0], r[1]);
        shadowOf(Looper.getMainLooper()).idle();
        // After the first activity finishes, the same requests from a bridge on a second activity
        // must show each dialog again on that second activity.
        activity.finish();
        Activity next = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        XTJsInterface other = page(new CusXTJsInterface(new Page(next, "http://localhost/"), next));
        for (String[] r : routes) send(other, r[0], r[1]);
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : List.of(ProgressDialog.getInstance(), ToastDialog.getInstance(), SelectDialog.getInstance())) {
            assertTrue(d.isShowing());
            // A dialog's context wraps its activity, so the base context tells which screen the
            // dialog is on.
            assertEquals(next, ((ContextWrapper) d.getContext()).getBaseContext());
        }
    }

    @Test
    public void pageAndNavigation() throws Exception {
        call("showNavigationBarTitle", "{\"title\":\"标题\"}");
        assertEquals("标题", activity.getTitle());
        call("redirectTo", "{\"url\":\"http://localhost/h5/b.html\"}");
        assertEquals("http://localhost/h5/b.html", shadowOf((WebView) bridge.webView).getLastLoadedUrl());
        call("previewImage", "{\"urls\":[\"http://localhost/a.png\"]}");
        // previewImage starts an activity whose data is the first URL.
        assertEquals("http://localhost/a.png", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("ok({})", call("navigateBack", "{}"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanDecodesAChosenPhoto() throws Exception {
        send(bridge, "scanCode", "{\"onlyFromCamera\":false}");
        shadowOf(Looper.getMainLooper()).idle();
        // scanCode starts the scan screen; the test builds that screen from this very intent so
        // its result reaches this bridge.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanCodeAty.class.getName(), intent.getComponent().getClassName());
        // Writes a real QR code PNG of the text into the cache dir, to be returned as the picked
        // photo.
        File png = qrPng("xtjs-42");
        ActivityController<ScanCodeAty> scan = Robolectric.buildActivity(ScanCodeAty.class, intent).setup();
        // The photo button starts a picker for a result; answering it with the PNG's file URI
        // makes the scan screen decode the image.
        scan.get().findViewById(R.id.zxing_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(scan.get()).getNextStartedActivityForResult().intent;
        shadowOf(scan.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        // The decoded text is posted to the main looper, so the test polls until the scan screen
        // finishes.
        await(() -> scan.get().isFinishing());
        scan.pause().stop().destroy();
        assertEquals("xtjs-42", ok(next(bridge, 0)).getString("result"));
    }

    @Test
    public void filesGoUpAndDownAndThroughZip() throws Exception {
        File dir = activity.getCacheDir(), src = new File(dir, "note.txt");
        Files.write(src.toPath(), "hello xtjs".getBytes());
        // The upload goes to the backend test server; the answer's data field is a JSON string
        // whose inner data holds the name, the size and the echoed form fields.
        JSONObject up = new JSONObject(ok(call("upload", "{\"url\":\"" + backendUrl + "xtjs/upload\",\"filePath\":\"" + src
                + "\",\"formData\":{\"who\":\"page\"}}")).getString("data")).getJSONObject("data");
        // The file holds the ten bytes of hello xtjs, hence size 10.
        assertEquals("note.txt 10 page", up.getString("name") + " " + up.getInt("size") + " " + up.getJSONObject("fields").getString("who"));
        // download fetches the URL the server returned for the upload and answers with the saved
        // file's tempFilePath.
        String got = ok(call("download", "{\"url\":\"" + backendUrl + up.getString("url") + "\",\"filePath\":\"" + dir + "/got.txt\"}")).getString("tempFilePath");
        assertEquals("hello xtjs", new String(Files.readAllBytes(new File(got).toPath())));
        call("zipFiles", "{\"files\":[\"" + got + "\"],\"zipFilePath\":\"" + dir + "/a.zip\"}");
        // The first extracted file must hold the original bytes after the zip and unzip round
        // trip.
        String unzipped = ok(call("unzipFile", "{\"zipFilePath\":\"" + dir + "/a.zip\",\"targetPath\":\"" + dir + "/out\"}")).getJSONArray("files").getString(0);
        assertEquals("hello xtjs", new String(Files.readAllBytes(new File(unzipped).toPath())));
        // A font file that does not exist makes loadFontFace call the fail callback.
        assertTrue(call("loadFontFace", "{\"family\":\"f\",\"source\":\"url('" + dir + "/none.ttf')\"}").startsWith("err("));
    }

    @Test
    public void dataStorageDigestsAndCipherRoundTrips() throws Exception {
        // data holds a lowercase hex digest: the well-known MD5 of abc here and its SM3 digest on
        // the next line.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", data("md5", "{\"data\":\"abc\"}"));
        assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0", data("encryptSm3", "{\"data\":\"abc\"}"));
        // A random SM2 private key below 2^250, well under the curve order; the public key is d
        // times the base point, uncompressed and hex-encoded.
        BigInteger d = new BigInteger(250, new SecureRandom());
        String pub = Hex.toHexString(GMNamedCurves.getByName("sm2p256v1").getG().multiply(d).normalize().getEncoded(false));
        // Each row holds the route suffix, the extra params for encrypting and the extra params
        // for decrypting: AES takes a 16-character key and IV, SM4 a 32-hex-digit key, and SM2
        // encrypts with the public key and decrypts with the private one.
        String[][] ciphers = {
                {"Aes", ",\"key\":\"0123456789abcdef\",\"iv\":\"fedcba9876543210\"", ",\"key\":\"0123456789abcdef\",\"iv\":\"fedcba9876543210\""},
                {"Sm4", ",\"key\":\"0123456789abcdeffedcba9876543210\"", ",\"key\":\"0123456789abcdeffedcba9876543210\""},
                {"Sm", ",\"publicKey\":\"" + pub + "\"", ",\"privateKey\":\"" + d.toString(16) + "\""}};
        for (String[] c : ciphers) {
            String secret = data("encrypt" + c[0], "{\"data\":\"机密 text\"" + c[1] + "}");
            assertNotEquals(c[0], "机密 text", secret);
            // The text mixes Chinese and ASCII, so the round trip also checks multibyte encoding.
            assertEquals(c[0], "机密 text", data("decrypt" + c[0], "{\"data\":\"" + secret + "\"" + c[2] + "}"));
        }
        // Without an IV, AES still turns the three bytes of abc into one 16-byte block once the
        // Base64 answer is decoded.
        assertEquals(16, Base64.decode(data("encryptAes", "{\"data\":\"abc\",\"key\":\"0123456789abcdef\"}"), 0).length);
        call("setStorage", "{\"key\":\"k\",\"data\":{\"n\":1}}");
        // A stored object comes back as the same JSON text in data.
        assertEquals("{\"n\":1}", data("getStorage", "{\"key\":\"k\"}"));
        call("removeStorage", "{\"key\":\"k\"}");
        // After removal the fail callback reports that no data was found.
        assertEquals("err({\"errMsg\":\"getStorage:fail data not found\"})", call("getStorage", "{\"key\":\"k\"}"));
    }

    @Test
    public void deviceAndApp() throws Exception {
        assertEquals(Build.MODEL, ok(call("getDeviceInfo", "{}")).getString("model"));
        assertEquals(activity.getPackageName(), ok(call("getAppBaseInfo", "{}")).getString("packageName"));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fakes an active Wi-Fi connection so getNetworkType answers wifi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", ok(call("getNetworkType", "{}")).getString("networkType"));
        call("vibrateLong", "{}");
        // vibrateLong asks the vibrator for 400 ms.
        assertEquals(400, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("ok({})", call("openDebugMode", "{}"));
    }

    @Test
    public void eventsReachTheListeningPages() throws Exception {
        // A second page on the same activity, at a loopback address, emits while the first page
        // listens.
        XTJsInterface other = page(new CusXTJsInterface(new Page(activity, "http://127.0.0.1/h5/"), activity));
        send(bridge, "eventOn", "{\"eventName\":\"x\"}");
        send(bridge, "eventOnce", "{\"eventName\":\"x\"}");
        // Each emit answers how many listeners it reached: 2 for the on and once listeners, then 1
        // after the once listener was used up.
        String[] emits = {"{\"count\":2}", "{\"count\":1}"};
        for (String emit : emits) {
            int n = js(other).size();
            send(other, "eventEmit", "{\"eventName\":\"x\",\"data\":{\"v\":7}}");
            assertEquals(emit, ok(next(other, n)).toString());
        }
        // Registering answers nothing, so the three scripts are the two deliveries of the first
        // emit and the one of the second.
        assertEquals(3, js(bridge).size());
        // Each delivery carries the event name and data to the listener's success callback.
        assertEquals("{\"eventName\":\"x\",\"data\":{\"v\":7}}", ok(js(bridge).get(2)).toString());
        call("eventOff", "{\"eventName\":\"x\"}");
        send(other, "eventEmit", "{\"eventName\":\"x\"}");
        // After eventOff no listener is left, so the count is 0; index 2 because this page already
        // holds the two earlier emit answers.
        assertEquals("{\"count\":0}", ok(next(other, 2)).toString());
    }

    @Test
    public void hostRoutesAnswerWithTheHooksOrFail() throws Exception {
        // Without an override, the login hook fails as not provided by the app.
        assertEquals("err({\"errMsg\":\"login:fail not provided by the app\"})", call("login", "{}"));
        bridge = page(new CusXTJsInterface(new Page(activity, "http://localhost/"), activity) {
            @Override
            protected JSONObject cusGetUserInfo(JSONObject jsonObject, JSONObject defaultValue) {
                // A JSONObject returned by a hook is sent as the success result.
                return json("nickname", jsonObject.optJSONObject("params").optString("for") + "-user");
            }

            @Override
            protected JSONObject cusGetLocation(JSONObject jsonObject, JSONObject defaultValue) {
                // A hook may answer itself through sendToHandler and return null, so nothing more
                // is sent; the test expects exactly two callbacks.
                sendToHandler(jsonObject, json("latitude", 30.5), SUCCESS_CODE);
                return null;
            }
        });
        assertEquals("ok({\"nickname\":\"me-user\"})", call("getUserInfo", "{\"for\":\"me\"}"));
        assertEquals("ok({\"latitude\":30.5})", call("getLocation", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, js(bridge).size());
    }

    @Test
    public void voicePlaysPausesAndReportsProgress() throws Exception {
        File audio = new File(activity.getCacheDir(), "a.mp3");
        Files.write(audio.toPath(), new byte[64]);
        // ShadowMediaPlayer needs media info registered for a data source; this gives the file a
        // 60 000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        bridge = page(new WJSInterface(new Page(activity, "http://localhost/"), activity));
        send(bridge, "playVoice", "{\"url\":\"" + audio + "\",\"key\":\"k1\"}");
        // playVoice starts RadioService; the service is built by hand, and each started intent is
        // passed to onStartCommand with a rising start id.
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        assertEquals("ok({\"key\":\"k1\"})", next(bridge, 0));
        MediaPlayer player = ReflectionHelpers.getField(service, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Playing posts one notification and shows the radio float.
        assertEquals(1, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertTrue(EasyFloat.isShow("radio"));
        // watchVoice also goes through the service; after one second of looper time the page gets
        // the ok answer and then a change callback with currentTime, a 60 s duration and isPaused.
        bridge.watchVoice("{\"params\":{\"handles\":{\"change\":\"chg(@var)\"}},\"success\":\"ok(@var)\",\"complete\":\"done(@var)\"}");
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("ok({\"key\":\"k1\"})", next(bridge, 1));
        assertTrue(next(bridge, 2).matches("chg\\(\\{\"currentTime\":\\d+,\"duration\":60,\"isPaused\":false}\\)"));
        View play = EasyFloat.getFloatView("radio").findViewById(R.id.img_play);
        // The float's play button toggles pause and play on the same player.
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        send(bridge, "pauseVoice", "{\"key\":\"k1\"}");
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 3);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertTrue(js(bridge).contains("ok({\"key\":\"k1\"})"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Progress keeps being reported while paused, now with isPaused true.
        assertTrue(js(bridge).get(js(bridge).size() - 1).contains("\"isPaused\":true"));
        send(bridge, "seekVoice", "{\"key\":\"k1\",\"position\":30}");
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 4);
        shadowOf(Looper.getMainLooper()).idle();
        // The seek position is in seconds: 30 becomes 30 000 ms on the player.
        assertEquals(30_000, player.getCurrentPosition());
        File other = new File(activity.getCacheDir(), "b.mp3");
        Files.write(other.toPath(), new byte[64]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(other.getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        send(bridge, "playVoice", "{\"url\":\"" + other + "\",\"key\":\"k2\"}");
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 5);
        // A different key makes the service hold a new player for the new file.
        MediaPlayer second = ReflectionHelpers.getField(service, "mediaPlayer");
        assertEquals(DataSource.toDataSource(other.getPath()), shadowOf(second).getDataSource());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        send(bridge, "stopVoice", "{\"key\":\"k2\"}");
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 6);
        shadowOf(Looper.getMainLooper()).idle();
        // stopVoice answers with the stopped key as the latest script.
        assertEquals("ok({\"key\":\"k2\"})", js(bridge).get(js(bridge).size() - 1));
    }

    @Test
    public void privilegesComeFromBridgeJsonByHost() throws Exception {
        // Clearing both lists makes init load them again; the loading is asynchronous, hence the
        // await.
        JsAndroid.bridgeList.clear();
        JsAndroid.whiteList.clear();
        JsAndroid.init(activity);
        await(() -> !JsAndroid.bridgeList.isEmpty());
        assertTrue(JsAndroid.whiteList.contains("localhost"));
        // localhost with any port or path, a loopback address and a subdomain of localhost are
        // granted; a host that only starts with localhost, or has it in the query, is not.
        String[][] urls = {{"http://localhost:18080/h5/index.html#/a", "true"}, {"http://127.0.0.1/", "true"},
                {"http://api.localhost/", "true"}, {"http://localhost.evil.org/", "false"}, {"https://evil.org/?localhost", "false"}};
        for (String[] u : urls) {
            JsAndroid.setPrivate(u[0]);
            // setPrivate fills powerMap from the matching entry, so md5 being present means the
            // URL is granted.
            assertEquals(u[0], Boolean.parseBoolean(u[1]), JsAndroid.powerMap.containsKey("md5"));
        }
        PowerBean box = new PowerBean();
        box.setDomain(List.of("box.test"));
        box.setPriv(List.of("md5"));
        // Added first so it is matched first; a host in no entry leaves powerMap empty.
        JsAndroid.bridgeList.add(0, box);
        JsAndroid.setPrivate("http://evil.test/");
        assertTrue(JsAndroid.powerMap.isEmpty());
        JsAndroid.setPrivate("http://box.test/");
        JsAndroid.bridgeList.remove(box);
        // The added entry granted md5; it is removed right away to restore the shared list.
        assertTrue(JsAndroid.powerMap.containsKey("md5"));
        ((WebView) bridge.webView).loadUrl("https://evil.org/");
        // Once the page is on an outside host, the route fails with no privilege.
        assertEquals("err({\"errMsg\":\"md5:fail no privilege\"})", call("md5", "{\"data\":\"abc\"}"));
    }

    @Test
    public void callbacksAreFilledAndMalformedRequestsFail() throws Exception {
        // Every @var is replaced, and the complete callback gets the same result; the value below
        // is the MD5 of the empty string.
        bridge.md5("{\"params\":{\"data\":\"\"},\"success\":\"a(@var,@var)\",\"complete\":\"c(@var)\"}");
        // Input that is not JSON adds no script, as the two-entry list below shows.
        bridge.md5("not json");
        shadowOf(Looper.getMainLooper()).idle();
        String r = "{\"data\":\"d41d8cd98f00b204e9800998ecf8427e\"}";
        assertEquals(List.of("a(" + r + "," + r + ")", "c(" + r + ")"), js(bridge));
        // A missing data field puts the JSON exception's message into the fail callback.
        assertEquals("err({\"errMsg\":\"md5:fail No value for data\"})", call("md5", "{}"));
    }
}
