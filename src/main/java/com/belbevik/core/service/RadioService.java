/*
 * Started service that shares RadioViewModel with the UI through app-scoped LiveData. It observes
 * the clicked item to play it, and radioLiveData to pause, resume or stop. Once the player is
 * prepared it writes START and sets playingItemLiveData, and it writes FINISH on completion or
 * failure. The observers are added with observeForever in onCreate and must be removed in
 * onDestroy. Because the service both reads and writes radioLiveData, its own FINISH comes back
 * through stateObserver and releases the player.
 */
package com.belbevik.core.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.lifecycle.Observer;

import com.belbevik.core.base.BaseVMProvider;
import com.belbevik.core.entity.BroadcastListEntity;
import com.belbevik.core.entity.RadioState;
import com.belbevik.core.vm.RadioViewModel;

import java.io.IOException;

/**
 * 播放广播：播放 RadioViewModel 中选中节目的 fileurl，按 radioLiveData 暂停(PAUSE_CONTINUE)、继续(START)、
 * 停止(FINISH)，开始播放时发 START 和正在播放的节目，播完发 FINISH。
 */
public class RadioService extends Service {
    private RadioViewModel radioViewModel;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private BroadcastListEntity playingItem;

    /**
     * LiveData delivers any value already set as soon as observeForever registers this observer,
     * so a click made before the service was created still plays.
     */
    private final Observer<BroadcastListEntity> clickObserver = this::play;

    private final Observer<String> stateObserver = state -> {
        RadioState radioState = RadioState.fromValue(state);
        // FINISH is checked before prepared, so a stop also cancels a player that is still
        // preparing.
        if (radioState == RadioState.FINISH) {
            stop();
        } else if (mediaPlayer == null || !prepared) {
            return;
        } else if (radioState == RadioState.PAUSE_CONTINUE && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else if (radioState == RadioState.START && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        radioViewModel = BaseVMProvider.getAppVM(RadioViewModel.class);
        radioViewModel.clickBroadcastListLiveData.observeForever(clickObserver);
        radioViewModel.radioLiveData.observeForever(stateObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the click observer has already started this item, play sees the same object and
        // returns.
        if (intent != null && intent.getBooleanExtra("play", false)) {
            play(radioViewModel.clickBroadcastListLiveData.getValue());
        }
        // If the system kills the service, it is not restarted.
        return START_NOT_STICKY;
    }

    private void play(BroadcastListEntity item) {
        // Compared by identity, so a new object for the same programme restarts playback.
        if (item == null || item == playingItem) {
            return;
        }
        // Releases any earlier player first, so only one stream plays at a time.
        stop();
        playingItem = item;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            // setValue must run on the main thread; the prepared listener runs on the looper
            // thread that created the player, which is here the observer's main thread.
            radioViewModel.playingItemLiveData.setValue(item);
            radioViewModel.radioLiveData.setValue(RadioState.START.getState());
        });
        // The FINISH written here reaches stateObserver synchronously, which calls stop. That
        // releases the finished player and clears playingItem, so the same item can be played
        // again.
        mediaPlayer.setOnCompletionListener(mp -> radioViewModel.radioLiveData.setValue(RadioState.FINISH.getState()));
        try {
            mediaPlayer.setDataSource(item.getFileurl());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // Runs stop through stateObserver as well, so the failed item can be tried again.
            radioViewModel.radioLiveData.setValue(RadioState.FINISH.getState());
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playingItem = null;
    }

    @Override
    public void onDestroy() {
        // Removed before stop so that no late value reaches a service being destroyed.
        radioViewModel.clickBroadcastListLiveData.removeObserver(clickObserver);
        radioViewModel.radioLiveData.removeObserver(stateObserver);
        stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
