/*
 * Read-only channel programme schedule: an id, a name and a list of BroadcastListEntity items,
 * with getters only.
 */
package com.belbevik.component_tv.entity;

import com.belbevik.core.entity.BroadcastListEntity;

import java.util.List;

//频道节目单
public class ProgramEntity {
    private String id;
    private String name;
    /**
     * getList returns this field itself, so a caller that changes the returned list changes this
     * entity.
     */
    private List<BroadcastListEntity> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<BroadcastListEntity> getList() {
        return list;
    }
}
