/*
 * Formats how long ago a date string was as seconds, minutes and seconds, or hours, minutes and
 * seconds; for example, 3725 seconds gives 1时2分5秒.
 */
package com.talmevan.hnriverchiefs.utils;

import java.util.Date;

public class TimeIntervalUtils {

    public static String getTime(String dataUp){
        Date overDate = TimeFormatUtils.StrToDate(dataUp);
        long overTemp = overDate.getTime();
        // A date in the future makes this negative, and that value falls into the first branch.
        long d = (System.currentTimeMillis() - overTemp) / 1000;//差值： 秒数
        String touttime = "0秒";
        if(d<60){
            touttime = (d) + "秒";
        }else if(d>=60&&d<3600){
            touttime = (d/60)+"分"+(d%60)+"秒";
        }else if(d>=3600){
            touttime = (d/3600) + "时"+((d%3600)/60)+"分"+((d%3600)%60)+"秒";
        }else{
            touttime = "0秒";
        }
        return touttime;
    }
}
