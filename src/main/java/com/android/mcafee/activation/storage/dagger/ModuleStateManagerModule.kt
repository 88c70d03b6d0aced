/*
 * Dagger module that provides ModuleStateManager as a ModuleStateManagerImpl, built from the
 * encrypted preference settings and the user info provider.
 */
package com.android.mcafee.activation.storage.dagger

import com.android.mcafee.activation.storage.ModuleStateManager
import com.android.mcafee.activation.storage.ModuleStateManagerImpl
import com.android.mcafee.providers.UserInfoProvider
import com.zenrivio.android.storage.EncryptedPreferencesSettings

import dagger.Module
import dagger.Provides

@Module
class ModuleStateManagerModule {

    /**
     * The method has no scope annotation, so Dagger builds a new ModuleStateManagerImpl for each
     * injection request.
     */
    @Provides
    fun getModuleStateManager(settings: EncryptedPreferencesSettings,
                              userInfoProvider: UserInfoProvider) : ModuleStateManager {
        return ModuleStateManagerImpl(settings, userInfoProvider)
    }
}
