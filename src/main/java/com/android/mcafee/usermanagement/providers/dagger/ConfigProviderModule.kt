/*
 * Supplies this module's ConfigProvider as a ConfigProviderImpl built over the app's
 * ConfigManager; @UserManagementScope keeps one instance per user-management component.
 */
package com.android.mcafee.usermanagement.providers.dagger

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.usermanagement.dagger.UserManagementScope
import com.android.mcafee.usermanagement.providers.ConfigProvider
import com.android.mcafee.usermanagement.providers.ConfigProviderImpl
import dagger.Module
import dagger.Provides

@Module
class ConfigProviderModule {

    @UserManagementScope
    @Provides
    fun getConfigProvider(configManager: ConfigManager): ConfigProvider {
        return ConfigProviderImpl(configManager)
    }
}
