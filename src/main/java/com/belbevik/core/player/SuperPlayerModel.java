/*
 * Plain public-field holder passed to SuperPlayerView.playWithModel. url is played and title
 * shown, and isAutoPlay starts playback once the player is ready. adModel's url and adPauseUrl are
 * the images shown while loading and while paused.
 */
package com.belbevik.core.player;

//播放器要播放的内容及其广告
public class SuperPlayerModel {
    public String url;
    public String title;
    public boolean isAutoPlay;
    public PlayerADModel adModel;

    public static class PlayerADModel {
        //片头广告
        public String adID;
        public String url;
        //img 或 video
        public String type;
        public String link;
        public int duration;
        public int closableDuration;
        //暂停广告
        public String adPauseID;
        public String adPauseUrl;
        public String adPauseJump;
    }
}
