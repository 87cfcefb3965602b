/*
 * Gson target for the login reply: a result code and message, a token, and the user's details in
 * data.
 */
package com.talmevan.hnriverchiefs.bean;

public class LoginBean {
    private int code;
    private String msg;
    private String token;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * User record in which every field is a String, addvcd included, and is read only through
     * getters.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String loginName;
        private String roleNames;
        private String addvcd;
        private String mobile;
        private String userType;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getRoleNames() {
            return roleNames;
        }

        public String getAddvcd() {
            return addvcd;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserType() {
            return userType;
        }

        /**
         * Lists every DataBean field, mobile included, but not the outer token.
         */
        @Override
        public String toString() {
            return "DataBean{id='" + id + "', name='" + name + "', loginName='" + loginName + "', roleNames='" + roleNames
                    + "', addvcd='" + addvcd + "', mobile='" + mobile + "', userType='" + userType + "'}";
        }
    }
}
