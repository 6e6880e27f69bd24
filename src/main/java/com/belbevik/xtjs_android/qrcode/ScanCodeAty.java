/*
 * Runs a full-screen QR scanner: the ZXing view scans from the camera or decodes a picture picked
 * from the gallery, and a successful decode stores the text and finishes the activity. The outcome
 * is delivered only in onDestroy, through the static listener in ScanResultConfig, so closing with
 * the back button reports a failed scan. The camera runs between onStart and onStop. An optional
 * JSON "params" extra can hide the gallery button.
 */
package com.belbevik.xtjs_android.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belbevik.xtjs_android.R;
import com.belbevik.xtjs_android.media.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanCodeAty extends Activity implements View.OnClickListener, QRCodeView.Delegate {

    private ImageView image_back, image_light, image_photo;

    //是否开启闪关灯
    private boolean isOpenLight = false;
    /**
     * Path of the gallery image last chosen for decoding; it stays null for camera scans.
     */
    String path=null;
    /**
     * Decoded text, where non-null means success when the result is reported.
     */
    String result=null;
    boolean onlyFromCamera;


    boolean isUrl=false;

    private ZXingView zXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
            .FLAG_FULLSCREEN);
        setContentView(R.layout.aty_scancode);
        initView();
    }

    protected void initView() {
        zXingView = (ZXingView) findViewById(R.id.zxing_view);
        zXingView.setDelegate(this);
        image_light = (ImageView) findViewById(R.id.zxing_light);
        image_photo = (ImageView) findViewById(R.id.zxing_photo);
        image_back = (ImageView) findViewById(R.id.zxing_back);

        image_light.setOnClickListener(this);
        image_photo.setOnClickListener(this);
        image_back.setOnClickListener(this);

        String toInputParams = getIntent().getStringExtra("params");

        try {
            // A missing "onlyFromCamera" key or a non-boolean value throws JSONException, which is
            // printed and leaves the flag false, so the gallery button stays visible.
            JSONObject json = new JSONObject(toInputParams);
            onlyFromCamera = json.getBoolean("onlyFromCamera");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (onlyFromCamera) {
            image_photo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zxing_light) {
            if (isOpenLight) {
                zXingView.closeFlashlight();
            } else {
                zXingView.openFlashlight();
            }
            // The flag flips after each tap, so it tracks the flashlight only as long as the light
            // is changed through this button.
            isOpenLight = !isOpenLight;
        } else if (v.getId() == R.id.zxing_photo) {
            PictureSelector.create(ScanCodeAty.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result.size() > 0) {
                                Log.e("qwh", result.get(0).toString());
                                path = result.get(0).getAvailablePath();
                                // Decoding a picked file reports back through the same delegate as
                                // camera scans, so a hit also ends in onScanQRCodeSuccess.
                                zXingView.decodeQRCode(result.get(0).getAvailablePath());
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

        } else if (v.getId() == R.id.zxing_back) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera and scan box start on every onStart and the camera stops in onStop, so returning
        // from the gallery restarts scanning.
        zXingView.startCamera();
        zXingView.startSpotAndShowRect();

    }

    @Override
    protected void onStop() {
        zXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The listener is called once per activity: with status true plus the code and path on
        // success, or with nulls and false otherwise.
        if (ScanResultConfig.scanResultListener != null){
            if (result!=null){
                ScanResultConfig.scanResultListener.onResult(result,path,true,isUrl);
            }else {
                ScanResultConfig.scanResultListener.onResult(null,null,false,isUrl);
            }

        }

        zXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String s) {
        Log.e("11", "扫描结果" + s);
        vibrate();

        // Stored before finish so that onDestroy, which runs afterwards, can report it.
        result=s;
        finish();
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The low-light hint is appended to the current tip once while the scene is dark. When
        // light returns, the hint is cut off along with anything after it, so a tip "X" becomes
        // "X" plus the hint and then "X" again.
        String tipText = zXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("11", "打开相机出错");
    }

}
