package com.belbevik.component_volunteer.home.bean;

/**
 * One entry tile: name, the open type and param a tap opens, and url, the key of its icon and access rule.
 */
public class EightBean {
    private String type;
    private String name;
    private String param;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
