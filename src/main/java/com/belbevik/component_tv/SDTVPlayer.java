/*
 * SuperPlayerView subclass for TV pages that also observes a lifecycle: when the owner pauses, the
 * player's own onPause runs. It adds switches for the share and back buttons and a way to show the
 * loading state before the program changes.
 */
package com.belbevik.component_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belbevik.core.player.SuperPlayerDef;
import com.belbevik.core.player.SuperPlayerView;

//电视播放器：分享、返回按钮，页面暂停时暂停
public class SDTVPlayer extends SuperPlayerView implements DefaultLifecycleObserver {
    private String tvLiveUrl;

    public SDTVPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initShareBT(boolean show) {
        shareView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setWindowBackBTVisible(boolean visible, View.OnClickListener listener) {
        backView.setVisibility(visible ? VISIBLE : GONE);
        backView.setOnClickListener(listener);
    }

    public void setTvLiveUrl(String url) {
        tvLiveUrl = url;
    }

    //换节目时先显示加载
    public void upDataLoad() {
        setState(SuperPlayerDef.PlayerState.LOADING);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Forwards to the player's no-argument onPause; TVDetailAty registers this view as an
        // observer only for TV channels.
        onPause();
    }
}
