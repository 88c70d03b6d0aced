package com.minonia.mobilecomponents.android.messageminder.mmapi

import android.content.Context
import com.minonia.android.network.interfaces.ApiConfigurable
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgConfigurable

/**
 * MM configuration dependency abstraction layer for manager and task config classes.
 *
 */
interface MmConfigurable: ApiConfigurable, OsgConfigurable {

    /**
     * DB page size.
     */
    val messagesDBPageSize: Int

    /**
     * Boolean will tell if OldestMessageFetch Required
     */
    var isOldestMessageFetchRequired: Boolean

    /**
     * Page size of the Message list.
     */
    val messageListPageSize: Int

    /**
     * Minimum battery level.
     */
    fun getMinBatteryLevel(): Float

    /**
     * Read-only, unlike wifiOnly below, which callers may change.
     */
    val isWifiSettingEnabled: Boolean

    /**
     * Wifi Only.
     */
    var wifiOnly: Boolean

    /**
     * Check if usage is initialized
     */
    val isUsageInitialized: Boolean

    /**
     * Used space.
     */
    fun getUsedSpace(): Long

    /**
     * Sets the used space.
     */
    fun setUsedSpace(usedSpace: Long)

    /**
     * Gets the Short lived Token
     */
    fun getShortLivedToken(): String

    /**
     * Initializes the usage.
     * @throws [MessageException] to indicate failures
     */
    @Throws(MessageException::class)
    fun initializeUsage()

    /**
     * Local Files Directory.
     */
    val localFilesDirectory: String?

    /**
     * Calculates if Space is available
     * @param totalMessagesSize : required space to check
     * @return Boolean: if space is available.
     */
    fun checkAvailability(totalMessagesSize: Long): Boolean

    /**
     * Remove preference [key].
     */
    fun removePreference(key: String)

    /**
     * Check is feature enabled [key].
     */
    fun isFeatureEnabled(key: String): Boolean

    /**
     * Check current permission for the  [context] and [permission].
     */
    fun checkSelfPermission(context: Context, permission: String): Boolean

    /**
     * Get user uid.
     */
    fun getUserUid(): String

    /**
     * Get feature code.
     */
    fun getFeatureCode(): String

    /**
     * Check is feature code empty.
     */
    fun isFeatureCodeEmpty(): Boolean

    /**
     * Gets the UriUser
     */
    fun getUriUser(): String

    /**
     * Gets the Device MDN
     */
    fun getDeviceMdn(): String?

    /**
     * Backup days limits.
     */
    fun getSmsBackupDaysSince(): Int
    /**
     * Day limits for MMS and RCS, matching the SMS limit above.
     */
    fun getMmsBackupDaysSince(): Int
    fun getRcsBackupDaysSince(): Int

    /**
     * Returns a flag rather than a token, despite the name.
     */
    @Throws(MessageException::class)
    fun getAuthTokenIfNeeded(): Boolean

    /**
     * Delta applied to message dates, in the units the implementation chooses.
     */
    fun getMessageDateDelta(): Long

    /**
     * OSG buffer size.
     */
    fun getOsgBufferSize(): Long
}
