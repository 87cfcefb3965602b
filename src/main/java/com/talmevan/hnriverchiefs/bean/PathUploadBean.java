/*
 * Patrol upload reply with code and msg and no accessors.
 */
package com.talmevan.hnriverchiefs.bean;

public class PathUploadBean {
    private int code;
    private String msg;
}
