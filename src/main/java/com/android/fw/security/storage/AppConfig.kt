/*
 * Reads key-value settings from an encrypted raw resource into memory once and exposes two
 * key-material entries from them. The first getInstance call builds the single cached instance and
 * parses the resource in the constructor. Later calls return that same object, whatever context
 * they pass. setInstanceToNullFromTest clears the cache so that the next call parses the resource
 * again.
 */
package com.android.fw.security.storage

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.android.fw.config.parser.ConfigFileParserFactory
import com.android.fw.config.parser.ConfigItem
import com.android.fw.config.parser.ConfigIterator
import com.android.mcafee.security.R

import java.util.HashMap

class AppConfig private constructor(aContext: Context) {

    /**
     * Filled only in init; if a key appears twice in the config, the later value overwrites the
     * earlier one.
     */
    private val settings: MutableMap<String, String>

    /**
     * Null when the config has no "ek" entry; the same holds for "smek" below.
     */
    val keyMaterial: String?
        get() = settings["ek"]

    val stateManagerKeyMaterial: String?
        get() = settings["smek"]

    init {
        val configFileStream = aContext.resources.openRawResource(R.raw.config_app)
        val iterator: ConfigIterator = ConfigFileParserFactory.getIterator(ConfigFileParserFactory.SOURCETYPE.ENCRYPTED, configFileStream)
        // A capacity of 2 only sets the starting size, and the map still grows for more entries.
        this.settings = HashMap(2)
        var item: ConfigItem? = iterator.nextItem
        // Parsing stops at the first null item from the iterator.
        while (null != item) {
            this.settings[item.key] = item.value
            item = iterator.nextItem
        }
    }

    companion object {
        /**
         * Cached instance of this config
         */
        private var instance: AppConfig? = null

        /**
         * Get instance of App security config
         *
         * @param aContext application context
         * @return instance of this config
         */
        @Synchronized
        fun getInstance(aContext: Context): AppConfig {

            // Synchronized, so two threads that race on the first call cannot each build and parse
            // their own config.
            if (instance == null) {
                instance = AppConfig(aContext)
            }

            return instance!!
        }

        /**
         * Call this from the test modules only, to reset the cached instance.
         */
        @VisibleForTesting
        fun setInstanceToNullFromTest() {
            instance = null
        }
    }
}
