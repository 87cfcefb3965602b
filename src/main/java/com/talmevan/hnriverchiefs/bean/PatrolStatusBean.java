/*
 * Empty type with no fields or methods.
 */
package com.talmevan.hnriverchiefs.bean;

public class PatrolStatusBean {
}
