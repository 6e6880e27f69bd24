package com.belbevik.component_users.entity;

import java.util.List;

/**
 * One page of a seller's write-off records: total counts every record of the chosen range, infos holds this page.
 */
public class WriteOffRecordEntity {
    private int total;
    private List<InfosBean> infos;

    public int getTotal() {
        return total;
    }

    public List<InfosBean> getInfos() {
        return infos;
    }

    public static class InfosBean {
        private String title;//券名
        private String code;//券码
        private String time;//核销时间

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        public String getTime() {
            return time;
        }
    }
}
