/*
 * Adds up the straight-line distances between consecutive points of a track and formats the total
 * in kilometres to two decimals.
 */
package com.talmevan.hnriverchiefs.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.talmevan.hnriverchiefs.bean.LocationBean;

import java.util.List;
import java.util.Locale;

public class CarUtils {

    public static String getDistance(List<LocationBean> list) {
        float distance = 0f;
        // Starting at 1 pairs each point with the one before it; an empty or single-point list
        // gives 0.00.
        for (int i = 1; i < list.size(); i++) {
            distance += AMapUtils.calculateLineDistance(new LatLng(list.get(i - 1).getLttd(), list.get(i - 1).getLgtd()),
                    new LatLng(list.get(i).getLttd(), list.get(i).getLgtd()));
        }
        // Metres to kilometres: a total of 12345.6 m is printed as 12.35.
        return String.format(Locale.CHINA, "%.2f公里", distance / 1000);
    }
}
