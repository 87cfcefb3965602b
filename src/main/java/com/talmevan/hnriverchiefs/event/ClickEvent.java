/*
 * Carries one message string, set when constructed and only read afterwards.
 */
package com.talmevan.hnriverchiefs.event;

public class ClickEvent {
    private String msg;

    public ClickEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
