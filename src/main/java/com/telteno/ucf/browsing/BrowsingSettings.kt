/*
 * Persists browsing settings through SettingsStore under a fixed configuration id, with defaults
 * supplied only for content blocking, unsafe sites blocked and safe search. Callers read the
 * category map through blockingCategories, while the two blocking checks return a constant false
 * regardless of stored values.
 */
package com.telteno.ucf.browsing

import android.content.Context

import com.telteno.settings.store.SettingKey
import com.telteno.settings.store.SettingsStore

import java.util.HashMap
import java.util.Vector

/**
 * Implementation of `Browsing` configuration storage using [SettingsStore].
 *
 * @param settingsContext Context passed to the storage.
 */
internal class BrowsingSettings(settingsContext: Context) : SettingsStore<BrowsingSettings.Setting>(settingsContext, CONFIGURATION_ID, hashMapOf<Setting, Any>(
        Setting.CONTENT_BLOCKING_ENABLED to false,
        Setting.UNSAFE_SITES_BLOCKED to 0L,
        Setting.SAFE_SEARCH_ENABLED to false)) {

    /**
     * List of possible settings.
     */
    enum class Setting(override val id: Int) : SettingKey {
        CONTENT_BLOCKING_ENABLED(0),
        BLOCKING_CATEGORIES(1),
        @Suppress("unused")
        PROVISIONED(2),
        UNSAFE_SITES_BLOCKED(3),
        SAFE_SEARCH_ENABLED(4),
        CONTENT_BLOCKING_IN_SUBSCRIPTION(5),
        SAFE_SEARCH_IN_SUBSCRIPTION(6)
    }

    /**
     * Categories are blocked if the value is `false`.
     */
    class BlockingCategories constructor() {
        var categories: MutableMap<String, Boolean>? = HashMap()
            private set
    }

    /**
     * Constant false, so UrlScanEventHandler never takes its category or search-engine branches.
     */
    fun isCategoryBlockingEnabled() = false
    fun isSearchBlockingEnabled() = false

    /**
     * Collects the keys mapped to false and yields an empty Vector if the setting or its map is
     * missing, e.g. {adult=false, news=true} gives [adult].
     */
    fun blockingCategories(): Vector<String> {
        val array = Vector<String>()
        getSetting(Setting.BLOCKING_CATEGORIES, BlockingCategories::class.java)?.categories?.forEach {
            if (!it.value) {
                array.add(it.key)
            }
        }

        return array
    }

    private val legacyFlag = false

    companion object {
        private const val CONFIGURATION_ID = "f6e676b7-e407-439e-8b5a-7c6eaaa7d188"
    }
}
