/*
 * Plain data holder for one city entry; VolunHomeViewModel.getCitys fills a list of these with
 * Gson from the reply's data array, so each field name must match its JSON key exactly,
 * underscores included.
 */
package com.belbevik.component_volunteer.home.bean;

public class CityBean {
    private String name;

    private String orgid;

    private String area_code;

    private String icon;

    /**
     * Nested object read from the article_cat key; when the key is absent Gson leaves this null.
     */
    private ArticleCatBean article_cat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArticleCatBean getArticle_cat() {
        return article_cat;
    }

    public void setArticle_cat(ArticleCatBean article_cat) {
        this.article_cat = article_cat;
    }

    public static class ArticleCatBean {
        /**
         * A primitive int, so a missing key gives 0 rather than null.
         */
        private int dongtaizixun;

        public int getDongtaizixun() {
            return dongtaizixun;
        }

        public void setDongtaizixun(int dongtaizixun) {
            this.dongtaizixun = dongtaizixun;
        }
    }
}
