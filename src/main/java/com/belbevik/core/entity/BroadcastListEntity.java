/*
 * Holds one TV or radio programme with its media files, share card, and owning station and
 * channel, in the shape of the backend's JSON. Most fields have getters only, so they can be
 * filled only reflectively, as a Gson parse does, and their names must match the JSON keys. The
 * two transient fields are skipped by Gson and by Java serialization, so they never come from the
 * network and hold only list-side playback state written by UI code. TVDetailEntity nests this
 * class for both the current programme and the programme list, and RadioService plays its fileurl.
 */
package com.belbevik.core.entity;

import com.belbevik.core.player.SuperPlayerDef;

import java.util.List;

//广播电视节目
public class BroadcastListEntity {
    private String id;
    private String title;
    private String thumbnail;
    private String date;
    private String cateid;
    private String type;
    private String opentype;
    private String create_at;
    private String description;
    private String commentnum;
    private String fileurl;
    private int likenum;
    private int islike;
    private int isfavorite;
    /**
     * Stays null when the JSON has no media key, because nothing else sets it, so check it before
     * reading an element.
     */
    private List<MediaEntity> media;
    private ShareEntity share;
    private TVAccountEntity department;
    private TVAccountEntity channel;
    //列表中的播放状态
    private transient boolean playing;
    /**
     * Starts null on every parsed item, because it is transient, until a caller stores a
     * SuperPlayerDef state.
     */
    private transient SuperPlayerDef.PlayerState playerState;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * One of the few settable fields, so a caller can replace the parsed image address on an
     * existing item.
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDate() {
        return date;
    }

    public String getCateid() {
        return cateid;
    }

    public String getType() {
        return type;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getDescription() {
        return description;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getFileurl() {
        return fileurl;
    }

    /**
     * RadioService passes this string straight to MediaPlayer.setDataSource, so replacing it
     * changes what the radio plays next.
     */
    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public int getLikenum() {
        return likenum;
    }

    /**
     * Takes a new count, such as the Integer returned by CommonNetServer.like.
     */
    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public int getIsfavorite() {
        return isfavorite;
    }

    public List<MediaEntity> getMedia() {
        return media;
    }

    public ShareEntity getShare() {
        return share;
    }

    public TVAccountEntity getDepartment() {
        return department;
    }

    /**
     * Department and channel are both TVAccountEntity, and either may be null when the JSON leaves
     * it out.
     */
    public void setDepartment(TVAccountEntity department) {
        this.department = department;
    }

    public TVAccountEntity getChannel() {
        return channel;
    }

    public void setChannel(TVAccountEntity channel) {
        this.channel = channel;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return playerState;
    }

    public void setPlayerState(SuperPlayerDef.PlayerState playerState) {
        this.playerState = playerState;
    }

    /**
     * One playable file; duration stays the raw JSON string and is not parsed into a number.
     */
    public static class MediaEntity {
        private String url;
        private String duration;

        public String getUrl() {
            return url;
        }

        public String getDuration() {
            return duration;
        }
    }

    /**
     * Share card data (title, link, image and text) as the backend sends it, read-only once
     * parsed.
     */
    public static class ShareEntity {
        private String title;
        private String url;
        private String image;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }
    }
}
