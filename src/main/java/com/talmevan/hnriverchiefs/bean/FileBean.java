/*
 * Upload reply whose only readable field is the server's newPath.
 */
package com.talmevan.hnriverchiefs.bean;

public class FileBean {
    private int code;
    private String msg;
    private String newPath;

    public String getNewPath() {
        return newPath;
    }
}
