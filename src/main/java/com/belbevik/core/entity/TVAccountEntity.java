/*
 * A station or channel record that has no setters, so only a reflective parse such as Gson can
 * fill its fields.
 */
package com.belbevik.core.entity;

//电视台/电台（频道）
public class TVAccountEntity {
    private String id;
    private String name;
    private String thumb;
    private String cate_name;
    private String live_time;
    //1 已订阅
    private int isfollow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getLive_time() {
        return live_time;
    }

    public int getIsfollow() {
        return isfollow;
    }
}
