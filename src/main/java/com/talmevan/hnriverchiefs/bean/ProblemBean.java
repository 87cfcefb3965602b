/*
 * Carries a reply made of a numeric code, a message and a list of DataBean entries. Each entry
 * describes one item by state, position, description, time, type and picture text.
 */
package com.talmevan.hnriverchiefs.bean;

import java.util.List;

public class ProblemBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * Entry fields can only be read, except position, which setPosition may replace after the
     * entry is filled.
     */
    public static class DataBean {
        private String state;
        private String position;
        private String describe;
        private String time;
        private String type;
        private String picture;

        public String getState() {
            return state;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getDescribe() {
            return describe;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public String getPicture() {
            return picture;
        }
    }
}
