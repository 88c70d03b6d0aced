/*
 * Loads key-value settings once from an encrypted asset through the parser factory and serves two
 * key strings from them. The only instance is created lazily under a lock. The constructor copies
 * every item from the iterator into a map, and later property reads only look up that map.
 */
package com.zenrivio.android.commondb.scamguard.config

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.parser.ConfigEncryptionVersion

class AppConfig private constructor(aContext: Context) {
    private lateinit var mMap: MutableMap<String, String>

    init {
        try {
            val assetManager = aContext.assets
            val ins = assetManager.open(CONFIG_FILE)
            val it = ConfigFileParserFactory.getIterator(ConfigFileParserFactory.SOURCETYPE.ENCRYPTED, ins, ConfigEncryptionVersion.V3)
            mMap = HashMap<String, String>(2)
            var item: ConfigItem?
            while (null != it.getNextItem().also { item = it }) {
                item?.let { mMap.put(it.key, it.value) }
            }
        } catch (ex: Exception) {
            McLog.d("AppConfig", "Exception while parsing $CONFIG_FILE: " + ex.message)
        }
    }

    val keyMaterial: String?
        get() = mMap[KEY_MATERIAL]

    val stateManagerKeyMaterial: String?
        get() = mMap[KEY_SM_MATERIAL]

    companion object {
        private const val TAG = "AppConfig"
        private const val CONFIG_FILE = "config_app"
        private const val KEY_MATERIAL = "ek"
        private const val KEY_SM_MATERIAL = "smek"

        private var sInstance: AppConfig? = null

        @Synchronized
        fun getInstance(aContext: Context): AppConfig {
            // A new instance is built only when none is stored, so later calls ignore their
            // context and return the first instance.
            sInstance?: AppConfig(aContext).also { sInstance = it }
            return sInstance!!
        }

        @VisibleForTesting
        fun setInstanceToNullFromTest() {
            sInstance = null
        }
    }
}
