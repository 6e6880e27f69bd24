/*
 * Holds one ad slot's type and its ads as the server sends them. Each ad carries its media URL,
 * its form, its show and close times, and the link that a tap opens.
 */
package com.belbevik.core.bean;

import java.util.List;

//广告位及其广告
public class AdvertBean {
    private int adsenseType;
    private List<AdvertVoListBean> advertVoList;

    public int getAdsenseType() {
        return adsenseType;
    }

    public List<AdvertVoListBean> getAdvertVoList() {
        return advertVoList;
    }

    public static class AdvertVoListBean {
        private int id;
        private String advertUrl;
        //1 图片，其他 视频
        private int advertForm;
        private int showTime;
        private int closeTime;
        /**
         * The opentype and param pair, the same pair a banner slide carries, says where a tap
         * leads.
         */
        private LinkAddressBean linkAddressObj;

        public int getId() {
            return id;
        }

        public String getAdvertUrl() {
            return advertUrl;
        }

        public int getAdvertForm() {
            return advertForm;
        }

        public int getShowTime() {
            return showTime;
        }

        public int getCloseTime() {
            return closeTime;
        }

        public LinkAddressBean getLinkAddressObj() {
            return linkAddressObj;
        }

        public static class LinkAddressBean {
            private String opentype;
            private String param;

            public String getOpentype() {
                return opentype;
            }

            public String getParam() {
                return param;
            }
        }
    }
}
