/*
 * Builds a web view that fills the frame and stacks a centred progress bar on top of it. It then
 * wires two clients: the page-finished hook hides the bar, and the file-chooser hooks route a
 * page's file input to the listener. Set the listener before a page asks for a file. Without one,
 * onShowFileChooser declines and the older openFileChooser path does nothing. loadWithUrl shows
 * the bar again for each new load.
 */
package com.belbevik.core.js;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 web view with a loading indicator over it, which goes when the page has loaded or when
 * dissmissLoading is called. File inputs of the page are handed to the OnFileChooseListener.
 */
public class LoadingX5WebView extends FrameLayout {
    private WebView webView;
    private ProgressBar loading;
    private OnFileChooseListener onFileChooseListener;

    public LoadingX5WebView(Context context) {
        this(context, null);
    }

    public LoadingX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        // Added before the progress bar, so the bar, added later, draws on top of it.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dissmissLoading();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                if (onFileChooseListener != null) onFileChooseListener.onChooseFile(callback);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Returning false tells the web view that the app will not invoke callback.
                if (onFileChooseListener == null) return false;
                String[] types = params.getAcceptTypes();
                String mimeType = types == null ? "" : String.join(",", types);
                // No type and no capture means a general multi-file pick; any type, or a capture
                // request, goes to onChoose with both facts.
                if (mimeType.isEmpty() && !params.isCaptureEnabled()) {
                    onFileChooseListener.onChooseFiles(callback);
                } else {
                    onFileChooseListener.onChoose(callback, params.isCaptureEnabled(), mimeType);
                }
                // Returning true hands callback to the listener, which must call onReceiveValue
                // once, with null on cancel, or later file inputs on the page may stop responding.
                return true;
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadWithUrl(String url) {
        loading.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * Also called from onPageFinished, so the bar goes away without the caller doing anything.
     */
    public void dissmissLoading() {
        loading.setVisibility(View.GONE);
    }

    public void setOnFileChooseListener(OnFileChooseListener onFileChooseListener) {
        this.onFileChooseListener = onFileChooseListener;
    }

    public interface OnFileChooseListener {
        void onChooseFile(ValueCallback<Uri> callback);

        void onChooseFiles(ValueCallback<Uri[]> callback);

        void onChoose(ValueCallback<Uri[]> callback, boolean isCapture, String mimeType);
    }
}
