/*
 * Declares a realmGet$/realmSet$ pair for each stored patrol property: ids for user, river and
 * section, flags, start and end values, a distance and a list of LocationBean records. On a
 * managed Realm object, setters only succeed inside a write transaction.
 */
package io.realm;

import com.talmevan.hnriverchiefs.bean.LocationBean;

public interface PatrolBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$riverId();
    public void realmSet$riverId(String value);
    public String realmGet$sectionId();
    public void realmSet$sectionId(String value);
    /**
     * The flags are primitive boolean, so they cannot express an unset state.
     */
    public boolean realmGet$isOnline();
    public void realmSet$isOnline(boolean value);
    public boolean realmGet$isUploaded();
    public void realmSet$isUploaded(boolean value);
    public String realmGet$startTime();
    public void realmSet$startTime(String value);
    /**
     * A RealmList holds links to LocationBean objects, not copies of the location rows.
     */
    public RealmList<LocationBean> realmGet$locationBeanlist();
    public void realmSet$locationBeanlist(RealmList<LocationBean> value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
    public boolean realmGet$isEnd();
    public void realmSet$isEnd(boolean value);
    /**
     * distance and the four start/end values are boxed, so each may be null, unlike LocationBean's
     * primitives.
     */
    public Float realmGet$distance();
    public void realmSet$distance(Float value);
    public Double realmGet$startLttd();
    public void realmSet$startLttd(Double value);
    public Double realmGet$startLgtd();
    public void realmSet$startLgtd(Double value);
    public Double realmGet$endLttd();
    public void realmSet$endLttd(Double value);
    public Double realmGet$endLgtd();
    public void realmSet$endLgtd(Double value);
    public boolean realmGet$isNeedContinue();
    public void realmSet$isNeedContinue(boolean value);
}
