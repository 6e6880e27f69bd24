/*
 * Downloads a URL's body on a new background thread and relays each step to a ProgressListener
 * through a Handler on the main looper, so every callback runs on the main thread in the order it
 * was posted. Listeners get zero or more onProgress calls, then onFinish with the whole body or,
 * on any exception, onFail.
 */
package com.belbevik.xtjs_android.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches the bridge's privilege config off the main thread and reports to the listener on the main thread. */
public class SyncUtil {

    public static void getWhiteList(Context context, final String url, final ProgressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                // Any status outside 200 to 299 counts as failure, e.g. 404 / 100 = 4, and the
                // message carries the code.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        // A final copy is taken because the lambda runs later; it is the running
                        // total, not this chunk's length.
                        final long size = out.size();
                        main.post(() -> listener.onProgress(size));
                    }
                }
                // Posted after every progress post, so the listener sees it last.
                main.post(() -> listener.onFinish(out.toString()));
            } catch (Exception e) {
                // String.valueOf gives the exception's class and message, e.g.
                // java.io.IOException: HTTP 404.
                main.post(() -> listener.onFail(String.valueOf(e)));
            }
        }).start();
    }
}
