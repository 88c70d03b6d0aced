package com.zenrivio.ga.storage.dagger

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import com.zenrivio.ga.storage.ModuleStateManager
import com.zenrivio.ga.storage.ModuleStateManagerImpl
import dagger.Module
import dagger.Provides

@Module
class ModuleStateManagerModule {

    /** The referrer is kept in the app state, so the settings store is not read here. */
    @Provides
    fun getModuleStateManager(settings: EncryptedPreferencesSettings, appStateManager: AppStateManager): ModuleStateManager =
        ModuleStateManagerImpl(appStateManager)
}
