/*
 * Stand-in for PictureSelector (com.luck.picture.lib): v2's result listener, which the one served
 * version (v3.11.1) does not have.
 */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
