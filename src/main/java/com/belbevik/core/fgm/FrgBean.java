/*
 * Settings for one tab, with a setter for every field so a config parse or a caller can fill it.
 * It is Serializable so FragmentPagerAdapter can put it in a fragment's Bundle.
 */
package com.belbevik.core.fgm;

import java.io.Serializable;

//详情页的一个标签页（来自配置 on_demand_tab.items）
public class FrgBean implements Serializable {
    private String title;
    private boolean show;
    /**
     * Picks the fragment type: article_on_demand, comment, or anything else, including null, which
     * gives the description tab.
     */
    private String cate_type;
    private String id;
    private String param;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getCate_type() {
        return cate_type;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
