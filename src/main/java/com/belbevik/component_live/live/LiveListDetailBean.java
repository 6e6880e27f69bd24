/*
 * Read-only holder for one live item in a channel's list: id, titles, poster, open type, live
 * state and pv. It has no setters or constructor, so the fields are only read through the getters.
 */
package com.belbevik.component_live.live;

/**
 * One live item of a channel's list.
 */
public class LiveListDetailBean {
    private String id;
    private String title;
    private String short_title;
    private String poster;
    private String opentype;
    private int livestate;
    /**
     * Held as a long, so counts above the int range still fit.
     */
    private long pv;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShort_title() {
        return short_title;
    }

    public String getPoster() {
        return poster;
    }

    public String getOpentype() {
        return opentype;
    }

    public int getLivestate() {
        return livestate;
    }

    public long getPv() {
        return pv;
    }
}
