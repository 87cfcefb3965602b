/*
 * Holds one process-wide AMapLocation in a static field, which is null until setaMapLocation is
 * first called.
 */
package com.talmevan.hnriverchiefs.app;

import com.amap.api.location.AMapLocation;

/**
 * 全局变量
 */
public class GlobalVal {


    private static AMapLocation aMapLocation;


    public static AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public static void setaMapLocation(AMapLocation loc) {
        aMapLocation = loc;
    }


}
