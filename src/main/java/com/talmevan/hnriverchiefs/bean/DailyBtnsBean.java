/*
 * Immutable button description holding a resource id, a label and a target Class. All three are
 * set once in the constructor and only read afterwards.
 */
package com.talmevan.hnriverchiefs.bean;

public class DailyBtnsBean {
    private int resourceId;
    private String text;
    private Class<?> intentClass;

    public DailyBtnsBean(int resourceId, String text, Class<?> intentClass) {
        this.resourceId = resourceId;
        this.text = text;
        this.intentClass = intentClass;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getText() {
        return text;
    }

    public Class<?> getIntentClass() {
        return intentClass;
    }
}
