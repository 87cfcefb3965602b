/*
 * Declares a realmGet$/realmSet$ pair for each stored property of a record tied to a reach,
 * section, patrol and problem, with user ids, a description, media references, lgtd and lttd,
 * position, state and related fields. Every property except lgtd and lttd is a String.
 */
package io.realm;

public interface ProBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$reachId();
    public void realmSet$reachId(String value);
    public String realmGet$sectionId();
    public void realmSet$sectionId(String value);
    public String realmGet$sectionName();
    public void realmSet$sectionName(String value);
    public String realmGet$patrolid();
    public void realmSet$patrolid(String value);
    public String realmGet$problemid();
    public void realmSet$problemid(String value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    /**
     * Implementations must keep the cuur spelling, since they match these accessors by exact
     * method name.
     */
    public String realmGet$cuurUserId();
    public void realmSet$cuurUserId(String value);
    public String realmGet$cuurName();
    public void realmSet$cuurName(String value);
    public String realmGet$describe();
    public void realmSet$describe(String value);
    /**
     * ispatrol, type and state are plain text, so checks compare string values and must allow for
     * null.
     */
    public String realmGet$ispatrol();
    public void realmSet$ispatrol(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$picture();
    public void realmSet$picture(String value);
    public String realmGet$video();
    public void realmSet$video(String value);
    /**
     * Boxed Double, so lgtd and lttd may be null, unlike the primitive pair in LocationBean.
     */
    public Double realmGet$lgtd();
    public void realmSet$lgtd(Double value);
    public Double realmGet$lttd();
    public void realmSet$lttd(Double value);
    public String realmGet$position();
    public void realmSet$position(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$nativeprocessing();
    public void realmSet$nativeprocessing(String value);
    public String realmGet$pro_resource();
    public void realmSet$pro_resource(String value);
    public String realmGet$addvcd();
    public void realmSet$addvcd(String value);
}
