/*
 * Gson target for the river list: each entry carries an id and a reach name. The reply's code and
 * msg have no getters.
 */
package com.talmevan.hnriverchiefs.bean;

import java.util.List;

public class ChosseRiverBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String reachName;

        public String getId() {
            return id;
        }

        public String getReachName() {
            return reachName;
        }
    }
}
