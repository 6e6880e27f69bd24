package com.belbevik.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelStore;

import com.belbevik.backend.BackendServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/**
 * Base of every app test: the backend stand-in runs (once per JVM, on a free port) and backend.url points the
 * app at it before the app reads it; the statics the app keeps (ARouter's, the user database's, the last click time, the
 * app-scope view models, EasyFloat's floats) are reset after each test, so the next test's BaseApp starts them afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static String backendUrl;

    @BeforeClass
    public static void startBackend() throws Exception {
        synchronized (System.class) {
            if (System.getProperty("backend.url") == null) {
                System.setProperty("backend.url", new BackendServer(0).start().url());
            }
        }
        backendUrl = System.getProperty("backend.url");
    }

    @After
    public void resetStatics() throws Exception {
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "interceptorService", null);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        setStatic("com.belbevik.core.db.UserDatabase", "instance", null);
        // a ButterKnife click re-enables clicks by a main-looper post, which a test's end drops
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        allowClick();
        ((ViewModelStore) field("com.belbevik.core.base.BaseVMProvider", "APP_STORE").get(null)).clear();
        ((Map<?, ?>) field("com.lzf.easyfloat.EasyFloat", "FLOATS").get(null)).clear();
    }

    /** NoDoubleClickUtils drops a click within a second (real clock) of the last: the next click counts. */
    public static void allowClick() {
        try {
            setStatic("com.belbevik.core.util.NoDoubleClickUtils", "lastClickTime", 0L);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (ToastUtils shows it in its own view, text in android.R.id.message). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** A PNG of a QR code of text, in the app's cache dir. */
    public static File qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), text + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static void setStatic(String className, String name, Object value) throws Exception {
        field(className, name).set(null, value);
    }

    private static Field field(String className, String name) throws Exception {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Runs work with every HTTP request failing: the default proxy is a closed port. */
    public static <T> T offline(Callable<T> work) throws Exception {
        ProxySelector original = ProxySelector.getDefault();
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Proxy nowhere = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed));
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) { return List.of(nowhere); }
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) { }
        });
        try {
            return work.call();
        } finally {
            ProxySelector.setDefault(original);
        }
    }

    /** Runs the main looper until done is true; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
