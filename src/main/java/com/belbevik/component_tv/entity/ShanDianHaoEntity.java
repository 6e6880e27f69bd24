/*
 * Read-only named group holding a list of ClassifyContentEntity items, which getList returns by
 * reference.
 */
package com.belbevik.component_tv.entity;

import java.util.List;

//闪电号精选
public class ShanDianHaoEntity {
    private String name;
    private List<ClassifyContentEntity> list;

    public String getName() {
        return name;
    }

    public List<ClassifyContentEntity> getList() {
        return list;
    }
}
