/*
 * Carries a single integer type code, set at construction or through the setter.
 */
package com.talmevan.hnriverchiefs.event;

public class MyEvenBus {
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MyEvenBus(int type) {
        this.type = type;
    }
}
