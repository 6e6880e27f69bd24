/*
 * Radio bar view that inflates view_radio and shows the item given to setPlayRadio. The play
 * button acts on radioState, which only setRadioState changes. START posts PAUSE_CONTINUE to the
 * shared RadioViewModel and PAUSE_CONTINUE posts START. Any other state hands the current item to
 * the audio player and starts it, if an item is set.
 */
package com.belbevik.component_tv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.util.PlayAudioProvider;
import com.belbevik.core.vm.RadioViewModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播播放条：节目图、标题、日期，上一个/播放/下一个。播放键：播放中发暂停，暂停中发继续，否则经 /play/audio 播放当前节目。
 */
public class RadioViewTwo extends LinearLayout {
    /**
     * Public so owners can attach their own previous and next handlers; the view sets none itself.
     */
    public ImageView imgIcon;
    public ImageView imgPrev;
    public ImageView imgNext;
    private final ImageView imgPlay;
    private final TextView txtTitle;
    private final TextView txtDate;
    /**
     * setRadioList keeps the caller's list object itself.
     */
    private List<BroadcastListEntity> list = new ArrayList<>();
    private BroadcastListEntity playRadio;
    /**
     * IDLE until an owner reports a state; a click never changes it, so the icon and the next
     * click depend only on setRadioState.
     */
    private RadioState radioState = RadioState.IDLE;

    public RadioViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_radio, this);
        imgIcon = findViewById(R.id.radio_icon);
        imgPrev = findViewById(R.id.radio_prev);
        imgNext = findViewById(R.id.radio_next);
        imgPlay = findViewById(R.id.radio_play);
        txtTitle = findViewById(R.id.radio_title);
        txtDate = findViewById(R.id.radio_date);
        imgPlay.setOnClickListener(v -> {
            // The audio provider is looked up through ARouter on every click.
            PlayAudioProvider playAudio = (PlayAudioProvider) ARouter.getInstance().build("/play/audio").navigation();
            RadioViewModel radioViewModel = playAudio.getRadioViewModel();
            // START means playing, so the click asks to pause; PAUSE_CONTINUE means paused, so the
            // click asks to resume.
            if (radioState == RadioState.START) {
                radioViewModel.radioLiveData.postValue(RadioState.PAUSE_CONTINUE.getState());
            } else if (radioState == RadioState.PAUSE_CONTINUE) {
                radioViewModel.radioLiveData.postValue(RadioState.START.getState());
            } else if (playRadio != null) {
                radioViewModel.clickBroadcastListLiveData.postValue(playRadio);
                playAudio.start(true);
            }
        });
    }

    public List<BroadcastListEntity> getList() {
        return list;
    }

    public void setRadioList(List<BroadcastListEntity> list) {
        this.list = list;
    }

    public void setPlayRadio(BroadcastListEntity item) {
        playRadio = item;
        // item must be non-null; its thumbnail loads with list_default as placeholder and on
        // error.
        txtTitle.setText(item.getTitle());
        txtDate.setText(item.getDate());
        Glide.with(this).load(item.getThumbnail()).placeholder(R.drawable.list_default).error(R.drawable.list_default).into(imgIcon);
    }

    public RadioState getRadioState() {
        return radioState;
    }

    public void setRadioState(RadioState state) {
        radioState = state;
        // The pause icon shows only in START; every other state shows play.
        imgPlay.setImageResource(state == RadioState.START ? R.drawable.ic_pause : R.drawable.ic_play);
    }
}
