/*
 * Reads the stored user id through SPUtil and returns Java null when none is stored.
 */
package com.talmevan.hnriverchiefs.app;

import com.talmevan.hnriverchiefs.utils.SPUtil;

/**
 * 用户相关信息
 */

public class UserInfo {


    /**
     * 用户 id
     */
    public static String getUserId() {


        // The default is the text "null", so a stored "null" string also yields null.
        return !SPUtil.get("userId", "null").equals("null") ? SPUtil.get("userId", "null").toString() : null;
    }

}
