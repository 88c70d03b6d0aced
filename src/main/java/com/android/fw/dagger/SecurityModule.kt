/*
 * The storage name and key material are plain providers, while the encryptor and the encrypted
 * preferences are singletons in their component. The preferences provider receives the name and
 * the encryptor that the other providers build, so every injection of EncryptedPreferencesSettings
 * shares one encryptor.
 */
package com.android.fw.dagger

import android.app.Application
import com.android.fw.security.AppStorageEncryptor
import com.android.fw.security.storage.AppConfig
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import com.zenrivio.android.storage.StorageEncryptor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The app's settings store: encrypted preferences under the app's storage name, with an encryptor
 * keyed from the key material of the app config.
 */
@Module
class SecurityModule {

    @Provides
    fun getStorageName(): String = STORAGE_NAME

    /**
     * Read from AppConfig for each injection. It may be null and is passed on as it is to
     * AppStorageEncryptor.
     */
    @Provides
    fun getKeyMaterial(application: Application): String? = AppConfig.getInstance(application).keyMaterial

    @Provides
    @Singleton
    fun getSecurityService(application: Application, keyMaterial: String?): StorageEncryptor =
        AppStorageEncryptor(application, keyMaterial)

    @Provides
    @Singleton
    fun getEncryptedPreferencesSettings(
        application: Application,
        storageName: String,
        storageEncryptor: StorageEncryptor
    ): EncryptedPreferencesSettings = EncryptedPreferencesSettings(application, storageName, storageEncryptor)

    companion object {
        private const val STORAGE_NAME = "app_settings"
    }
}
