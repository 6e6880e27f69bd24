/*
 * Holds the latest progress message and a radio key, and relays play, pause and stop calls to
 * whichever listener is registered, while progress goes to a separate listener. Calls made while
 * no listener is set are dropped without error.
 */
package com.belbevik.xtjs_android.radio;

/**
 * 电台播放状态的单例，将状态和播放信息转发给 WatchRadioListener
 */
public class RadioManager {
    /**
     * Built eagerly when the class loads, so every caller shares one instance.
     */
    private static final RadioManager ourInstance = new RadioManager();

    public static RadioManager getInstance() {
        return ourInstance;
    }

    private String message;

    private String radioKey;

    private WatchRadioListener watchRadioListener;

    // watchVoice 的监听单独保存，播放、暂停、停止换监听后进度仍然回传
    private WatchRadioListener messageListener;

    private RadioManager() {
    }

    public String getMessage() {
        // Never returns null; an unset message reads as an empty string.
        return message == null ? "" : message;
    }

    /**
     * Stores the message and pushes it to the message listener at once. RadioService calls this
     * about once a second with JSON progress.
     */
    public void setMessage(String message) {
        this.message = message;
        if (messageListener != null) {
            messageListener.watch(message);
        }
    }

    public void setMessageListener(WatchRadioListener messageListener) {
        this.messageListener = messageListener;
    }

    public void setWatchRadioListener(WatchRadioListener watchRadioListener) {
        this.watchRadioListener = watchRadioListener;
    }

    public String getRadioKey() {
        return radioKey == null ? "" : radioKey;
    }

    public void setRadioKey(String radioKey) {
        this.radioKey = radioKey;
    }

    /**
     * Maps a PlayState value onto the matching listener call; any other number does nothing.
     */
    public void setPlayState(@PlayState int state) {
        if (watchRadioListener != null) {
            switch (state) {
                case PlayState.PLAY:
                    watchRadioListener.play();
                    break;
                case PlayState.PAUSE:
                    watchRadioListener.pause();
                    break;
                case PlayState.STOP:
                    watchRadioListener.stop();
                    break;
            }
        }
    }

    public void play() {
        if (watchRadioListener != null) {
            watchRadioListener.play();
        }
    }

    public void pause() {
        if (watchRadioListener != null) {
            watchRadioListener.pause();
        }
    }

    public void stop() {
        if (watchRadioListener != null) {
            watchRadioListener.stop();
        }
    }
}
