/*
 * Inflates view_super_player (surface, title, back, share and advert views) and drives a
 * MediaPlayer through playWithModel, onPause, resetPlayer and release. Every state change goes
 * through setState, which both swaps the advert image and notifies the callback, so the advert
 * follows LOADING and PAUSE. The surface and the player can come in either order, and whichever
 * arrives second attaches the display. Each playWithModel releases the previous player first, so
 * one view holds at most one MediaPlayer.
 */
package com.belbevik.core.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevik.core.R;
import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * Stand-in for the player's renderer (a device part that is not rebuilt here): a plain view over Android's
 * MediaPlayer.
 * 视频播放器：用系统 MediaPlayer 播放 model 的地址，并把状态报给 OnCustomPlayStateCallBack。
 * 点击画面暂停/继续；加载时显示片头广告图，暂停时显示暂停广告图，点击广告回调 OnADPlayerClickListener。
 */
public class SuperPlayerView extends FrameLayout implements SurfaceHolder.Callback {

    public interface OnPlayerShareListener {
        void share();
    }

    public interface OnCustomPlayStateCallBack {
        void onCallBack(SuperPlayerDef.PlayerState state);
    }

    public interface OnADPlayerClickListener {
        void click();
    }

    protected final TextView backView;
    protected final TextView shareView;
    private final TextView titleView;
    private final ImageView adView;
    private final SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    /**
     * Guards start(): MediaPlayer throws IllegalStateException when started before preparation
     * completes.
     */
    private boolean prepared;
    private SuperPlayerModel model;
    private OnCustomPlayStateCallBack stateCallBack;
    private OnPlayerShareListener shareListener;
    private OnADPlayerClickListener adListener;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_super_player, this);
        surfaceView = findViewById(R.id.player_surface);
        backView = findViewById(R.id.player_back);
        shareView = findViewById(R.id.player_share);
        titleView = findViewById(R.id.player_title);
        adView = findViewById(R.id.player_ad);
        surfaceView.getHolder().addCallback(this);
        // A tap pauses while playing, and otherwise resumes only once prepared, so taps during
        // loading do nothing. After END, prepared is still true, so a tap plays again from the
        // beginning.
        surfaceView.setOnClickListener(v -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                onPause();
            } else if (prepared) {
                mediaPlayer.start();
                setState(SuperPlayerDef.PlayerState.PLAYING);
            }
        });
        shareView.setOnClickListener(v -> {
            if (shareListener != null) shareListener.share();
        });
        adView.setOnClickListener(v -> {
            if (adListener != null) adListener.click();
        });
    }

    public void playWithModel(SuperPlayerModel model) {
        // Releases any earlier player first, so its listeners cannot fire against the new model.
        resetPlayer();
        this.model = model;
        titleView.setText(model.title);
        mediaPlayer = new MediaPlayer();
        // Without isAutoPlay, the player stays prepared but idle. The state stays LOADING and the
        // intro advert stays visible until the user taps.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (model.isAutoPlay) {
                mp.start();
                setState(SuperPlayerDef.PlayerState.PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(SuperPlayerDef.PlayerState.END));
        // surfaceHolder may still be null here, in which case surfaceCreated attaches the display
        // later.
        mediaPlayer.setDisplay(surfaceHolder);
        // Set before prepareAsync, so the intro advert shows while the stream buffers.
        setState(SuperPlayerDef.PlayerState.LOADING);
        try {
            mediaPlayer.setDataSource(model.url);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            setState(SuperPlayerDef.PlayerState.END);
        }
    }

    public void onPause() {
        // Does nothing when not playing, so no PAUSE is sent twice.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(SuperPlayerDef.PlayerState.PAUSE);
        }
    }

    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /**
     * Unlike resetPlayer, also drops the state callback so no further states reach the host; the
     * share and advert listeners stay set.
     */
    public void release() {
        resetPlayer();
        stateCallBack = null;
    }

    protected void setState(SuperPlayerDef.PlayerState state) {
        // Example: LOADING with ad.url set shows that image, PAUSE uses adPauseUrl, and PLAYING,
        // END or a missing adModel hides the advert view.
        SuperPlayerModel.PlayerADModel ad = model == null ? null : model.adModel;
        String adUrl = ad == null ? null : state == SuperPlayerDef.PlayerState.LOADING ? ad.url
                : state == SuperPlayerDef.PlayerState.PAUSE ? ad.adPauseUrl : null;
        adView.setVisibility(TextUtils.isEmpty(adUrl) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(adUrl)) {
            Glide.with(this).load(adUrl).into(adView);
        }
        if (stateCallBack != null) {
            stateCallBack.onCallBack(state);
        }
    }

    public void setOnCustomPlayStateCallBack(OnCustomPlayStateCallBack callBack) {
        stateCallBack = callBack;
    }

    public void setOnPlayerShareListener(OnPlayerShareListener listener) {
        shareListener = listener;
    }

    public void setOnADPlayerClickListener(OnADPlayerClickListener listener) {
        adListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so a player created later in playWithModel can be given the display.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching keeps the player from drawing to a destroyed surface; its audio keeps playing.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
