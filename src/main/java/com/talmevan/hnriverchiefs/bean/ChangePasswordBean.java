/*
 * Reply that holds only code and msg, with no accessors.
 */
package com.talmevan.hnriverchiefs.bean;

public class ChangePasswordBean {
    private int code;
    private String msg;
}
