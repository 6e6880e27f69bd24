/*
 * Radio playback states, each paired with the string that RadioService writes to and reads from
 * radioLiveData.
 */
package com.belbevik.core.entity;

//广播播放状态
public enum RadioState {
    IDLE("idle"), START("start"), PAUSE_CONTINUE("pause_continue"), FINISH("finish");

    private final String state;

    RadioState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    /**
     * Maps a string back to a state; null or an unknown string gives IDLE instead of throwing,
     * e.g. "stop" gives IDLE.
     */
    public static RadioState fromValue(String value) {
        for (RadioState s : values()) {
            if (s.state.equals(value)) {
                return s;
            }
        }
        return IDLE;
    }
}
