/*
 * Declares a realmGet$/realmSet$ pair for each stored property of a record with id, tm, userId,
 * describe, a file name, file and picture URLs, and their counts.
 */
package io.realm;

public interface PatrolMoreStyleBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$tm();
    public void realmSet$tm(String value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
    public String realmGet$describe();
    public void realmSet$describe(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$fileUrl();
    public void realmSet$fileUrl(String value);
    /**
     * fileNums and picNums are boxed Integer, so a count may be null and callers must check it
     * before unboxing.
     */
    public Integer realmGet$fileNums();
    public void realmSet$fileNums(Integer value);
    public String realmGet$picUrl();
    public void realmSet$picUrl(String value);
    public Integer realmGet$picNums();
    public void realmSet$picNums(Integer value);
}
