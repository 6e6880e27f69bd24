/*
 * A plain holder for one news row. publish_at keeps the JSON key as its field name, so a
 * name-matching JSON mapper fills it without a rename.
 */
package com.belbevik.component_volunteer.home.bean;

/**
 * One news row of data.infos.
 */
public class VolunNewsBean {
    private String id;
    private String title;
    private String thumbnail;
    private String publish_at;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPublish_at() {
        return publish_at;
    }
}
