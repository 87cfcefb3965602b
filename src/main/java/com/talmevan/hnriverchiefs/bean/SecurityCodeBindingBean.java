/*
 * Reply with a code and message, where only the message is readable.
 */
package com.talmevan.hnriverchiefs.bean;

public class SecurityCodeBindingBean {
    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
