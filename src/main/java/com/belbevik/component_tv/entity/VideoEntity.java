/*
 * Read-only video or live stream of a channel, made of an id, a title and a url string.
 */
package com.belbevik.component_tv.entity;

//频道的直播/视频
public class VideoEntity {
    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
