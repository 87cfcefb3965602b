/*
 * Reply with a code and message, readable only through toString, which prints both.
 */
package com.talmevan.hnriverchiefs.bean;

public class UploadProblemBean {
    private int code;
    private String msg;

    @Override
    public String toString() {
        return "UploadProblemBean{code=" + code + ", msg='" + msg + "'}";
    }
}
