/*
 * Realm-stored point of a track: a time string, lttd and lgtd values, an address, a distance, and
 * the patrolId and userId it belongs to. Every public getter, setter and toString goes through a
 * realmGet$ or realmSet$ method rather than the fields. On a plain object those methods read and
 * write the fields, and a RealmObjectProxy subclass can override them, so the same calls work on
 * objects that Realm holds. Both constructors inject the object context first when the instance is
 * a proxy.
 */
package com.talmevan.hnriverchiefs.bean;

import io.realm.LocationBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 定位记录
 */
public class LocationBean extends RealmObject implements LocationBeanRealmProxyInterface {
    /**
     * Only the realmGet$ and realmSet$ methods below touch these fields directly. Other code
     * should use the public accessors so that proxy overrides still apply.
     */
    private double lttd, lgtd;
    private String time, addr, patrolId,userId;
    private float distance;

    public LocationBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Leaves addr null and distance 0 until their setters run. The context is injected before the
     * five setters so that, on a proxy, those writes go through an initialised context.
     */
    public LocationBean(String time, double lttd, double lgtd, String patrolId, String userId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$time(time);
        realmSet$lttd(lttd);
        realmSet$lgtd(lgtd);
        realmSet$patrolId(patrolId);
        realmSet$userId(userId);
    }

    public double getLttd() {
        return realmGet$lttd();
    }

    public void setLttd(double lttd) {
        realmSet$lttd(lttd);
    }

    public double getLgtd() {
        return realmGet$lgtd();
    }

    public void setLgtd(double lgtd) {
        realmSet$lgtd(lgtd);
    }

    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public String getAddr() {
        return realmGet$addr();
    }

    public void setAddr(String addr) {
        realmSet$addr(addr);
    }

    public float getDistance() {
        return realmGet$distance();
    }

    public void setDistance(float distance) {
        realmSet$distance(distance);
    }

    public String getPatrolId() {
        return realmGet$patrolId();
    }

    public void setPatrolId(String patrolId) {
        realmSet$patrolId(patrolId);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    @Override
    public String toString() {
        // Reads through realmGet$ rather than the fields, so a proxy instance prints the values it
        // actually holds.
        return "LocationBean{" +
                "lttd=" + realmGet$lttd() +
                ", lgtd=" + realmGet$lgtd() +
                ", time='" + realmGet$time() + '\'' +
                ", addr='" + realmGet$addr() + '\'' +
                ", distance=" + realmGet$distance() +
                ", patrolId='" + realmGet$patrolId() + '\'' +
                ", userId='" + realmGet$userId() + '\'' +
                '}';
    }

    /**
     * These accessors implement LocationBeanRealmProxyInterface, and they are the only code that
     * reads or writes the backing fields.
     */
    @Override
    public String realmGet$addr() {
        return addr;
    }

    @Override
    public float realmGet$distance() {
        return distance;
    }

    @Override
    public double realmGet$lgtd() {
        return lgtd;
    }

    @Override
    public double realmGet$lttd() {
        return lttd;
    }

    @Override
    public String realmGet$patrolId() {
        return patrolId;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$addr(String addr) {
        this.addr = addr;
    }

    @Override
    public void realmSet$distance(float distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$lgtd(double lgtd) {
        this.lgtd = lgtd;
    }

    @Override
    public void realmSet$lttd(double lttd) {
        this.lttd = lttd;
    }

    @Override
    public void realmSet$patrolId(String patrolId) {
        this.patrolId = patrolId;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
