/*
 * Getter-only answer model filled by a JSON parse. Any part missing from the answer stays null.
 * Each list item also carries its own department and channel besides the ones here.
 */
package com.belbevik.core.entity;

import java.util.List;

//节目详情：当前节目、节目列表、所属电视台/电台
public class TVDetailEntity {
    private BroadcastListEntity info;
    private List<BroadcastListEntity> infos;
    private TVAccountEntity department;
    private TVAccountEntity channel;

    public BroadcastListEntity getInfo() {
        return info;
    }

    public List<BroadcastListEntity> getInfos() {
        return infos;
    }

    public TVAccountEntity getDepartment() {
        return department;
    }

    public TVAccountEntity getChannel() {
        return channel;
    }
}
