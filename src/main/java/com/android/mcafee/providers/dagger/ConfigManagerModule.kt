/*
 * Dagger module that builds one ConfigManager and one UserInfoProvider, both singletons in the
 * component that installs it. The UserInfoProvider is handed the ConfigManager from this same
 * module, so both share one ConfigManager instance.
 */
package com.android.mcafee.providers.dagger

import android.app.Application

import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.providers.UserInfoProviderImpl
import com.zenrivio.android.storage.EncryptedPreferencesSettings

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ConfigManagerModule {

    @Provides
    @Singleton
    fun getConfigManager(application: Application,
                         SettingsStorage: EncryptedPreferencesSettings): ConfigManager {
        return ConfigManager(application, SettingsStorage)
    }

    @Provides
    @Singleton
    fun getUserInfoProvider(
        application: Application,
        configManager: ConfigManager,
        productSettings: ProductSettings): UserInfoProvider {
        // Application, EncryptedPreferencesSettings and ProductSettings must be bound elsewhere in
        // the Dagger graph; this module supplies only its two results.
        return UserInfoProviderImpl(application, configManager, productSettings)
    }
}
