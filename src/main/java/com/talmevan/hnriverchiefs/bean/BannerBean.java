/*
 * Gson target for the banner reply: a list of entries, each with a picture URL and a linked news
 * URL. code and msg have no getters.
 */
package com.talmevan.hnriverchiefs.bean;

import java.util.List;

public class BannerBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String picurl;
        private String newsurl;

        public String getPicurl() {
            return picurl;
        }

        public String getNewsurl() {
            return newsurl;
        }
    }
}
