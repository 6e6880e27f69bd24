/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the one served version (v3.11.1) lacks members
 * the project calls, so the stand-in replaces it whole. The kinds of media to choose.
 */
package com.luck.picture.lib.config;

public final class SelectMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}
