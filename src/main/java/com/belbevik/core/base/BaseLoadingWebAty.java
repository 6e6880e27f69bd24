package com.belbevik.core.base;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.belbevik.core.js.LoadingX5WebView;

import org.json.JSONObject;

/**
 * A screen whose LoadingX5WebView page takes keywords: the page calls android.ready() once loaded, which sets
 * ready and sends a keyword given before that; each keyword goes to the page's JsSendKeyWord(index, keyword).
 */
public class BaseLoadingWebAty extends BaseAty {
    protected String keyword;
    protected boolean ready;
    protected int index;
    private LoadingX5WebView loadingWebView;

    protected void setWebView(LoadingX5WebView webView) {
        loadingWebView = webView;
        webView.getWebView().addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void ready() {
                runOnUiThread(() -> {
                    ready = true;
                    if (!TextUtils.isEmpty(keyword)) {
                        JsSendKeyWord(index, keyword);
                        index--;
                    }
                });
            }
        }, "android");
    }

    protected void JsSendKeyWord(int index, String keyword) {
        loadingWebView.getWebView().evaluateJavascript("JsSendKeyWord(" + index + "," + JSONObject.quote(keyword) + ")", null);
    }
}
