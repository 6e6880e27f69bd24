/*
 * Adapts Glide to the picture selector's ImageEngine so the gallery can draw images, with one
 * shared instance handed out by createGlideEngine. Full images load at their natural size, grid
 * cells load at a fixed square with a placeholder, and the other callbacks leave their views
 * untouched.
 */
package com.belbevik.xtjs_android.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevik.xtjs_android.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;

public class GlideEngine implements ImageEngine {

    /**
     * Created lazily on the first createGlideEngine call and shared by every caller after that.
     */
    private static GlideEngine instance;

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImageBitmap(Context context, String url, int width, int height, OnCallbackListener<Bitmap> call) {

    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid thumbnails are decoded at 200 by 200 pixels and center-cropped, and the album
        // background drawable shows until the image arrives.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ps_album_bg))
                .into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {

    }


    @Override
    public void pauseRequests(Context context) {

    }

    @Override
    public void resumeRequests(Context context) {

    }


    private GlideEngine() {
    }

    /**
     * Return the Glide implements.
     */
    public static GlideEngine createGlideEngine() {
        // The outer check skips locking once the instance exists, and the inner check under the
        // class lock keeps two racing threads from each building one.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
