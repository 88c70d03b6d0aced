package com.android.fw.security.util

import android.content.Context
import com.zenrivio.android.storage.DefaultEncryptionKeyGenerator
import com.zenrivio.android.storage.DeviceSpecificStorageEncryptor
import com.zenrivio.android.storage.StorageEncryptor

/**
 * Builds the app's storage encryptors: a device-specific encryptor whose key is generated from the
 * key material for the named key store.
 */
object AppSecurityUtils {

    fun getAppStorageEncryptor(context: Context, keyMaterial: String?, keyStore: String): StorageEncryptor {
        return DeviceSpecificStorageEncryptor(context, DefaultEncryptionKeyGenerator(keyMaterial), keyStore)
    }
}
