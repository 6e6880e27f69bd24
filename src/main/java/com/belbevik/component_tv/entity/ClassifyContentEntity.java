/*
 * Read-only content item with an id and a title, held in the list of ShanDianHaoEntity.
 */
package com.belbevik.component_tv.entity;

//分类下的内容
public class ClassifyContentEntity {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
