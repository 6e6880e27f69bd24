/*
 * One channel whose numeric id is kept as a string, so 7 becomes "7".
 */
package com.belbevik.core.channeldao;

/**
 * One channel (tab): its id and name.
 */
public class ChannelData {
    private String id;
    private String name;

    public ChannelData(int id, String name) {
        this.id = String.valueOf(id);
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
