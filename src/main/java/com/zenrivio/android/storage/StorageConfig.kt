/*
 * Decrypts the bundled asset pref_encryption_config once per process and keeps its key/value
 * entries, from which it returns the storage key material and the state manager key material.
 */
package com.zenrivio.android.storage

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.zenrivio.android.parser.ConfigEncryptionVersion
import com.zenrivio.android.parser.ConfigFileParserFactory
import com.zenrivio.android.parser.ConfigItem

internal class StorageConfig private constructor(aContext: Context) {

    companion object {
        private const val KEY_MATERIAL = "ek"
        private const val KEY_SM_MATERIAL = "smek"

        @Synchronized
        fun getInstance(aContext: Context): StorageConfig {
            // Synchronized lazy creation: the asset is read only on the first call, and any
            // context passed on later calls is ignored.
            return sInstance ?: StorageConfig(aContext).apply { sInstance = this }
        }

        private var sInstance: StorageConfig? = null

        @VisibleForTesting
        fun setInstanceToNullFromTest() {
            sInstance = null
        }
    }

    private val mMap: MutableMap<String, String>

    init {

        //read the key material here
        val aFilePath = "pref_encryption_config"
        val inputStream = aContext.assets.open(aFilePath)
        val iterator = ConfigFileParserFactory.getIterator(
            ConfigFileParserFactory.SOURCETYPE.ENCRYPTED,
            inputStream, ConfigEncryptionVersion.V3
        )
        mMap = HashMap(2)
        // Reads items until the iterator returns null. A repeated key keeps its last value, and an
        // empty file leaves both getters returning null.
        while (true) {
            val keyValuePair: ConfigItem = iterator.getNextItem() ?: break
            mMap.put(keyValuePair.key, keyValuePair.value)
        }

    }

    fun getKeyMaterial(): String? {
        return mMap[KEY_MATERIAL]
    }

    fun getStateManagerKeyMaterial(): String? {
        return mMap[KEY_SM_MATERIAL]
    }
}
