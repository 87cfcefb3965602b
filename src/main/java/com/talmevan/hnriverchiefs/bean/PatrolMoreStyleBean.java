/*
 * Realm-stored extra content for one patrol record, keyed by that record's id. It holds a picture
 * address and count, a video file address and count, a text description, a file name, a user id
 * and a tm string. Getters, setters and toString go through realmGet$ and realmSet$ methods. On
 * plain objects these resolve to the fields, and a RealmObjectProxy subclass can override them.
 * The counts and addresses are stored separately, and nothing here checks that a count matches its
 * address.
 */
package com.talmevan.hnriverchiefs.bean;

import io.realm.PatrolMoreStyleBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * <p>
 * 记录一条巡河数据的多种样式
 */

public class PatrolMoreStyleBean extends RealmObject implements PatrolMoreStyleBeanRealmProxyInterface {

    @PrimaryKey
    private String id;//这条巡河记录 id
    private String userId;
    private String picUrl;//图片地址
    /**
     * Boxed Integer, so a count that was never set reads as null. Unboxing it to int without a
     * check throws NullPointerException.
     */
    private Integer picNums;//图片数量
    private String fileUrl;//视频文件
    /**
     * Boxed like picNums, so it is null until setFileNums is called.
     */
    private Integer fileNums;//视频数量
    private String describe;//文字描述
    private String fileName;//自定义定位生成的图片名称
    private String tm;

    /**
     * Only this constructor exists. Proxy instances get their object context injected before any
     * setter runs.
     */
    public PatrolMoreStyleBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getPicUrl() {
        return realmGet$picUrl();
    }

    public void setPicUrl(String picUrl) {
        realmSet$picUrl(picUrl);
    }

    public Integer getPicNums() {
        return realmGet$picNums();
    }

    public void setPicNums(Integer picNums) {
        realmSet$picNums(picNums);
    }

    public String getFileUrl() {
        return realmGet$fileUrl();
    }

    public void setFileUrl(String fileUrl) {
        realmSet$fileUrl(fileUrl);
    }

    public String getDescribe() {
        return realmGet$describe();
    }

    public void setDescribe(String describe) {
        realmSet$describe(describe);
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public Integer getFileNums() {
        return realmGet$fileNums();
    }

    public void setFileNums(Integer fileNums) {
        realmSet$fileNums(fileNums);
    }

    public String getTm() {
        return realmGet$tm();
    }

    public void setTm(String tm) {
        realmSet$tm(tm);
    }

    @Override
    public String toString() {
        // fileNums is printed inside quotes, unlike picNums. Fields that were never set appear as
        // null, for example picNums=null, fileNums='null'.
        return "PatrolMoreStyleBean{" +
                "id='" + realmGet$id() + '\'' +
                ", userId='" + realmGet$userId() + '\'' +
                ", picUrl='" + realmGet$picUrl() + '\'' +
                ", picNums=" + realmGet$picNums() +
                ", fileUrl='" + realmGet$fileUrl() + '\'' +
                ", fileNums='" + realmGet$fileNums() + '\'' +
                ", describe='" + realmGet$describe() + '\'' +
                ", fileName='" + realmGet$fileName() + '\'' +
                ", tm='" + realmGet$tm() + '\'' +
                '}';
    }

    /**
     * These plain accessors are the only code that touches the fields. Code elsewhere should use
     * the public getters and setters so that proxy overrides still apply.
     */
    @Override
    public String realmGet$describe() {
        return describe;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public Integer realmGet$fileNums() {
        return fileNums;
    }

    @Override
    public String realmGet$fileUrl() {
        return fileUrl;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$picNums() {
        return picNums;
    }

    @Override
    public String realmGet$picUrl() {
        return picUrl;
    }

    @Override
    public String realmGet$tm() {
        return tm;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$describe(String describe) {
        this.describe = describe;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$fileNums(Integer fileNums) {
        this.fileNums = fileNums;
    }

    @Override
    public void realmSet$fileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$picNums(Integer picNums) {
        this.picNums = picNums;
    }

    @Override
    public void realmSet$picUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public void realmSet$tm(String tm) {
        this.tm = tm;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
