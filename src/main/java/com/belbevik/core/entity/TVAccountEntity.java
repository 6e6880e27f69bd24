package com.belbevik.core.entity;

//电视台/电台（频道）
public class TVAccountEntity {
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
