/*
 * Keeps the Chrome protection settings in a BaseSettings store keyed by SettingKey and mirrors
 * each value into a MutableLiveData so observers can follow it. Each LiveData is filled from the
 * store when the object is built. A change listener registered in init sends each changed key to
 * dispatch, which reads that key again and posts the new value. reset() restores the base store
 * first and then posts the restored values. Protection icon states are kept as one
 * ProtectionIconStates object, and putCallback reads, changes and writes that object back as a
 * whole.
 */
package com.telteno.ucf.chrome.datasource

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.telteno.common.settings.BaseSettings
import com.telteno.common.settings.IdentifiableKey
import com.telteno.ucf.interfaces.protection.AllowedWebsites
import com.telteno.ucf.interfaces.protection.ProtectionIconState
import com.telteno.ucf.interfaces.protection.ProtectionIconStates
import com.telteno.ucf.interfaces.protection.ProtectionIconTarget
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * [BaseSettings] based storage of the Chrome protection settings.
 *
 * @see BaseSettings
 */
class ChromeSettings(var context: Context) : BaseSettings<ChromeSettings.SettingKey>(
    context,
    UUID_STRING,
    buildDefaults()
) {

    /**
     * Filled once at construction. After that, dispatch and reset update it through postValue,
     * which delivers on the main thread, so observers may see a change a little later than it was
     * stored.
     */
    var showChromeOverlayIcon = MutableLiveData<Boolean>().apply { value = getBoolean(SettingKey.SHOW_CHROME_OVERLAY_ICON) }

    /**
     * Holds only the states map from the stored ProtectionIconStates, not the wrapper object.
     * dispatch and reset replace it with the map they read.
     */
    val protectionIconStates = MutableLiveData<HashMap<String, ProtectionIconState>>().apply { value = getObject(SettingKey.PROTECTION_ICON_STATE, ProtectionIconStates::class.java).states }

    /**
     * Starts as Date(0), the epoch, until a date has been stored.
     */
    val lastOverlayIconDismissedDate = MutableLiveData(getDate(SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE))

    val overPermissionEnabled = MutableLiveData<Boolean>().apply { value = getBoolean(SettingKey.OVER_PERMISSION_ENABLED) }

    var overPermissionPreviouslyEnabled = MutableLiveData<Boolean>().apply { value = getBoolean(SettingKey.OVER_PERMISSION_PREVIOUSLY_ENABLED) }

    var activeUserEventDate = MutableLiveData(getDate(SettingKey.ACTIVE_USER_EVENT_DATE))

    /**
     * Private, and refreshed only by dispatch when BLOCK_PAGE_COUNT changes.
     */
    private val blockPageCount = MutableLiveData(getInt(SettingKey.BLOCK_PAGE_COUNT))

    val accessibilityNotificationSent = MutableLiveData(getBoolean(SettingKey.ACCESSIBILITY_NOTIFICATION_SENT))

    val allowedWebsites = MutableLiveData<AllowedWebsites>().apply { value = getObject(SettingKey.ALLOWED_WEBSITES, AllowedWebsites::class.java) }
    /**
     * Kotlin runs property initializers and init blocks in the order they are written. Registering
     * the listener here, after every property above, means dispatch never meets a LiveData that
     * has not been created yet.
     */
    init {
        addChangeListener { key -> dispatch(this, key) }
    }

    /**
     * Reads the whole stored object, puts the callback under key.id and writes the object back.
     * Any entry already stored for the same target is overwritten.
     */
    fun putCallback(key: ProtectionIconTarget, callback: ProtectionIconState) {
        val protectionIconsMap = getObject(SettingKey.PROTECTION_ICON_STATE, ProtectionIconStates::class.java)
        protectionIconsMap.states.put(key.id, callback)
        putObject(SettingKey.PROTECTION_ICON_STATE, protectionIconsMap, ProtectionIconStates::class.java)
    }

    /**
     * A target with no stored entry gets a new default ProtectionIconState. That default is
     * returned but not saved, so later calls keep building new ones until putCallback stores a
     * value.
     */
    fun getCallback(key: ProtectionIconTarget): ProtectionIconState {
        val protectionIconsMap = getObject(SettingKey.PROTECTION_ICON_STATE, ProtectionIconStates::class.java)
        return protectionIconsMap.states[key.id] ?: ProtectionIconState()
    }

    /**
     * super.reset() must run first, so that the getters below read the restored values and not the
     * old ones.
     */
    override fun reset() {
        super.reset()
        showChromeOverlayIcon.postValue(getBoolean(SettingKey.SHOW_CHROME_OVERLAY_ICON))
        lastOverlayIconDismissedDate.postValue(getDate(SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE))
        overPermissionPreviouslyEnabled.postValue(getBoolean(SettingKey.OVER_PERMISSION_PREVIOUSLY_ENABLED))
        overPermissionEnabled.postValue(getBoolean(SettingKey.OVER_PERMISSION_ENABLED))
        activeUserEventDate.postValue(getDate(SettingKey.ACTIVE_USER_EVENT_DATE))
        accessibilityNotificationSent.postValue(getBoolean(SettingKey.ACCESSIBILITY_NOTIFICATION_SENT))
        allowedWebsites.postValue(getObject(SettingKey.ALLOWED_WEBSITES, AllowedWebsites::class.java))
        protectionIconStates.postValue(getObject(SettingKey.PROTECTION_ICON_STATE, ProtectionIconStates::class.java).states)
    }

    companion object {
        private const val UUID_STRING = "24904040-139d-4324-bccd-f04c2b346faa"

        /**
         * Dispatch key change to [ChromeSettings] LiveData
         */
        private fun dispatch(settings: ChromeSettings, key: Any) = with(settings) {
            // key has type Any, so a key this class does not know falls into the empty else branch
            // and is ignored. Each branch reads the value from the store rather than taking it
            // from the listener.
            when (key) {
                SettingKey.SHOW_CHROME_OVERLAY_ICON -> {
                    showChromeOverlayIcon.postValue(getBoolean(SettingKey.SHOW_CHROME_OVERLAY_ICON))
                }
                SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE -> {
                    lastOverlayIconDismissedDate.postValue(getDate(SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE))
                }
                SettingKey.OVER_PERMISSION_PREVIOUSLY_ENABLED -> {
                    overPermissionPreviouslyEnabled.postValue(getBoolean(SettingKey.OVER_PERMISSION_PREVIOUSLY_ENABLED))
                }
                SettingKey.OVER_PERMISSION_ENABLED -> {
                    overPermissionEnabled.postValue(getBoolean(SettingKey.OVER_PERMISSION_ENABLED))
                }
                SettingKey.ACTIVE_USER_EVENT_DATE -> {
                    activeUserEventDate.postValue(getDate(SettingKey.ACTIVE_USER_EVENT_DATE))
                }
                SettingKey.BLOCK_PAGE_COUNT -> {
                    blockPageCount.postValue(getInt(SettingKey.BLOCK_PAGE_COUNT))
                }
                SettingKey.ACCESSIBILITY_NOTIFICATION_SENT -> {
                    accessibilityNotificationSent.postValue(getBoolean(SettingKey.ACCESSIBILITY_NOTIFICATION_SENT))
                }
                SettingKey.PROTECTION_ICON_STATE -> {
                    protectionIconStates.postValue(getObject(SettingKey.PROTECTION_ICON_STATE, ProtectionIconStates::class.java).states)
                }
                SettingKey.ALLOWED_WEBSITES -> {
                    allowedWebsites.postValue(getObject(SettingKey.ALLOWED_WEBSITES, AllowedWebsites::class.java))
                }
                else -> {}
            }
        }

        /**
         * Returns map of [SettingKey] as a default key and corresponding value
         */
        private fun buildDefaults(): HashMap<SettingKey, Any> {
            // Example: a fresh store reads SHOW_CHROME_OVERLAY_ICON as true, BLOCK_PAGE_COUNT as
            // 0, both dates as the epoch, and ALLOWED_WEBSITES as an empty list.
            return HashMap<SettingKey, Any>().apply {
                put(SettingKey.SHOW_CHROME_OVERLAY_ICON, true)
                put(SettingKey.LAST_OVERLAY_ICON_DISMISSED_DATE, Date(0))
                put(SettingKey.OVER_PERMISSION_PREVIOUSLY_ENABLED, false)
                put(SettingKey.ACTIVE_USER_EVENT_DATE, Date(0))
                put(SettingKey.BLOCK_PAGE_COUNT, 0)
                put(SettingKey.PROTECTION_ICON_STATE, ProtectionIconStates())
                put(SettingKey.ALLOWED_WEBSITES, AllowedWebsites(ArrayList()))
            }
        }
    }

    /**
     * Keys of the stored settings values
     */
    enum class SettingKey(private val id: Int) : IdentifiableKey {
        /**
         * getId returns the numeric id given here, not the ordinal. For example,
         * SHOW_CHROME_OVERLAY_ICON has ordinal 0 but id 1, so reordering the entries does not
         * change any id.
         */
        SHOW_CHROME_OVERLAY_ICON(1),
        LAST_OVERLAY_ICON_DISMISSED_DATE(2),
        OVER_PERMISSION_PREVIOUSLY_ENABLED(3),
        OVER_PERMISSION_ENABLED(4),
        ACTIVE_USER_EVENT_DATE(5),
        BLOCK_PAGE_COUNT(6),
        ACCESSIBILITY_NOTIFICATION_SENT(7),
        PROTECTION_ICON_STATE(8),
        ALLOWED_WEBSITES(9);

        override fun getId(): Int {
            return id
        }
    }
}
