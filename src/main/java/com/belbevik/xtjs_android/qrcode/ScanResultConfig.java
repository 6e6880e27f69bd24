package com.belbevik.xtjs_android.qrcode;

/** Where ScanCodeAty reports its result when it closes. */
public class ScanResultConfig {
    public static ScanResultListener scanResultListener;
}
