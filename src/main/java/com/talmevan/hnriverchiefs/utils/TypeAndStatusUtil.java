/*
 * Looks up display labels for problem types, problem statuses and patrol types. The type labels
 * live in a static map that setProblemTpyes fills from a list of beans, or that getProblemTpye()
 * seeds with ten fixed entries if it is still null.
 */
package com.talmevan.hnriverchiefs.utils;

import com.talmevan.hnriverchiefs.bean.ProblemTpyeBean;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class TypeAndStatusUtil {
    private static String[] problemStatus={"进行中","已上报"};
    private static String[] patrolType={"计划","交办","突发事件"};
    private static LinkedHashMap<String,String> problemTpye;
    /**
     * The map must first be set up by setProblemTpyes or getProblemTpye(), because until then the
     * field is null; an unknown id returns null.
     */
    public static String getProblemTpye(String id){
        return problemTpye.get(id);
    }

    public static String getProblemStatus(int state){

        // state is a zero-based index, so only 0 or 1 is valid; any other value throws
        // IndexOutOfBoundsException.
        return Arrays.asList(problemStatus).get(state);
    }
    public static String getPatrolType(int type){

        // type is one-based: 2 maps to index 1, which is 交办, and only 1 to 3 are valid.
        return Arrays.asList(patrolType).get(type-1);
    }

    public static void setProblemTpyes(LinkedList<ProblemTpyeBean.ObjBean.ProListBean> list){
        // Replaces any earlier map, including the default entries; a duplicate id keeps its first
        // position but takes the last text.
        problemTpye=new LinkedHashMap<>();
        for (int i=0;i<list.size();i++)
        {
            problemTpye.put(list.get(i).getId(),list.get(i).getText());
        }
    }



    public static LinkedHashMap<String,String> getProblemTpye(){
        if (problemTpye == null) {
            problemTpye=new LinkedHashMap<>();
            problemTpye.put("0","工业废水排放");
            problemTpye.put("1","养殖污染");
            problemTpye.put("2","排水设施");
            problemTpye.put("3","违法建设");
            problemTpye.put("4","农家乐");
            problemTpye.put("5","建筑废弃物");
            problemTpye.put("6","堆场码头");
            problemTpye.put("7","工程维护");
            problemTpye.put("8","生活垃圾");
            problemTpye.put("9","其它");
        }
        return problemTpye;
    }

}
