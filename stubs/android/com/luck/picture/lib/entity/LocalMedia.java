/*
 * Stand-in for PictureSelector (com.luck.picture.lib), replaced whole because the one served version
 * (v3.11.1) lacks members the project calls. A chosen file: path is the content Uri the picker gave,
 * realPath a copy of its bytes in the app's cache (null when it could not be read).
 */
package com.luck.picture.lib.entity;

import android.text.TextUtils;

public class LocalMedia {

    private final String path;
    private final String realPath;

    public LocalMedia(String path, String realPath) {
        this.path = path;
        this.realPath = realPath;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    /** The file to read: the local copy when there is one, else the Uri. */
    public String getAvailablePath() {
        return TextUtils.isEmpty(realPath) ? path : realPath;
    }

    @Override
    public String toString() {
        return "LocalMedia{path='" + path + "', realPath='" + realPath + "'}";
    }
}
