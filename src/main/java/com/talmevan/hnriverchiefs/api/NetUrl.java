/*
 * Keeps the server root and the web page addresses derived from it in static fields. Static
 * initialisers run in textual order, so baseUrl is built from the default url, and each page
 * address from baseUrl plus "?userId=" and the value SPUtil.get returns for "userId" when the
 * class first loads. setUrl rebuilds the same values, and these strings change nowhere else.
 */
package com.talmevan.hnriverchiefs.api;

import com.talmevan.hnriverchiefs.utils.SPUtil;

public class NetUrl {


    public static String url = "http://203.0.113.10:8080/";

    /**
     * 重新赋值
     *
     * @param url ip和端口等
     */
    public static void setUrl(String url) {
        // baseUrl and the six page addresses must be rebuilt after url, since they are plain
        // strings built once and would otherwise keep the old root; imageBaseUrl is left as it
        // was.
        NetUrl.url = url;
        baseUrl = url + "HN_RiverSystem/";
        NEWS_INFORMATION = baseUrl + "pages/patrol_problem/newsInformation.html" + "?userId=" + SPUtil.get("userId", "null");
        POLICIES_REGULATIONS = baseUrl + "pages/patrol_problem/policiesRegulations.html" + "?userId=" + SPUtil.get("userId", "null");
        OUTSIDE_BOX = baseUrl + "pages/patrol_problem/outsideBox.html" + "?userId=" + SPUtil.get("userId", "null");
        EXPERIENCE_EXCHANGE = baseUrl + "pages/patrol_problem/experienceExchange.html" + "?userId=" + SPUtil.get("userId", "null");
        KEY_ATTENTION = baseUrl + "pages/patrol_problem/notesRiverLength.html" + "?userId=" + SPUtil.get("userId", "null");
        LIST = baseUrl + "pages/patrol_problem/redBlackList.html" + "?userId=" + SPUtil.get("userId", "null");
    }

    public static String baseUrl = url + "HN_RiverSystem/";

    public static String imageBaseUrl = "/";

    public static String NEWS_INFORMATION = baseUrl + "pages/patrol_problem/newsInformation.html" + "?userId=" + SPUtil.get("userId", "null");
    public static String POLICIES_REGULATIONS = baseUrl + "pages/patrol_problem/policiesRegulations.html" + "?userId=" + SPUtil.get("userId", "null");
    public static String OUTSIDE_BOX = baseUrl + "pages/patrol_problem/outsideBox.html" + "?userId=" + SPUtil.get("userId", "null");
    public static String EXPERIENCE_EXCHANGE = baseUrl + "pages/patrol_problem/experienceExchange.html" + "?userId=" + SPUtil.get("userId", "null");
    public static String KEY_ATTENTION = baseUrl + "pages/patrol_problem/notesRiverLength.html" + "?userId=" + SPUtil.get("userId", "null");
    public static String LIST = baseUrl + "pages/patrol_problem/redBlackList.html" + "?userId=" + SPUtil.get("userId", "null");
}
