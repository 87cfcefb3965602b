/*
 * Gson target for patrol history: a data object with a total and a list of rows. Each row holds
 * start and end times, patrol type, patroller, distance, and the strings znum and wnum.
 */
package com.talmevan.hnriverchiefs.bean;

import java.util.List;

public class HistoryPatrolBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total has no getter, so only rows is read.
         */
        private int total;
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String id;
            private String strTm;
            private String endTm;
            private String patrolType;
            private String patrolMan;
            /**
             * Every row value, distance included, arrives as a String, so any arithmetic needs
             * parsing first.
             */
            private String distance;
            private String znum;
            private String wnum;

            public String getStrTm() {
                return strTm;
            }

            public String getEndTm() {
                return endTm;
            }

            public String getPatrolType() {
                return patrolType;
            }

            public String getPatrolMan() {
                return patrolMan;
            }

            public String getDistance() {
                return distance;
            }

            public String getZnum() {
                return znum;
            }

            public String getWnum() {
                return wnum;
            }
        }
    }
}
