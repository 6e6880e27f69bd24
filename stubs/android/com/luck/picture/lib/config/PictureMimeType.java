/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the one served version (v3.11.1) lacks these
 * v2 members, so the stand-in replaces it whole. The v2 names of the kinds of media.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return SelectMimeType.ofImage();
    }

    public static int ofVideo() {
        return SelectMimeType.ofVideo();
    }

    public static int ofAudio() {
        return SelectMimeType.ofAudio();
    }
}
