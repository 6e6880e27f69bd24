package com.belbevik.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbevik.backend.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * Base of every app test: the backend stand-in runs (once per JVM, on a free port) and backend.url points the
 * app at it before the app reads it; ARouter's and the user database's statics are reset after each test, so the
 * next test's BaseApp starts them afresh.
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
    }

    private static void setStatic(String className, String name, Object value) throws Exception {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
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
