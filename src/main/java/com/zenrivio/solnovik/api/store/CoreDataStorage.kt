/*
 * Keeps SDK core data in SharedPrefUtils. This covers the app version, the update-config checksum
 * and the update-config expiry. Every property reads or writes preferences directly, with no
 * cached copy.
 */
package com.zenrivio.solnovik.api.store

import android.content.Context
import com.zenrivio.solnovik.storage.SharedPrefUtils

class CoreDataStorage(val context: Context) {

    private val KEY_CONTEXT_ATTRIBUTE_PREF: String = "sdk.core.data.store"
    private val KEY_UPDATE_CONFIG_ZIP_CHECKSUM = "updateconfig.zip.checksum"
    private val KEY_UPDATE_CONFIG_EXPIRY_TIME = "updateconfig.expiry.time"
    private val KEY_APP_VERSION = "sdk.app.version"
    private val KEY_JSON_VERSION = "json.version"


    /**
     * This uses the same key as appVersion, so writing either one changes what both return. It
     * returns "" when nothing is stored.
     */
    var version: String
        set(version) {
            SharedPrefUtils.setString(
                context,
                KEY_APP_VERSION,
                version
            )
        }
        get() {
            return SharedPrefUtils.getString(
                context,
                KEY_APP_VERSION,
                ""
            )
        }


     var appVersion: String
         set(appVersion) {
            SharedPrefUtils.setString(
                context,
                KEY_APP_VERSION,
                appVersion
            )
        }
     get() {
        return SharedPrefUtils.getString(
            context,
            KEY_APP_VERSION,
            ""
        )
    }


    /**
     * This holds the stored update-config zip checksum. It returns "" when none has been saved.
     */
    var checksum: String
        set(configChecksum) {
            SharedPrefUtils.setString(
                context,
                KEY_UPDATE_CONFIG_ZIP_CHECKSUM,
                configChecksum
            )
        }
        get() {
            return SharedPrefUtils.getString(
                context,
                KEY_UPDATE_CONFIG_ZIP_CHECKSUM,
                ""
            )
        }

    /**
     * This returns 3600 when no value is stored, including after removeUpdateConfigExpiry has run.
     */
    var updateConfigExpiry: Long
        set(updateConfigExpiry) {
            SharedPrefUtils.setLong(
                context,
                KEY_UPDATE_CONFIG_EXPIRY_TIME,
                updateConfigExpiry
            )
        }
        get() {
            return SharedPrefUtils.getLong(
                context,
                KEY_UPDATE_CONFIG_EXPIRY_TIME,
                3600
            )
        }

    /**
     * Only the "sdk.core.data.store" key is removed. The version, checksum and expiry entries stay
     * in place.
     */
    fun clearStore() {
        SharedPrefUtils.remove(
            context,
            KEY_CONTEXT_ATTRIBUTE_PREF
        )
    }


    fun removeUpdateConfigExpiry() {
        SharedPrefUtils.remove(
            context, KEY_UPDATE_CONFIG_EXPIRY_TIME
        )
    }

}
