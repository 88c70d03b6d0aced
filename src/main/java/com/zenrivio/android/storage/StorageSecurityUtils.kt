package com.zenrivio.android.storage

import android.content.Context
import com.zenrivio.android.debug.McLog

internal object StorageSecurityUtils {

    private const val KEY_STORE = "app_sdk_store"

    private fun justWait() {
        McLog.d(KEY_STORE, "Waiting")
        try {
            // Blocks the calling thread for 200 ms on every encryptor creation; avoid calling from
            // the main thread.
            Thread.sleep(200)
            McLog.d(KEY_STORE, "Waiting done")
        } catch (e: Exception) {
            // An interrupt is caught and logged, and the interrupted flag is not restored.
            McLog.d(KEY_STORE, "Waiting exception:${e.message}")
            McLog.e(KEY_STORE, "error: ${e.message}")
        }
    }

    /**
     * Returns the application specific storage encryptor.
     *
     * @param aContext   Application context
     * @param aKeyMaterial  key material, read from the storage config when null
     * @param aKeyStore storage key
     * @return StorageEncryptor instance
     */
    fun getAppStorageEncryptor(
        aContext: Context,
        aKeyMaterial: String? = null,
        aKeyStore: String = KEY_STORE
    ): StorageEncryptor {

        // fetch the key material
        val keyMaterial =
            if (null == aKeyMaterial) StorageConfig.getInstance(aContext).getKeyMaterial()
            else aKeyMaterial

        justWait()

        // from the keyMaterial, generate the access key
        val keyGenerator = DefaultEncryptionKeyGenerator(keyMaterial)

        // get the device specific storage encryptor
        return DeviceSpecificStorageEncryptor(
            aContext,
            keyGenerator,
            aKeyStore
        )
    }
}
