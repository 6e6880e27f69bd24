package com.belbevik.xtjs_android.sync;

public interface ProgressListener {
    /** Bytes read so far. */
    void onProgress(long progress);

    void onFinish(String result);

    void onFail(String msg);
}
