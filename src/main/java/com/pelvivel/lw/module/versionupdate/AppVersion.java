/*
 * Holds the latest app version's details as plain fields with getters and setters and no other
 * logic. CheckVersionDialog shows changeDesc, checks forcedUpdate to decide whether it can be
 * closed, and saves versionCode when the user declines. UpgradingDialog builds the APK file name
 * from versionNumber and downloads from downloadUrl.
 */
package com.pelvivel.lw.module.versionupdate;

/**
 * 获取最新版本 bean
 */

public class AppVersion {
    /**
     * forcedUpdate 是否强制更新 1 是
     */

    private int id;
    /**
     * Forms the saved file name "ll_" + versionNumber + ".apk", so "2.1.0" gives "ll_2.1.0.apk". A
     * value containing a path separator fails the plain-name check and no download starts; null
     * becomes "ll_null.apk".
     */
    private String versionNumber;
    /**
     * Saved under the "notRemarkVersion" preference when the user taps the not-remind view.
     */
    private int versionCode;
    private String changeLog;
    /**
     * Line breaks may arrive as a backslash followed by n; CheckVersionDialog turns these into
     * real newlines and needs this to be non-null.
     */
    private String changeDesc;
    /**
     * A download starts only if this is non-empty and contains "http".
     */
    private String downloadUrl;
    private String createTime;
    private String updateTime;
    private String popup;
    private int state;
    private String beginTime;
    private String endTime;
    private String remark;
    private int tag;
    /**
     * Only the value 1 counts as forced: CheckVersionDialog then becomes non-cancelable and hides
     * its close button.
     */
    private int forcedUpdate;
    private int appType;
    private String appVersionId;

    public int getId() {
        return id;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getChangeDesc() {
        return changeDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getPopup() {
        return popup;
    }

    public int getState() {
        return state;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getTag() {
        return tag;
    }

    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppVersionId() {
        return appVersionId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setChangeDesc(String changeDesc) {
        this.changeDesc = changeDesc;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setForcedUpdate(int forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppVersionId(String appVersionId) {
        this.appVersionId = appVersionId;
    }
}
