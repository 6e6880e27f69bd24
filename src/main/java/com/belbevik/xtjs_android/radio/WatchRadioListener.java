/*
 * Callbacks for progress messages and for play, pause and stop events.
 */
package com.belbevik.xtjs_android.radio;

public interface WatchRadioListener {
    /**
     * 实时更新播放信息
     *
     * @param message 信息
     */
    void watch(String message);

    void play();

    void pause();

    void stop();
}
