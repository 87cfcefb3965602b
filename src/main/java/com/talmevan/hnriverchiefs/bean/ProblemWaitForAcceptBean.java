/*
 * Declares only an empty nested DataBean, and neither class holds fields.
 */
package com.talmevan.hnriverchiefs.bean;

public class ProblemWaitForAcceptBean {

    public static class DataBean {
    }
}
