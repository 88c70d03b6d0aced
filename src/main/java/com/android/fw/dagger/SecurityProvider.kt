package com.android.fw.dagger

import com.zenrivio.android.storage.StorageEncryptor

/**
 * Implemented by the application, which holds the app's storage encryptor.
 */
interface SecurityProvider {
    val storageEncryptor: StorageEncryptor
}
