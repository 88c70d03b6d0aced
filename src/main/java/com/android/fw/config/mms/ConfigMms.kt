package com.android.fw.config.mms

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.android.fw.config.parser.ConfigFileParserFactory
import com.android.fw.config.parser.ConfigItem
import com.android.mcafee.security.R
import com.zenrivio.android.debug.McLog

/**
 * Maintains configuration read from the encrypted raw resource config_mms. <br></br>
 * Accessors return config values as strings.
 *
 */
class ConfigMms private constructor(aContext: Context) {
    /**
     * Filled once in loadConfig; holds only the entries read before the first exception.
     */
    private lateinit var configMap: HashMap<String, String>

    companion object {

        private var instance: ConfigMms? = null

        /**
         * Returns singleton instance of ConfigMms.
         */
        @Synchronized
        fun getInstance(aContext: Context): ConfigMms {
            // Created on the first call only, so the context passed later is ignored.
            if (instance == null) {
                instance = ConfigMms(aContext)
            }
            return instance!!
        }

        /**
         * @hide Sets the instance of the ConfigMms to NULL...to be used ONLY by Unit tester,
         * to make Unit test deterministic
         */
        @VisibleForTesting
        internal fun setInstanceToNullFromTest() {
            instance = null
        }
    }

    init {
        loadConfig(aContext)
    }

    /**
     * Reads the encrypted config packaged in the raw folder
     */
    private fun loadConfig(context: Context) {
        // The stream is closed by the encrypted parser's constructor, not here.
        val stream = context.getResources().openRawResource(R.raw.config_mms)
        val iterator = ConfigFileParserFactory.getIterator(ConfigFileParserFactory.SOURCETYPE.ENCRYPTED, stream)

        var configItem: ConfigItem?
        configMap = HashMap(2)
        try {
            do {
                // getNextItem returns null after the last entry, so the !! on the next line throws
                // and the catch ends the loop; any other exception ends it the same way, keeping
                // the entries read so far.
                configItem = iterator.getNextItem()
                McLog.d("ConfigMms", "key: " + configItem!!.key)
                configMap[configItem.key] = configItem.value
            } while (true)
            // Never reached, because the loop only exits by throwing.
            McLog.d("ConfigMms", configMap.keys.toString())
        } catch (e: Exception) {
            // a null item after the last entry ends the loop
        }
    }

    /**
     * Returns the value stored under the key "ek", or null if it is missing.
     */
    fun getKeyMaterial(): String? {
        // Missing keys give null, as does a config whose parse failed early.
        return configMap["ek"]
    }

    /**
     * Returns the value stored under the key "smek", or null if it is missing.
     */
    fun getStateManagerKeyMaterial(): String? {
        return configMap["smek"]
    }
}
