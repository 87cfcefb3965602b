/*
 * Holds a reply of code, message and a list of entries, of which only the list can be read back;
 * each entry gives an id, description, time and position.
 */
package com.talmevan.hnriverchiefs.bean;

import java.io.Serializable;
import java.util.List;

public class RecentNewsBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable lets an entry be stored in an Intent extra or Bundle.
     */
    public static class DataBean implements Serializable {
        private String problemid;
        private String describe;
        private String time;
        private String position;

        public String getProblemid() {
            return problemid;
        }

        public String getDescribe() {
            return describe;
        }

        public String getTime() {
            return time;
        }

        public String getPosition() {
            return position;
        }
    }
}
