package com.zenrivio.ga.dagger

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.storage.EncryptedPreferencesSettings
import com.zenrivio.ga.fw.GAReferrerManager
import com.zenrivio.ga.storage.ModuleStateManager
import com.zenrivio.ga.storage.ModuleStateManagerImpl
import dagger.Module
import dagger.Provides

@Module
class GAManagerModule {

    /** The referrer is kept in the app state, so the settings store is not read here. */
    @Provides
    fun getModuleStateManager(encryptedPreferencesSettings: EncryptedPreferencesSettings, appStateManager: AppStateManager): ModuleStateManager =
        ModuleStateManagerImpl(appStateManager)

    @Provides
    fun provideGAReferrerManager(moduleStateManager: ModuleStateManager): GAReferrerManager =
        GAReferrerManager(moduleStateManager)
}
