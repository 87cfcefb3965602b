/*
 * Gson target for the daily board's latest items. Each entry has a kind, description, time,
 * position and user name.
 */
package com.talmevan.hnriverchiefs.bean;

import java.util.List;

public class IndexProblemListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id and state are filled by Gson but have no getters.
         */
        private String id;
        /**
         * TestAdapter gives "problem" one label and every other value, null included, the other.
         */
        private String kind;
        private String describe;
        private String time;
        private String position;
        private String state;
        private String userName;

        public String getKind() {
            return kind;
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

        public String getUserName() {
            return userName;
        }
    }
}
