/*
 * Stand-in for PictureSelector (com.luck.picture.lib), replaced whole because the one served version
 * (v3.11.1) lacks members the project calls. The v3 entry point; the work is done by SystemPickerFragment.
 */
package com.luck.picture.lib.basic;

import android.app.Activity;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }
}
