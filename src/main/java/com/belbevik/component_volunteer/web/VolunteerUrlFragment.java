/*
 * Shows a web page in a loading web view and connects it to native code. The URL arrives in params
 * by ARouter injection, and loadInitData loads it, registers a JavaScript bridge object and hides
 * the loading indicator one second later through the handler. A file request from the page goes to
 * a media picker or the system chooser. The pending web view callback waits in uploadFile or
 * uploadFiles until resultCallbackListener or onActivityResult answers it and clears the field. A
 * bridge message is stored in checkMag and starts a storage and audio permission check; the
 * outcome is passed back through the bridge only from onRequestPermissionsResult, so only after a
 * permission request. Back presses step through page history before finishing the activity.
 */
package com.belbevik.component_volunteer.web;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belbevik.component_volunteer.R;
import com.belbevik.component_volunteer.R2;
import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.core.util.DeviceUtil;
import com.belbevik.xtjs_android.media.GlideEngine;
import com.belbevik.core.util.ListUtil;
import com.belbevik.core.view.FloatWindowView;
import com.belbevik.xtjs_android.power.JsAndroid;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * Registered under /volunteer/url, the route WebFrgAty uses to create this fragment. The
 * permissions annotation pairs it with VolunteerUrlFragmentPermissionsDispatcher.
 */
@Route(path = "/volunteer/url")
@RuntimePermissions
public class VolunteerUrlFragment extends Fragment implements FragmentOnKeyListener {


    @BindView(R2.id.webView)
    LoadingX5WebView myWebView;

    /**
     * Last message received from the bridge's MsgData. onRequestPermissionsResult uses it as the
     * reply target and returns early while it is null.
     */
    String checkMag;
    /**
     * Page URL, filled from the "param" argument by ARouter injection before loadInitData reads
     * it.
     */
    @Autowired(name = "param")
    String params;

    MyXTJsInterface myXTJsInterface;

    /**
     * Handler message code that hides the loading indicator.
     */
    private final static int DIALOG_DISSMISS = 1;


    /**
     * Request code for the system file chooser; onActivityResult delivers chosen files only for
     * this code.
     */
    private final static int CHOOSE_IMAGE = 100;
    /**
     * Pending single-URI callback from the web view. It is set before a chooser opens and nulled
     * once answered, so each request gets at most one answer.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending multi-URI callback, answered either by resultCallbackListener or by
     * onActivityResult.
     */
    private ValueCallback<Uri[]> uploadFiles;

    /**
     * Turns the picker's selection into one URI per item, in order. It prefers getPath and falls
     * back to getRealPath when the path is empty. A null or empty list leaves uploadFiles
     * untouched.
     */
    private OnResultCallbackListener<LocalMedia> resultCallbackListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            if (!ListUtil.isNullOrEmpty(result)) {
                Uri[] uris = new Uri[result.size()];
                for (int i = 0; i < result.size(); i++) {
                    String path = result.get(i).getPath();
                    if (TextUtils.isEmpty(path)) {
                        path = result.get(i).getRealPath();
                    }
                    uris[i] = Uri.parse(path);
                }
                // Clearing the field after delivery keeps a later result from reaching a request
                // that was already answered.
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(uris);
                    uploadFiles = null;
                }
            }
        }

        @Override
        public void onCancel() {
            // Cancelling answers with null, so the page's file request ends with no files.
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    };

    /**
     * Created without an explicit looper, so it runs on the thread that built the fragment.
     * onDestroy removes any message still pending.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DIALOG_DISSMISS:
                    myWebView.dissmissLoading();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("qwh", "UrlFragment===onCreateView");

        View view = inflater.inflate(R.layout.volunteer_fragment_url, container, false);
        // Views must be bound before loadInitData, which uses myWebView.
        ButterKnife.bind(this, view);
        // Injection must come before loadInitData, which reads params.
        ARouter.getInstance().inject(this);
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true, 0.2f).init();
        loadInitData();
        return view;
    }

    protected void loadInitData() {
        myWebView.loadWithUrl(params);
        Log.e("qwh", "url:" + params);
        // Remote debugging of page content is enabled only when the app is a debug build.
        WebView.setWebContentsDebuggingEnabled(AppUtils.isAppDebug());
        JsAndroid.init(getActivity());
        myXTJsInterface = new MyXTJsInterface(myWebView.getWebView(), getActivity());
        // Page scripts reach the bridge object under the name _xt_js_bridge_.
        myWebView.getWebView().addJavascriptInterface(myXTJsInterface, "_xt_js_bridge_");

        //进入加载loading1s后消失
        handler.sendEmptyMessageDelayed(DIALOG_DISSMISS, 1000);

        // Each listener method stores the web view's callback before opening a picker, so the
        // result path can find it.
        myWebView.setOnFileChooseListener(new LoadingX5WebView.OnFileChooseListener() {
            @Override
            public void onChooseFile(ValueCallback<Uri> callback) {
                // Single-URI requests always go to the system chooser and are answered in
                // onActivityResult.
                uploadFile = callback;
                openFileChoose();
            }

            @Override
            public void onChooseFiles(ValueCallback<Uri[]> callback) {
                uploadFiles = callback;
                openFileChoose();
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onChoose(ValueCallback<Uri[]> callback, boolean isCapture, String mimeType) {
                uploadFiles = callback;
                PictureSelector selector = PictureSelector.create(getActivity());
                if (isCapture) {
                    selector.openCamera(mimeType.contains("image") ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .forResult(resultCallbackListener);
                } else {
                    // Checks run in order, so a type string holding several keywords takes the
                    // earliest matching branch.
                    if (mimeType.contains("image")) {
                        //选择图片
                        selector.openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(9)
                                .isPreviewImage(false)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(resultCallbackListener);
                    } else if (mimeType.contains("audio")) {
                        //选择声频
                        selector.openGallery(PictureMimeType.ofAudio())
                                .maxSelectNum(1)
                                .isPreviewVideo(false)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(resultCallbackListener);
                    } else if (mimeType.contains("video")) {
                        //选择视频
                        selector.openGallery(PictureMimeType.ofVideo())
                                .maxSelectNum(1)
                                .theme(com.belbevik.core.R.style.select_picture_style)
                                .isPreviewVideo(false)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(resultCallbackListener);
                    } else if (mimeType.contains("doc")) {
                        //选择文档
                        openFileChoose();
                    } else {
                        // Any other type string opens the video gallery, limited to one item.
                        selector.openGallery(PictureMimeType.ofVideo())
                                .maxSelectNum(1)
                                .isPreviewVideo(false)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(resultCallbackListener);
                    }
                }

            }
        });
        // Each new bridge message is kept in checkMag and starts the permission check. Observing
        // with this fragment as lifecycle owner ties delivery to the fragment's lifecycle.
        myXTJsInterface.MsgData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                checkMag = msg;
                // If all three permissions are already held, the dispatcher only calls
                // permissionsSuccess, which logs, and no reply reaches the bridge.
                VolunteerUrlFragmentPermissionsDispatcher.permissionsSuccessWithPermissionCheck(VolunteerUrlFragment.this);
            }
        });
    }


    private void openFileChoose() {
        // Asks for any openable content of any type, wrapped in a chooser titled File Chooser. The
        // answer arrives in onActivityResult under CHOOSE_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        chooser.putExtra(Intent.EXTRA_INTENT, intent);
        startActivityForResult(chooser, CHOOSE_IMAGE);
    }

    /**
     * 在权限对话框中选择了永久禁止后的回调
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    void showNotAsk() {

        // Reached from the dispatcher after a denial when no rationale may be shown.
        Log.e("qwh", "showNotAsk");
        DeviceUtil.toSelfSetting(getActivity());
    }

    /**
     * Called by the dispatcher when all three permissions are granted; it only logs.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO})
    public void permissionsSuccess() {
        Log.e("qwh", "permissionsSuccess");
        Log.e("qwh", "有权限");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher handles its own request code first, possibly calling permissionsSuccess
        // or showNotAsk, before the bridge reply is built.
        VolunteerUrlFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        Log.e("qwh", "onRequestPermissionsResult");

        // With no bridge message there is no one to reply to.
        if (checkMag == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            // Re-checks all three permissions instead of reading grantResults, so the reply
            // reflects the current state. Any one missing gives {"permission": false}; all three
            // held gives {"permission": true}.
            if ((ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    ||(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    ||(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
                Log.e("qwh", "无权限");
                result.put("permission", false);

            } else {
                result.put("permission", true);
            }
            // The reply goes to the stored message. checkMag is not cleared, so a later permission
            // result replies to the same message again.
            myXTJsInterface.sendMag(checkMag, result);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; with none left, it finishes the host
        // activity. Returning true tells WebFrgAty the key was consumed, and any other key returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (myWebView.getWebView().canGoBack()) {
                myWebView.getWebView().goBack();
            } else {
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Here a file is delivered only for RESULT_OK with CHOOSE_IMAGE. On API 21 and later, the
        // single URI from getData is wrapped in a one-item array for uploadFiles; below that it
        // goes to uploadFile. A null intent yields a null URI, so the array then holds one null.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_IMAGE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (uploadFiles != null) {
                        Uri result = intent == null ? null : intent.getData();
                        Uri[] results = new Uri[]{result};
                        uploadFiles.onReceiveValue(results);
                        uploadFiles = null;
                    }
                } else {
                    if (uploadFile != null) {
                        Uri result = intent == null ? null : intent.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancel answers both pending callbacks with null, whatever the request code.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending dismiss messages are dropped first, so the handler cannot reach the web view
        // after it is destroyed and nulled.
        handler.removeCallbacksAndMessages(null);
        if (myWebView != null) {
            // Nulling the field after destroy stops later calls from reusing the destroyed view.
            myWebView.getWebView().destroy();
            myWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The float window is shown on resume, and closed on pause, only when
        // DeviceUtil.isForeground returns false for the WebFrgAty class name.
        if (!DeviceUtil.isForeground(getActivity(), "com.belbevik.component_volunteer.web.WebFrgAty")) {
            FloatWindowView.newInstance(getActivity()).showCus("volunteer");

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!DeviceUtil.isForeground(getActivity(), "com.belbevik.component_volunteer.web.WebFrgAty")) {
            FloatWindowView.newInstance(getActivity()).close();
        }
    }
}
