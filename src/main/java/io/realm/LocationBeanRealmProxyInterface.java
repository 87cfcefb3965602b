/*
 * Declares a realmGet$/realmSet$ pair for each stored location property: userId, patrolId, lttd,
 * lgtd, distance, time and addr.
 */
package io.realm;

public interface LocationBeanRealmProxyInterface {
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$patrolId();
    public void realmSet$patrolId(String value);
    /**
     * Primitive double and float here can never be null, unlike the boxed Double fields on a
     * patrol.
     */
    public double realmGet$lttd();
    public void realmSet$lttd(double value);
    public double realmGet$lgtd();
    public void realmSet$lgtd(double value);
    public float realmGet$distance();
    public void realmSet$distance(float value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$addr();
    public void realmSet$addr(String value);
}
