/*
 * Declares how the user-management graph gets its ExternalDataProvider: one provides method builds
 * the implementation from three injected dependencies, and its scope annotation lets a component
 * of that scope reuse a single instance.
 */
package com.android.mcafee.usermanagement.providers.dagger

import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.usermanagement.dagger.UserManagementScope
import com.android.mcafee.usermanagement.providers.ExternalDataProvider
import com.android.mcafee.usermanagement.providers.ExternalDataProviderImpl
import dagger.Module
import dagger.Provides

@Module
class ExternalDataProviderModule {

    @UserManagementScope
    @Provides
    fun getExternalDataProvider(
        userInfoProvider: UserInfoProvider,
        configManager: ConfigManager,
        appStateManager: AppStateManager
    ): ExternalDataProvider {
        // Callers see only the interface type.
        return ExternalDataProviderImpl(userInfoProvider, configManager, appStateManager)
    }
}
