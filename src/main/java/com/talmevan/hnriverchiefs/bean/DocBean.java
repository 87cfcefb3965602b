/*
 * Mutable record of one local file for the grouped file list: path, display size and date strings,
 * name, raw timestamp and a checked flag.
 */
package com.talmevan.hnriverchiefs.bean;

public class DocBean {
    private String id;
    private String path;
    private String size;
    private String name;
    /**
     * Callers toggle it, and GroupAdapter reads it to pick the checked or unchecked icon on the
     * next bind.
     */
    private boolean check;
    private String timeDate;
    private long timestamp;

    /**
     * id can be set, but this class has no getter for it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
