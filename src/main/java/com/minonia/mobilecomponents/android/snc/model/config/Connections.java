/*
 * Holds connection endpoints and tuning numbers parsed from JSON by Gson, with each field bound to
 * a JSON key through @SerializedName. The initializers act as defaults: when an instance is built
 * through the implicit no-arg constructor, keys missing from the JSON leave those values in place,
 * and keys that are present overwrite them. Sizes, day counts, limits and URLs are exposed through
 * plain getters and setters. getPageSize adds lazy creation so it never returns null, and
 * withOsgUrl is a chaining form of setOsgUrl.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Connections {
    @SerializedName("mmUrl")
    private String mmUrl;
    @SerializedName("osgUrl")
    private String osgUrl;
    @SerializedName("gcsUrl")
    private String gcsUrl;
    /**
     * This field and the matching MMS and RCS day counts all default to 90 when the JSON omits
     * their keys.
     */
    @SerializedName("smsBackupDaysSince")
    private int smsBackupDaysSince = 90;
    @SerializedName("mmsBackupDaysSince")
    private int mmsBackupDaysSince = 90;
    /**
     * Stored as an int, while averageRcsSize has the same default of 256000 but uses a long.
     */
    @SerializedName("averageMmsSize")
    private int averageMmsSize = 256000;
    @SerializedName("averageSmsSize")
    private int averageSmsSize = 2560;
    @SerializedName("averageCallSize")
    private int averageCallSize = 2560;
    /**
     * Stored as an int but read back through a getter that widens it to a long.
     */
    @SerializedName("numberOfContactSyncsAllowedInADay")
    private int numberOfContactSyncsAllowedInADay = 6;
    @SerializedName("numberOfHoursContactsDisplayNotification")
    private int numberOfHoursContactsDisplayNotification = 24;
    @SerializedName("contactsDeleteNotificationThreshold")
    private int contactsDeleteNotificationThreshold = 20;
    @SerializedName("estimatedMmDownloadRate")
    private int estimatedMmDownloadRate = 15203;
    /**
     * Left null by default; getPageSize creates a PageSize on first read.
     */
    @SerializedName("pageSize")
    private PageSize pageSize;
    /**
     * Bound to the JSON key that ends in Minutes, although the field and its accessors drop that
     * suffix; the default is 30.
     */
    @SerializedName("maxUpgradeContactSyncRandomizeTimeMinutes")
    private int maxUpgradeContactSyncRandomizeTime = 30;
    /**
     * Starts as an empty string, unlike the other URL fields, so getUdUrl returns "" rather than
     * null when the key is absent.
     */
    @SerializedName("udUrl")
    private String udUrl = "";
    @SerializedName("pvaUrl")
    private String pvaUrl;
    /**
     * Held as a long, unlike the int limits around it.
     */
    @SerializedName("messageDateDelta")
    private long messageDateDelta = 60000;
    @SerializedName("maxFolderCreates")
    private int maxFolderCreates = 50;
    @SerializedName("maxFailedUploadPerBackup")
    private int maxFailedUploadPerBackup = 50;
    @SerializedName("localyticsApiKey")
    private String localyticsApiKey;
    @SerializedName("smartTVAppUrl")
    private String smartTVAppUrl;
    @SerializedName("defaultMusicArtworkUrl")
    private String defaultMusicArtworkUrl;
    @SerializedName("rcsBackupDaysSince")
    private int rcsBackupDaysSince = 90;
    @SerializedName("averageRcsSize")
    private long averageRcsSize = 256000;

    public int getAverageCallSize() {
        return averageCallSize;
    }

    public int getAverageMmsSize() {
        return averageMmsSize;
    }

    public long getAverageRcsSize() {
        return averageRcsSize;
    }

    public int getAverageSmsSize() {
        return averageSmsSize;
    }

    public int getContactsDeleteNotificationThreshold() {
        return contactsDeleteNotificationThreshold;
    }

    public String getDefaultMusicArtworkUrl() {
        return defaultMusicArtworkUrl;
    }

    public int getEstimatedMmDownloadRate() {
        return estimatedMmDownloadRate;
    }

    public String getGcsUrl() {
        return gcsUrl;
    }

    public String getLocalyticsApiKey() {
        return localyticsApiKey;
    }

    public int getMaxFailedUploadPerBackup() {
        return maxFailedUploadPerBackup;
    }

    public int getMaxFolderCreates() {
        return maxFolderCreates;
    }

    public int getMaxUpgradeContactSyncRandomizeTime() {
        return maxUpgradeContactSyncRandomizeTime;
    }

    public long getMessageDateDelta() {
        return messageDateDelta;
    }

    public String getMmUrl() {
        return mmUrl;
    }

    public int getMmsBackupDaysSince() {
        return mmsBackupDaysSince;
    }

    /**
     * Widens the int field to a long, while the matching setter takes an int.
     */
    public long getNumberOfContactSyncsAllowedInADay() {
        return numberOfContactSyncsAllowedInADay;
    }

    public int getNumberOfHoursContactsDisplayNotification() {
        return numberOfHoursContactsDisplayNotification;
    }

    public String getOsgUrl() {
        return osgUrl;
    }

    /**
     * Creates a default PageSize when the JSON had no pageSize and keeps it. Later calls therefore
     * return the same object, and edits made to it stay.
     */
    public PageSize getPageSize() {
        if (pageSize == null) {
            pageSize = new PageSize();
        }
        return pageSize;
    }

    public String getPvaUrl() {
        return pvaUrl;
    }

    public int getRcsBackupDaysSince() {
        return rcsBackupDaysSince;
    }

    public String getSmartTVAppUrl() {
        return smartTVAppUrl;
    }

    public int getSmsBackupDaysSince() {
        return smsBackupDaysSince;
    }

    public String getUdUrl() {
        return udUrl;
    }

    public void setAverageCallSize(int averageCallSize) {
        this.averageCallSize = averageCallSize;
    }

    public void setAverageMmsSize(int averageMmsSize) {
        this.averageMmsSize = averageMmsSize;
    }

    public void setAverageRcsSize(long averageRcsSize) {
        this.averageRcsSize = averageRcsSize;
    }

    public void setAverageSmsSize(int averageSmsSize) {
        this.averageSmsSize = averageSmsSize;
    }

    public void setContactsDeleteNotificationThreshold(int contactsDeleteNotificationThreshold) {
        this.contactsDeleteNotificationThreshold = contactsDeleteNotificationThreshold;
    }

    public void setDefaultMusicArtworkUrl(String defaultMusicArtworkUrl) {
        this.defaultMusicArtworkUrl = defaultMusicArtworkUrl;
    }

    public void setEstimatedMmDownloadRate(int estimatedMmDownloadRate) {
        this.estimatedMmDownloadRate = estimatedMmDownloadRate;
    }

    public void setGcsUrl(String gcsUrl) {
        this.gcsUrl = gcsUrl;
    }

    public void setLocalyticsApiKey(String localyticsApiKey) {
        this.localyticsApiKey = localyticsApiKey;
    }

    public void setMaxFailedUploadPerBackup(int maxFailedUploadPerBackup) {
        this.maxFailedUploadPerBackup = maxFailedUploadPerBackup;
    }

    public void setMaxFolderCreates(int maxFolderCreates) {
        this.maxFolderCreates = maxFolderCreates;
    }

    public void setMaxUpgradeContactSyncRandomizeTime(int maxUpgradeContactSyncRandomizeTime) {
        this.maxUpgradeContactSyncRandomizeTime = maxUpgradeContactSyncRandomizeTime;
    }

    public void setMessageDateDelta(long messageDateDelta) {
        this.messageDateDelta = messageDateDelta;
    }

    public void setMmUrl(String mmUrl) {
        this.mmUrl = mmUrl;
    }

    public void setMmsBackupDaysSince(int mmsBackupDaysSince) {
        this.mmsBackupDaysSince = mmsBackupDaysSince;
    }

    public void setNumberOfContactSyncsAllowedInADay(int numberOfContactSyncsAllowedInADay) {
        this.numberOfContactSyncsAllowedInADay = numberOfContactSyncsAllowedInADay;
    }

    public void setNumberOfHoursContactsDisplayNotification(int numberOfHoursContactsDisplayNotification) {
        this.numberOfHoursContactsDisplayNotification = numberOfHoursContactsDisplayNotification;
    }

    public void setOsgUrl(String osgUrl) {
        this.osgUrl = osgUrl;
    }

    public void setPageSize(PageSize pageSize) {
        this.pageSize = pageSize;
    }

    public void setPvaUrl(String pvaUrl) {
        this.pvaUrl = pvaUrl;
    }

    public void setRcsBackupDaysSince(int rcsBackupDaysSince) {
        this.rcsBackupDaysSince = rcsBackupDaysSince;
    }

    public void setSmartTVAppUrl(String smartTVAppUrl) {
        this.smartTVAppUrl = smartTVAppUrl;
    }

    public void setSmsBackupDaysSince(int smsBackupDaysSince) {
        this.smsBackupDaysSince = smsBackupDaysSince;
    }

    public void setUdUrl(String udUrl) {
        this.udUrl = udUrl;
    }

    @Override
    public String toString() {
        // Reads the pageSize field directly, so the output shows null until getPageSize has run.
        return "Connections{" +
                "mmUrl='" + mmUrl + '\'' +
                ", osgUrl='" + osgUrl + '\'' +
                ", gcsUrl='" + gcsUrl + '\'' +
                ", smsBackupDaysSince=" + smsBackupDaysSince +
                ", mmsBackupDaysSince=" + mmsBackupDaysSince +
                ", averageMmsSize=" + averageMmsSize +
                ", averageSmsSize=" + averageSmsSize +
                ", averageCallSize=" + averageCallSize +
                ", numberOfContactSyncsAllowedInADay=" + numberOfContactSyncsAllowedInADay +
                ", numberOfHoursContactsDisplayNotification=" + numberOfHoursContactsDisplayNotification +
                ", contactsDeleteNotificationThreshold=" + contactsDeleteNotificationThreshold +
                ", estimatedMmDownloadRate=" + estimatedMmDownloadRate +
                ", pageSize=" + pageSize +
                ", maxUpgradeContactSyncRandomizeTime=" + maxUpgradeContactSyncRandomizeTime +
                ", udUrl='" + udUrl + '\'' +
                ", pvaUrl='" + pvaUrl + '\'' +
                ", messageDateDelta=" + messageDateDelta +
                ", maxFolderCreates=" + maxFolderCreates +
                ", maxFailedUploadPerBackup=" + maxFailedUploadPerBackup +
                ", localyticsApiKey='" + localyticsApiKey + '\'' +
                ", smartTVAppUrl='" + smartTVAppUrl + '\'' +
                ", defaultMusicArtworkUrl='" + defaultMusicArtworkUrl + '\'' +
                ", rcsBackupDaysSince=" + rcsBackupDaysSince +
                ", averageRcsSize=" + averageRcsSize +
                '}';
    }

    /**
     * Has the same effect as setOsgUrl but returns this for chaining. For example, new
     * Connections().withOsgUrl(u).getOsgUrl() yields u.
     */
    public Connections withOsgUrl(String osgUrl) {
        this.osgUrl = osgUrl;
        return this;
    }
}
