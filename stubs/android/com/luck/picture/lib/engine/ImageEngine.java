/*
 * Stand-in for PictureSelector (com.luck.picture.lib): the one served version (v3.11.1) has no
 * loadImageBitmap, so the stand-in replaces it whole. The image loader the caller hands to the
 * selector; the stand-in's system picker draws its own images and does not call it.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.luck.picture.lib.interfaces.OnCallbackListener;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImageBitmap(Context context, String url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    void loadGridImage(Context context, String url, ImageView imageView);

    void loadAlbumCover(Context context, String url, ImageView imageView);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
