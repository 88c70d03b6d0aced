/*
 * Holds the upload and backup settings that Gson maps from JSON keys of the same names. Every
 * constructor parameter has a default, so any key missing from the JSON keeps the default value
 * shown here.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Sizes are in KB and times in seconds unless named otherwise. For example, 20971520 KB is 20 GiB,
 * and the night window runs from second 0 to 28799, which is midnight to 07:59:59.
 */
data class Upload(
    @SerializedName("backupDontStartSecs")
    var backupDontStartSecs: Int = 1800,

    @SerializedName("confirmAfterMobileUploadSizeKb")
    var confirmAfterMobileUploadSizeKb: Long = CONFIRM_AFTER_MOBILE_UPLOAD_SIZE_KB_DEFAULT,

    @SerializedName("searchPaths")
    var searchPaths: SearchPaths = SearchPaths(),

    @SerializedName("sizeLimitKb")
    var sizeLimitKb: Long = 20971520,

    @SerializedName("whenToBackup")
    var whenToBackup: String = WHEN_TO_BACKUP_HOURLY,

    @SerializedName("nightlyBackupWindowStartSecOfDay")
    var nightlyBackupWindowStartSecOfDay: Int = 0,

    @SerializedName("nightlyBackupWindowEndSecOfDay")
    var nightlyBackupWindowEndSecOfDay: Int = 28799,

    @SerializedName("uploadMaxFileSizeKb")
    var uploadMaxFileSizeKb: Long = 20971520,

    @SerializedName("backgroundUpload")
    var backgroundUpload: BackgroundUpload = BackgroundUpload(),

    @SerializedName("autoBackUpMinDelayInHours")
    var autoBackUpMinDelayInHours: Int = 23,

    @SerializedName("triggerChangesCallAfterUploadCount")
    var triggerChangesCallAfterUploadCount: Int = 200,

    @SerializedName("mobileDataAlertPromptIntervalInHours")
    var mobileDataAlertPromptIntervalInHours: Int = 24,

    @SerializedName("unsuccessfulBackupNotificationDays")
    var unsuccessfulBackupNotificationDays: Int = 7,

    ) {
    companion object {
        /**
         * whenToBackup is a plain String, so values other than these three are not rejected here.
         */
        const val WHEN_TO_BACKUP_HOURLY = "hourly"
        const val WHEN_TO_BACKUP_DAY = "day"
        const val WHEN_TO_BACKUP_NIGHT = "night"
        /**
         * Starting with 50L keeps the product in Long, giving 52428800 KB, which is 50 GiB.
         */
        const val CONFIRM_AFTER_MOBILE_UPLOAD_SIZE_KB_DEFAULT: Long = 50L * 1024 * 1024
    }
}
