/*
 * Compares the latest version name stored in SPUtil under newVersion with the installed app's
 * versionName. If the stored one is higher, it shows a single-button notice through AlertUtils
 * that closes when tapped.
 */
package com.talmevan.hnriverchiefs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckVersionUtlils {

    public static void getVersion(Context context, int flag) {
        String newVersion = SPUtil.get("newVersion", "").toString();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be resolved, no notice is shown.
            return;
        }
        // An empty stored value splits into one part worth 0, so it never counts as newer.
        if (compare(newVersion, versionName) > 0) {
            final AlertUtils alertUtils = new AlertUtils();
            alertUtils.setTitle("提示");
            alertUtils.setMsg("发现新版本" + newVersion + ",请及时更新");
            // An empty label drops the second button, leaving only the confirm button.
            alertUtils.setNegativeButton("");
            alertUtils.displayDiago(context, new AlertUtils.IClickButton() {
                @Override
                public void ensure() {
                    alertUtils.closeDialog();
                }

                @Override
                public void cancel() {
                    alertUtils.closeDialog();
                }
            });
        }
    }

    private static int compare(String v1, String v2) {
        // split takes a regex, so the dot is escaped to match a literal dot.
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        // Missing parts count as 0, so 1.2 equals 1.2.0, and parts compare as numbers, so 1.10 is
        // newer than 1.9.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x - y;
            }
        }
        return 0;
    }

    /**
     * A part that is not a number counts as 0.
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
