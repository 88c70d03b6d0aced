/*
 * Gathers the keys, default values and flag codes for the settings table as companion constants,
 * which can be read without an instance. The only runtime work fills DEFAULT_VERSION from
 * PackageNameHelper when an instance is injected, so code that reads that default must run after
 * the instance is created.
 */
package com.minonia.android.settings.room.util

import com.minonia.android.util.PackageNameHelper
import javax.inject.Inject

class SettingsTableConstants @Inject constructor(packageNameHelper: PackageNameHelper) {


    init {
        // Joins the version name and version with a dot, so a name of 2.1 and a version of 15 give
        // 2.1.15; each new instance overwrites the shared value.
        DEFAULT_VERSION = "${packageNameHelper.appVersionName}.${packageNameHelper.getAppVersion()}"
    }

    companion object {

        /**
         * Column names, equal to the fields of the Settings entity.
         */
        const val NAME = "name"
        const val VALUE = "value"
        const val TYPE = "type"
        const val DIRTY = "dirty"
        /**
         * Keys stored in the name column, each paired with a DEFAULT_ constant below.
         */
        const val SETTING_APP_VERSION = "app.version"
        const val SETTING_API_LEVEL = "api.level"
        const val SETTING_API_MIN_LEVEL = "api.min.level"
        const val SETTING_SYNC_LOG_ENABLED = "sync.log.enabled"
        const val SETTING_SYNC_URL = "sync.url"
        const val SETTING_WSG_URL = "wsg.url"
        const val SETTING_DEVICE_PHONE_NUMBER = "device.phone.number"
        const val SETTING_APP_STATE = "app.state"
        const val CONTACTS_SYNC = "contacts.sync"
        const val CALL_LOGS_SYNC = "calllogs.sync"
        const val PHOTOS_SYNC = "photos.sync"
        const val VIDEOS_SYNC = "videos.sync"
        const val DOCUMENT_SYNC = "document.sync"
        const val MUSIC_SYNC = "music.sync"
        const val IS_WIFI_ON = "is.wifi.on"
        const val MESSAGES_SYNC = "messages.sync"
        const val INSTANT_PHOTO_UPLOAD = "instant.photo.upload"
        const val SYNC_INTERVAL_SECONDS = "sync.interval.seconds"

        var DEFAULT_VERSION = ""
        /**
         * Defaults are strings because the value column is text.
         */
        const val DEFAULT_DEVICE_PHONE_NUMBER = "0"
        const val DEFAULT_CONTACTS_SYNC = "0" // (1 - enable, 0 - disable)
        const val DEFAULT_PHOTOS_SYNC = "0" // (1 - enable, 0 - disable)
        const val DEFAULT_VIDEOS_SYNC = "0" // (1 - enable, 0 - disable)
        const val DEFAULT_DOCUMENTS_SYNC = "0" // (1 - enable, 0 - disable)
        const val DEFAULT_MUSIC_SYNC = "0" // (1 - enable, 0 - disable)
        const val DEFAULT_MESSAGES_SYNC = "0" // (1 - enable, 0 - disable)
        const val DEFAULT_INSTANT_PHOTO_UPLOAD = "0"  // (1 - On, 0 - Off)
        const val DEFAULT_CALLLOGS_SYNC = "0" // (1 - enable, 0 - disable)
        const val DEFAULT_API_LEVEL = "4"
        const val DEFAULT_API_MIN_LEVEL = "2"
        const val DEFAULT_SYNC_URL = ""
        const val DEFAULT_WSG_URL = ""
        const val DEFAULT_SYNC_LOG_ENABLED = "0" // (1 - enable, 0 - disable)
        const val DEFAULT_SYNC_INTERVAL_SECONDS = "0"
        /**
         * The only on/off default here that starts enabled.
         */
        const val DEFAULT_IS_WIFI_ON = "1" // (1 - enable, 0 - disable)
        const val DEFAULT_APP_STATE = "0"

        /**
         * Negative, so it differs from every app state code below.
         */
        const val KEY_NOT_PRESENT_ERROR = -1
        const val SETTING_VALUE_SET = "1"
        const val SETTING_VALUE_RESET = "0"

        //  ----  SETTING_APP_STATE values
        const val SETTING_VALUE_APP_STATE_INITIAL = 0
        /**
         * The codes are not in step order, since provisioned is 1 and in progress is 2, so compare
         * against the constants rather than by size.
         */
        const val SETTING_VALUE_APP_STATE_PROVISIONING_IN_PROGRESS = 2
        const val SETTING_VALUE_APP_STATE_PROVISIONED = 1
        const val SETTING_VALUE_APP_STATE_PROVISIONING_ERROR = 3
        const val SETTING_VALUE_APP_STATE_PROVISIONING_ABORTED = 4
        // ----- End SETTING_APP_STATE values

        // initial value of _id
        const val DEFAULT_ID_VALUE = 0L
        /**
         * The dirty constants give 1 for a set flag and 0 for a cleared one; DEFAULT_ID_VALUE
         * equals the Settings _id default, so Room assigns the id.
         */
        const val DEFAULT_DIRTY_ENABLED_VALUE = 1
        const val DEFAULT_DIRTY_VALUE = 0
        const val DEFAULT_TYPE_VALUE = 0
    }
}
