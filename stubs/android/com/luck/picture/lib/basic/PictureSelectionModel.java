/*
 * Stand-in for PictureSelector (com.luck.picture.lib), replaced whole because the one served version
 * (v3.11.1) lacks members the project calls. The v3 gallery request: one item from the system picker.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class PictureSelectionModel {

    private final Activity activity;
    private final int chooseMode;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    /** The system picker draws its own images: the engine is not used. */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        SystemPickerFragment.start(activity, chooseMode, false, 1, listener);
    }
}
