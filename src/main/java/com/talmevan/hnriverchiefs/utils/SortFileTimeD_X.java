/*
 * Sorts a DocBean list in place by timestamp, newest first; for example, timestamps 5, 9, 7 become
 * 9, 7, 5.
 */
package com.talmevan.hnriverchiefs.utils;

import com.talmevan.hnriverchiefs.bean.DocBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortFileTimeD_X {
    /**
     * 按时间降序排列
     * @param mlist
     */
    public static void getSortD_X(  List<DocBean> mlist){
        Collections.sort(mlist, new Comparator<DocBean>() {
            @Override
            public int compare(DocBean docBean, DocBean t1) {
                Long time1 = docBean.getTimestamp();
                Long time2 = t1.getTimestamp();
                // Comparing the second against the first reverses the natural order, which gives
                // the descending result.
                return time2.compareTo(time1);
            }
        });
    }
}
