/*
 * Read-only data holder for a channel: an id, a name and a thumb string, exposed through getters
 * only.
 */
package com.belbevik.component_tv.entity;

//电视/广播频道
public class ChannelEntity {
    private String id;
    private String name;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}
