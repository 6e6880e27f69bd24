package com.belbevik.component_volunteer.home.bean;

import java.util.List;

/**
 * The home page config: the top banner and the ads banner, each a list of slides under "data".
 */
public class ConfigBean {
    private BannerListBean banner;
    private BannerListBean ads;

    public BannerListBean getBanner() {
        return banner;
    }

    public BannerListBean getAds() {
        return ads;
    }

    public static class BannerListBean {
        private List<BannerBean> data;

        public List<BannerBean> getData() {
            return data;
        }
    }
}
