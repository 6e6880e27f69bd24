/*
 * Holds the player state enum that SuperPlayerView reports and that list items store.
 */
package com.belbevik.core.player;

public class SuperPlayerDef {
    //播放器状态
    public enum PlayerState {
        PLAYING, PAUSE, LOADING, END
    }
}
