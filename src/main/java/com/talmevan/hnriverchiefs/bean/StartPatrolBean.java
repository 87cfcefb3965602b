/*
 * Declares no fields or methods, so it carries no data.
 */
package com.talmevan.hnriverchiefs.bean;

public class StartPatrolBean {
}
