package com.talmevan.hnriverchiefs.event;

public class MyEvenBus {
    int type1 ;

    public int getType() {
        return type1;
    }

    public void setType(int type) {
        this.type1 = type;
    }

    public MyEvenBus(int type) {
        this.type1 = type;
    }
}
