/*
 * Mutable holder with an area, a river name, an integer range and two text values rangWater and
 * rangRiver, each with its own getter and setter.
 */
package com.talmevan.hnriverchiefs.bean;

public class WaterInformBean {
    private String area;
    /**
     * The only numeric field, it defaults to 0 until setRange is called, while the text fields
     * default to null.
     */
    private int range;
    private String riverName;
    private String rangWater;
    private String rangRiver;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public String getRiverName() {
        return riverName;
    }

    public void setRiverName(String riverName) {
        this.riverName = riverName;
    }

    public String getRangWater() {
        return rangWater;
    }

    public void setRangWater(String rangWater) {
        this.rangWater = rangWater;
    }

    public String getRangRiver() {
        return rangRiver;
    }

    public void setRangRiver(String rangRiver) {
        this.rangRiver = rangRiver;
    }
}
