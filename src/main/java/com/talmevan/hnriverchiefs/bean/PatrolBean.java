/*
 * Realm-stored record of one patrol. It holds a string primary key, a list of LocationBean points,
 * start and end times and coordinates, a distance, river, section and user ids, and four boolean
 * flags. As in the other Realm classes, every getter and setter goes through a realmGet$ or
 * realmSet$ method, which a RealmObjectProxy subclass can override, so the same calls serve plain
 * and Realm-held objects. The coordinate and distance setters return this, so they can be chained,
 * as in bean.setStartLttd(a).setStartLgtd(b). The other setters return void.
 */
package com.talmevan.hnriverchiefs.bean;

import io.realm.PatrolBeanRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

public class PatrolBean extends RealmObject implements PatrolBeanRealmProxyInterface {
    @PrimaryKey
    @Required
    private String id;//主键
    /**
     * Points in the order the list holds them. It is null on a plain object until
     * setLocationBeanlist is called.
     */
    private RealmList<LocationBean> locationBeanlist;
    private String startTime, endTime, riverId;
    /**
     * Primitive flags, so they are false on a new object. The getters keep the is prefix (isEnd,
     * isUploaded, isOnline), but the setters drop it (setEnd, setUploaded, setOnline).
     */
    private boolean isEnd, isUploaded, isOnline;//是否结束、是否上传、是否在线巡河
    /**
     * Boxed Double, so unset coordinates read as null rather than 0. Unboxing one to double
     * without a null check throws NullPointerException.
     */
    private Double startLttd, startLgtd, endLttd, endLgtd;
    /**
     * Boxed like the coordinates, so a distance that was never set is null.
     */
    private Float distance;//巡河距离
    private String userId;//用户id
    private String sectionId;
    /**
     * Read through isNeedContinue and written through setNeedContinue. Nothing here keeps it
     * consistent with isEnd or the other flags.
     */
    private boolean isNeedContinue;

    /**
     * Only this no-argument constructor exists. A proxy instance gets its object context injected
     * here before any setter can run.
     */
    public PatrolBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public boolean isEnd() {
        return realmGet$isEnd();
    }

    public void setEnd(boolean end) {
        realmSet$isEnd(end);
    }

    public RealmList<LocationBean> getLocationBeanlist() {
        return realmGet$locationBeanlist();
    }

    public void setLocationBeanlist(RealmList<LocationBean> locationBeanlist) {
        realmSet$locationBeanlist(locationBeanlist);
    }

    public String getStartTime() {
        return realmGet$startTime();
    }

    public void setStartTime(String startTime) {
        realmSet$startTime(startTime);
    }

    public String getEndTime() {
        return realmGet$endTime();
    }

    public void setEndTime(String endTime) {
        realmSet$endTime(endTime);
    }

    public String getRiverId() {
        return realmGet$riverId();
    }

    public void setRiverId(String riverId) {
        realmSet$riverId(riverId);
    }

    public boolean isUploaded() {
        return realmGet$isUploaded();
    }

    public void setUploaded(boolean uploaded) {
        realmSet$isUploaded(uploaded);
    }

    public Double getStartLttd() {
        return realmGet$startLttd();
    }

    public PatrolBean setStartLttd(Double startLttd) {
        realmSet$startLttd(startLttd);
        return this;
    }

    public Double getStartLgtd() {
        return realmGet$startLgtd();
    }

    public PatrolBean setStartLgtd(Double startLgtd) {
        realmSet$startLgtd(startLgtd);
        return this;
    }

    public Double getEndLttd() {
        return realmGet$endLttd();
    }

    public PatrolBean setEndLttd(Double endLttd) {
        realmSet$endLttd(endLttd);
        return this;
    }

    public Double getEndLgtd() {
        return realmGet$endLgtd();
    }

    public PatrolBean setEndLgtd(Double endLgtd) {
        realmSet$endLgtd(endLgtd);
        return this;
    }

    public Float getDistance() {
        return realmGet$distance();
    }

    public PatrolBean setDistance(Float distance) {
        realmSet$distance(distance);
        return this;
    }

    public boolean isOnline() {
        return realmGet$isOnline();
    }

    public void setOnline(boolean online) {
        realmSet$isOnline(online);
    }

    public boolean isNeedContinue() {
        return realmGet$isNeedContinue();
    }

    public void setNeedContinue(boolean needContinue) {
        realmSet$isNeedContinue(needContinue);
    }

    public String getSectionId() {
        return realmGet$sectionId();
    }

    public void setSectionId(String sectionId) {
        realmSet$sectionId(sectionId);
    }

    @Override
    public Float realmGet$distance() {
        return distance;
    }

    @Override
    public Double realmGet$endLgtd() {
        return endLgtd;
    }

    @Override
    public Double realmGet$endLttd() {
        return endLttd;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isEnd() {
        return isEnd;
    }

    @Override
    public boolean realmGet$isNeedContinue() {
        return isNeedContinue;
    }

    @Override
    public boolean realmGet$isOnline() {
        return isOnline;
    }

    @Override
    public boolean realmGet$isUploaded() {
        return isUploaded;
    }

    /**
     * Returns a raw RealmList, which getLocationBeanlist hands out as RealmList<LocationBean>.
     * That unchecked conversion holds only while nothing but LocationBean items is stored through
     * these accessors.
     */
    @Override
    public RealmList realmGet$locationBeanlist() {
        return locationBeanlist;
    }

    @Override
    public String realmGet$riverId() {
        return riverId;
    }

    @Override
    public String realmGet$sectionId() {
        return sectionId;
    }

    @Override
    public Double realmGet$startLgtd() {
        return startLgtd;
    }

    @Override
    public Double realmGet$startLttd() {
        return startLttd;
    }

    @Override
    public String realmGet$startTime() {
        return startTime;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$distance(Float distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$endLgtd(Double endLgtd) {
        this.endLgtd = endLgtd;
    }

    @Override
    public void realmSet$endLttd(Double endLttd) {
        this.endLttd = endLttd;
    }

    @Override
    public void realmSet$endTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    @Override
    public void realmSet$isNeedContinue(boolean isNeedContinue) {
        this.isNeedContinue = isNeedContinue;
    }

    @Override
    public void realmSet$isOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    @Override
    public void realmSet$isUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    @Override
    public void realmSet$locationBeanlist(RealmList locationBeanlist) {
        // Stores the given list reference itself on a plain object. No copy is taken, so later
        // changes to that list show through getLocationBeanlist.
        this.locationBeanlist = locationBeanlist;
    }

    @Override
    public void realmSet$riverId(String riverId) {
        this.riverId = riverId;
    }

    @Override
    public void realmSet$sectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    @Override
    public void realmSet$startLgtd(Double startLgtd) {
        this.startLgtd = startLgtd;
    }

    @Override
    public void realmSet$startLttd(Double startLttd) {
        this.startLttd = startLttd;
    }

    @Override
    public void realmSet$startTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
