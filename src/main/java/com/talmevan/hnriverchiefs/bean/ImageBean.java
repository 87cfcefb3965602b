/*
 * Image upload reply in which only newPath has a getter.
 */
package com.talmevan.hnriverchiefs.bean;

public class ImageBean {
    private int code;
    private String msg;
    private String newPath;

    public String getNewPath() {
        return newPath;
    }
}
