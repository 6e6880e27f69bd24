/*
 * Receives the scanned text, source image path, success flag and URL flag.
 */
package com.belbevik.xtjs_android.qrcode;

public interface ScanResultListener {
    void onResult(String code, String path, boolean status,boolean isUrl);
}
