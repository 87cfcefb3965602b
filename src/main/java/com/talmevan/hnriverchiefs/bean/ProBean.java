/*
 * Realm-stored record of one problem report. It holds ids for reach, section, patrol and problem,
 * plus time, users, description, type key, media paths, position text, state and coordinates.
 * Public getters and setters never touch the fields directly; they call the realmGet$ and
 * realmSet$ methods. On a plain instance those methods read and write the fields, and on a
 * RealmObjectProxy subclass they reach the database. The same class can therefore serve as an
 * unmanaged draft and as a stored row.
 */
package com.talmevan.hnriverchiefs.bean;

import io.realm.ProBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ProBean extends RealmObject implements ProBeanRealmProxyInterface {
    /**
     * Realm allows one object per id in this table. copyToRealm with a duplicate id fails, while
     * copyToRealmOrUpdate replaces the stored row.
     */
    @PrimaryKey
    private String id;
    /**
     * problemid has only its realmGet$ and realmSet$ pair here, with no public getter or setter.
     */
    private String reachId, sectionId, sectionName, patrolid, problemid, time, userId, cuurUserId, cuurName;
    /**
     * video and pro_resource likewise have only realm accessors. state has a public setter but is
     * read only through realmGet$state.
     */
    private String describe, ispatrol, type, picture, video, position, state, nativeprocessing, pro_resource, addvcd;
    /**
     * Boxed Double, so a missing coordinate stays null rather than 0.0; uploadProblem also takes
     * Double.
     */
    private Double lgtd, lttd;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public ProBean() {
        // Only a proxy instance gets its object context injected. A plain new ProBean() skips this
        // and stays unmanaged, with its values held in the fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A managed instance must be read on the thread of the Realm it came from; that applies to
     * every getter here and to toString.
     */
    public String getId() {
        return realmGet$id();
    }

    /**
     * On a managed instance, every setter must run inside a write transaction, and Realm refuses
     * to change the primary key after the object was created.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * reachId, sectionId and sectionName are stored as given, and nothing here checks that they
     * belong together.
     */
    public String getReachId() {
        return realmGet$reachId();
    }

    public void setReachId(String reachId) {
        realmSet$reachId(reachId);
    }

    public String getSectionId() {
        return realmGet$sectionId();
    }

    public void setSectionId(String sectionId) {
        realmSet$sectionId(sectionId);
    }

    public String getSectionName() {
        return realmGet$sectionName();
    }

    public void setSectionName(String sectionName) {
        realmSet$sectionName(sectionName);
    }

    public String getPatrolid() {
        return realmGet$patrolid();
    }

    public void setPatrolid(String patrolid) {
        realmSet$patrolid(patrolid);
    }

    /**
     * Time is a String, kept exactly as the caller formatted it.
     */
    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    /**
     * cuurUserId and cuurName are separate fields, so setting one does not update the other.
     */
    public String getCuurUserId() {
        return realmGet$cuurUserId();
    }

    public void setCuurUserId(String cuurUserId) {
        realmSet$cuurUserId(cuurUserId);
    }

    public String getCuurName() {
        return realmGet$cuurName();
    }

    public void setCuurName(String cuurName) {
        realmSet$cuurName(cuurName);
    }

    public String getDescribe() {
        return realmGet$describe();
    }

    public void setDescribe(String describe) {
        realmSet$describe(describe);
    }

    /**
     * Stored as a String, not a boolean, to match the String ispatrol that uploadProblem sends.
     */
    public String getIspatrol() {
        return realmGet$ispatrol();
    }

    public void setIspatrol(String ispatrol) {
        realmSet$ispatrol(ispatrol);
    }

    /**
     * Holds the key that ProblemDraftAdapter maps to a label through TypeAndStatusUtil; a null key
     * shows as empty text there.
     */
    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * One String, matching the single picture argument of uploadProblem.
     */
    public String getPicture() {
        return realmGet$picture();
    }

    public void setPicture(String picture) {
        realmSet$picture(picture);
    }

    /**
     * Getters go lgtd then lttd, while uploadProblem takes lttd before lgtd, so check the order
     * when passing them on.
     */
    public Double getLgtd() {
        return realmGet$lgtd();
    }

    public void setLgtd(Double lgtd) {
        realmSet$lgtd(lgtd);
    }

    public Double getLttd() {
        return realmGet$lttd();
    }

    public void setLttd(Double lttd) {
        realmSet$lttd(lttd);
    }

    /**
     * Free-text position from the report; the numeric coordinates are kept apart in lgtd and lttd.
     */
    public String getPosition() {
        return realmGet$position();
    }

    public void setPosition(String position) {
        realmSet$position(position);
    }

    /**
     * The only public accessor for state; readers use realmGet$state.
     */
    public void setState(String state) {
        realmSet$state(state);
    }

    public String getNativeprocessing() {
        return realmGet$nativeprocessing();
    }

    public void setNativeprocessing(String nativeprocessing) {
        realmSet$nativeprocessing(nativeprocessing);
    }

    public String getAddvcd() {
        return realmGet$addvcd();
    }

    public void setAddvcd(String addvcd) {
        realmSet$addvcd(addvcd);
    }

    /**
     * From here on, each realmGet$ and realmSet$ pair implements ProBeanRealmProxyInterface with
     * plain field access. A proxy subclass that overrides them is what sends values to the
     * database.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public String realmGet$reachId() {
        return reachId;
    }

    @Override
    public void realmSet$reachId(String value) {
        this.reachId = value;
    }

    @Override
    public String realmGet$sectionId() {
        return sectionId;
    }

    @Override
    public void realmSet$sectionId(String value) {
        this.sectionId = value;
    }

    @Override
    public String realmGet$sectionName() {
        return sectionName;
    }

    @Override
    public void realmSet$sectionName(String value) {
        this.sectionName = value;
    }

    @Override
    public String realmGet$patrolid() {
        return patrolid;
    }

    @Override
    public void realmSet$patrolid(String value) {
        this.patrolid = value;
    }

    /**
     * problemid is reachable only through this pair.
     */
    @Override
    public String realmGet$problemid() {
        return problemid;
    }

    @Override
    public void realmSet$problemid(String value) {
        this.problemid = value;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(String value) {
        this.time = value;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(String value) {
        this.userId = value;
    }

    @Override
    public String realmGet$cuurUserId() {
        return cuurUserId;
    }

    @Override
    public void realmSet$cuurUserId(String value) {
        this.cuurUserId = value;
    }

    @Override
    public String realmGet$cuurName() {
        return cuurName;
    }

    @Override
    public void realmSet$cuurName(String value) {
        this.cuurName = value;
    }

    @Override
    public String realmGet$describe() {
        return describe;
    }

    @Override
    public void realmSet$describe(String value) {
        this.describe = value;
    }

    @Override
    public String realmGet$ispatrol() {
        return ispatrol;
    }

    @Override
    public void realmSet$ispatrol(String value) {
        this.ispatrol = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        this.type = value;
    }

    @Override
    public String realmGet$picture() {
        return picture;
    }

    @Override
    public void realmSet$picture(String value) {
        this.picture = value;
    }

    /**
     * video is reachable only through this pair.
     */
    @Override
    public String realmGet$video() {
        return video;
    }

    @Override
    public void realmSet$video(String value) {
        this.video = value;
    }

    @Override
    public Double realmGet$lgtd() {
        return lgtd;
    }

    @Override
    public void realmSet$lgtd(Double value) {
        this.lgtd = value;
    }

    @Override
    public Double realmGet$lttd() {
        return lttd;
    }

    @Override
    public void realmSet$lttd(Double value) {
        this.lttd = value;
    }

    @Override
    public String realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(String value) {
        this.position = value;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(String value) {
        this.state = value;
    }

    @Override
    public String realmGet$nativeprocessing() {
        return nativeprocessing;
    }

    @Override
    public void realmSet$nativeprocessing(String value) {
        this.nativeprocessing = value;
    }

    /**
     * pro_resource is reachable only through this pair, and its accessor names follow the field
     * name, underscore included.
     */
    @Override
    public String realmGet$pro_resource() {
        return pro_resource;
    }

    @Override
    public void realmSet$pro_resource(String value) {
        this.pro_resource = value;
    }

    @Override
    public String realmGet$addvcd() {
        return addvcd;
    }

    @Override
    public void realmSet$addvcd(String value) {
        this.addvcd = value;
    }

    /**
     * Reads every value through realmGet$, so a managed instance prints what is stored in the
     * database rather than its own fields.
     */
    @Override
    public String toString() {
        return "ProBean{id=" + realmGet$id() + ", reachId=" + realmGet$reachId() + ", sectionId=" + realmGet$sectionId() + ", sectionName=" + realmGet$sectionName()
                + ", patrolid=" + realmGet$patrolid() + ", problemid=" + realmGet$problemid() + ", time=" + realmGet$time() + ", userId=" + realmGet$userId()
                + ", cuurUserId=" + realmGet$cuurUserId() + ", cuurName=" + realmGet$cuurName() + ", describe=" + realmGet$describe() + ", ispatrol=" + realmGet$ispatrol()
                + ", type=" + realmGet$type() + ", picture=" + realmGet$picture() + ", video=" + realmGet$video() + ", lgtd=" + realmGet$lgtd()
                + ", lttd=" + realmGet$lttd() + ", position=" + realmGet$position() + ", state=" + realmGet$state() + ", nativeprocessing=" + realmGet$nativeprocessing()
                + ", pro_resource=" + realmGet$pro_resource() + ", addvcd=" + realmGet$addvcd() + "}";
    }
}
