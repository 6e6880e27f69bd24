package com.belbevik.component_volunteer.home.bean;

/**
 * One banner slide: its image and the open type and param a tap hands to AtyIntent.jumpTo.
 */
public class BannerBean {
    private String image;
    private String opentype;
    private String param;

    public BannerBean(String image, String opentype, String param) {
        this.image = image;
        this.opentype = opentype;
        this.param = param;
    }

    public String getImage() {
        return image;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getParam() {
        return param;
    }
}
