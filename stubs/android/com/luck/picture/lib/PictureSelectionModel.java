/*
 * Stand-in for PictureSelector (com.luck.picture.lib): v2's request builder, which the one served
 * version (v3.11.1) does not have. Only the number of items and the kind of media reach the system
 * picker; preview, orientation, theme and engine belong to the library's own screens.
 */
package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.basic.SystemPickerFragment;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;

public class PictureSelectionModel {

    private final Activity activity;
    private final int chooseMode;
    private final boolean camera;
    private int maxSelectNum = 1;

    PictureSelectionModel(Activity activity, int chooseMode, boolean camera) {
        this.activity = activity;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean preview) {
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        SystemPickerFragment.start(activity, chooseMode, camera, maxSelectNum,
                new com.luck.picture.lib.interfaces.OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
    }
}
