/*
 * Stand-in for PictureSelector (com.luck.picture.lib), replaced whole because the one served version
 * (v3.11.1) lacks members the project calls.
 */
package com.luck.picture.lib.interfaces;

public interface OnCallbackListener<T> {
    void onCall(T data);
}
