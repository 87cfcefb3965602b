/*
 * Wraps an obj holder whose proList holds id and text pairs; only the pairs have getters, while
 * obj and proList do not.
 */
package com.talmevan.hnriverchiefs.bean;

import java.util.List;

public class ProblemTpyeBean {
    private ObjBean obj;

    public static class ObjBean {
        private List<ProListBean> proList;

        public static class ProListBean {
            private String id;
            private String text;

            public String getId() {
                return id;
            }

            public String getText() {
                return text;
            }
        }
    }
}
