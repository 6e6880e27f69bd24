/*
 * Runs the camera scanner while the screen is visible and sends each decoded code, from the camera
 * or a gallery photo, to VolunHomeViewModel.checkSignCode, remembering it in code. The check
 * answer arrives on mStringData. Null resumes scanning, while text opens a dialog whose sign
 * button calls unionSign with the remembered code. The sign answer on mSignData is toasted and
 * closes the screen. Camera start, stop and release follow onStart, onStop and onDestroy.
 */
package com.belbevik.component_volunteer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belbevik.component_volunteer.net.VolunHomeViewModel;
import com.belbevik.core.base.BaseAty;
import com.belbevik.xtjs_android.media.GlideEngine;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * 扫码签到: scans an activity's sign code (or reads it from a chosen photo), checks it with the server, shows its
 * alert and, when confirmed, signs in; the server's answer is toasted and the screen closes.
 */
public class ScanAty extends BaseAty implements View.OnClickListener, QRCodeView.Delegate {

    private ZXingView zXingView;
    private VolunHomeViewModel homeViewModel;
    /**
     * The last code sent for checking. The dialog's sign button reads it, so it is set before
     * checkSignCode is called.
     */
    private String code;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_scancode;
    }

    @Override
    protected void init() {
        zXingView = findViewById(R.id.zxing_view);
        zXingView.setDelegate(this);
        findViewById(R.id.zxing_back).setOnClickListener(this);
        findViewById(R.id.zxing_photo).setOnClickListener(this);

        homeViewModel = getAtyScopeVM(VolunHomeViewModel.class);
        homeViewModel.mStringData.observe(this, alert -> {
            // null: the code was refused (the view model toasted why), so scanning goes on
            if (alert == null) {
                zXingView.startSpotAndShowRect();
                return;
            }
            // Cancel resumes spotting. Sign does not, because the sign answer closes the screen.
            new AlertDialog.Builder(this).setMessage(alert)
                    .setPositiveButton("签到", (dialog, which) -> homeViewModel.unionSign(code))
                    .setNegativeButton("取消", (dialog, which) -> zXingView.startSpotAndShowRect())
                    .show();
        });
        homeViewModel.mSignData.observe(this, answer -> {
            ToastUtils.showShort(answer);
            finish();
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zxing_photo) {
            PictureSelector.create(ScanAty.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result.size() > 0) {
                                // Only the first picked image is decoded, and an empty selection
                                // does nothing.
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
        // Camera and spotting start again each time the screen returns to view.
        zXingView.startCamera();
        zXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super while the screen is hidden.
        zXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Null means no code was found, for example in a picked photo. The user is told, and no
        // check is sent.
        if (result == null) {
            ToastUtils.showShort("未识别到二维码");
            return;
        }
        code = result;
        homeViewModel.checkSignCode(result);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }
}
