/*
 * Data holder for an unread-count response: an int code, a message, and a nested DataBean with
 * seven integer counters, each with its own getter and setter. Nothing is computed or summed here.
 * Data reads as null until setData is called, and code and any counter that is never set read as
 * 0.
 */
package com.talmevan.hnriverchiefs.bean;

/**
 * 消息未读数量 Bean
 */

public class NewsUnreadNumsBean {

    /**
     * Callers must null-check this before reading counters, because a response without data leaves
     * it null.
     */
    private DataBean data;
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The counter names are kept as they stand. Each is a separate int with no total, so a caller
     * that needs an overall unread number must add the seven getters itself.
     */
    public static class DataBean {

        private int hbhbnums;
        private int hzxznums;
        private int jyjlnums;
        private int tszsnums;
        private int tzggnums;
        private int xwdtnums;
        private int zcfgnums;

        public int getTzggnums() {
            return tzggnums;
        }

        public void setTzggnums(int tzggnums) {
            this.tzggnums = tzggnums;
        }

        public int getXwdtnums() {
            return xwdtnums;
        }

        public void setXwdtnums(int xwdtnums) {
            this.xwdtnums = xwdtnums;
        }

        public int getZcfgnums() {
            return zcfgnums;
        }

        public void setZcfgnums(int zcfgnums) {
            this.zcfgnums = zcfgnums;
        }

        public int getTszsnums() {
            return tszsnums;
        }

        public void setTszsnums(int tszsnums) {
            this.tszsnums = tszsnums;
        }

        public int getJyjlnums() {
            return jyjlnums;
        }

        public void setJyjlnums(int jyjlnums) {
            this.jyjlnums = jyjlnums;
        }

        public int getHzxznums() {
            return hzxznums;
        }

        public void setHzxznums(int hzxznums) {
            this.hzxznums = hzxznums;
        }

        public int getHbhbnums() {
            return hbhbnums;
        }

        public void setHbhbnums(int hbhbnums) {
            this.hbhbnums = hbhbnums;
        }

        @Override
        public String toString() {
            // Prints only xwdtnums and zcfgnums, so the other five counters never show up in log
            // output.
            return "DataBean{" +
                    "xwdtnums=" + xwdtnums +
                    ", zcfgnums=" + zcfgnums +
                    '}';
        }
    }
}
