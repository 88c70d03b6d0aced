/*
 * Maps JSON keys to per-action point values, each kept as a String with a numeric-looking default.
 * Gson creates the object through the implicit no-arg constructor, so every initializer below
 * stays in place for any key the JSON omits. A JSON null replaces the default with null. Nothing
 * in this class parses, sums or checks the values, so callers that need numbers must convert them
 * and handle text that is not numeric.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Points {

    /**
     * Defaults to "0", as do upgradeViaNotification and cancelsDownload, so parsing an unset value
     * yields zero rather than failing on null.
     */
    @SerializedName("storageDowngrade")
    private String storageDowngrade = "0";
    /**
     * These are String fields, so Gson's string adapter accepts either a JSON string or a JSON
     * number and stores the number's text. For example, "storageUpgrade": 75 and "storageUpgrade":
     * "75" both yield "75".
     */
    @SerializedName("storageUpgrade")
    private String storageUpgrade = "75";
    @SerializedName("multiFileDownload")
    private String multiFileDownload = "25";
    @SerializedName("videoPlayback")
    private String videoPlayback = "10";
    @SerializedName("addPictureToAlbum")
    private String addPictureToAlbum = "5";
    @SerializedName("manualSyncCompleted")
    private String manualSyncCompleted = "10";
    @SerializedName("scheduledBackup")
    private String scheduledBackup = "5";
    /**
     * Values that look related are still separate: manualSyncInitiated defaults to "5" and
     * manualSyncCompleted to "10". Each is read and written only through its own pair of
     * accessors.
     */
    @SerializedName("manualSyncInitiated")
    private String manualSyncInitiated = "5";
    @SerializedName("upgradeViaNotification")
    private String upgradeViaNotification = "0";
    @SerializedName("viewPicture")
    private String viewPicture = "10";
    @SerializedName("musicPlayback")
    private String musicPlayback = "10";
    @SerializedName("manualUploadMedia")
    private String manualUploadMedia = "10";
    @SerializedName("newAlbum")
    private String newAlbum = "10";
    @SerializedName("cloudAppInteractions")
    private String cloudAppInteractions = "10";
    @SerializedName("restore")
    private String restore = "50";
    @SerializedName("deleteContentFromCloud")
    private String deleteContentFromCloud = "5";
    /**
     * Stored on its own and never derived from the other fields. For example, after
     * setRestore("60") getTotalAll() still returns its default "125" unless it is set as well.
     */
    @SerializedName("totalAll")
    private String totalAll = "125";
    @SerializedName("homescreenLaunch")
    private String homescreenLaunch = "5";
    @SerializedName("settingsOffToOn")
    private String settingsOffToOn = "5";
    @SerializedName("settingsChanged")
    private String settingsChanged = "5";
    @SerializedName("cancelsDownload")
    private String cancelsDownload = "0";

    /**
     * Getters hand back the stored text unchanged, which is null if the JSON carried an explicit
     * null for that key.
     */
    public String getAddPictureToAlbum() {
        return addPictureToAlbum;
    }

    public String getCancelsDownload() {
        return cancelsDownload;
    }

    public String getCloudAppInteractions() {
        return cloudAppInteractions;
    }

    public String getDeleteContentFromCloud() {
        return deleteContentFromCloud;
    }

    public String getHomescreenLaunch() {
        return homescreenLaunch;
    }

    public String getManualSyncCompleted() {
        return manualSyncCompleted;
    }

    public String getManualSyncInitiated() {
        return manualSyncInitiated;
    }

    public String getManualUploadMedia() {
        return manualUploadMedia;
    }

    public String getMultiFileDownload() {
        return multiFileDownload;
    }

    public String getMusicPlayback() {
        return musicPlayback;
    }

    public String getNewAlbum() {
        return newAlbum;
    }

    public String getRestore() {
        return restore;
    }

    public String getScheduledBackup() {
        return scheduledBackup;
    }

    public String getSettingsChanged() {
        return settingsChanged;
    }

    public String getSettingsOffToOn() {
        return settingsOffToOn;
    }

    public String getStorageDowngrade() {
        return storageDowngrade;
    }

    public String getStorageUpgrade() {
        return storageUpgrade;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public String getUpgradeViaNotification() {
        return upgradeViaNotification;
    }

    public String getVideoPlayback() {
        return videoPlayback;
    }

    public String getViewPicture() {
        return viewPicture;
    }

    /**
     * Setters accept any string, including null or non-numeric text, with no conversion or check.
     */
    public void setAddPictureToAlbum(String addPictureToAlbum) {
        this.addPictureToAlbum = addPictureToAlbum;
    }

    public void setCancelsDownload(String cancelsDownload) {
        this.cancelsDownload = cancelsDownload;
    }

    public void setCloudAppInteractions(String cloudAppInteractions) {
        this.cloudAppInteractions = cloudAppInteractions;
    }

    public void setDeleteContentFromCloud(String deleteContentFromCloud) {
        this.deleteContentFromCloud = deleteContentFromCloud;
    }

    public void setHomescreenLaunch(String homescreenLaunch) {
        this.homescreenLaunch = homescreenLaunch;
    }

    public void setManualSyncCompleted(String manualSyncCompleted) {
        this.manualSyncCompleted = manualSyncCompleted;
    }

    public void setManualSyncInitiated(String manualSyncInitiated) {
        this.manualSyncInitiated = manualSyncInitiated;
    }

    public void setManualUploadMedia(String manualUploadMedia) {
        this.manualUploadMedia = manualUploadMedia;
    }

    public void setMultiFileDownload(String multiFileDownload) {
        this.multiFileDownload = multiFileDownload;
    }

    public void setMusicPlayback(String musicPlayback) {
        this.musicPlayback = musicPlayback;
    }

    public void setNewAlbum(String newAlbum) {
        this.newAlbum = newAlbum;
    }

    public void setRestore(String restore) {
        this.restore = restore;
    }

    public void setScheduledBackup(String scheduledBackup) {
        this.scheduledBackup = scheduledBackup;
    }

    public void setSettingsChanged(String settingsChanged) {
        this.settingsChanged = settingsChanged;
    }

    public void setSettingsOffToOn(String settingsOffToOn) {
        this.settingsOffToOn = settingsOffToOn;
    }

    public void setStorageDowngrade(String storageDowngrade) {
        this.storageDowngrade = storageDowngrade;
    }

    public void setStorageUpgrade(String storageUpgrade) {
        this.storageUpgrade = storageUpgrade;
    }

    /**
     * Callers that change individual values and want the total to match must set it here
     * themselves, because no other setter touches it.
     */
    public void setTotalAll(String totalAll) {
        this.totalAll = totalAll;
    }

    public void setUpgradeViaNotification(String upgradeViaNotification) {
        this.upgradeViaNotification = upgradeViaNotification;
    }

    public void setVideoPlayback(String videoPlayback) {
        this.videoPlayback = videoPlayback;
    }

    public void setViewPicture(String viewPicture) {
        this.viewPicture = viewPicture;
    }

    @Override
    public String toString() {
        // Prints all 21 fields in declaration order under the label FeedbackPoints rather than the
        // class name, so log searches for this object must use that label.
        return "FeedbackPoints [storageDowngrade = " + storageDowngrade +
                ", storageUpgrade = " + storageUpgrade +
                ", multiFileDownload = " + multiFileDownload +
                ", videoPlayback = " + videoPlayback +
                ", addPictureToAlbum = " + addPictureToAlbum +
                ", manualSyncCompleted = " + manualSyncCompleted +
                ", scheduledBackup = " + scheduledBackup +
                ", manualSyncInitiated = " + manualSyncInitiated +
                ", upgradeViaNotification = " + upgradeViaNotification +
                ", viewPicture = " + viewPicture +
                ", musicPlayback = " + musicPlayback +
                ", manualUploadMedia = " + manualUploadMedia +
                ", newAlbum = " + newAlbum +
                ", cloudAppInteractions = " + cloudAppInteractions +
                ", restore = " + restore +
                ", deleteContentFromCloud = " + deleteContentFromCloud +
                ", totalAll = " + totalAll +
                ", homescreenLaunch = " + homescreenLaunch +
                ", settingsOffToOn = " + settingsOffToOn +
                ", settingsChanged = " + settingsChanged +
                ", cancelsDownload = " + cancelsDownload +
                "]";
    }
}
