package com.zenrivio.vsm.storage.dagger

import com.zenrivio.android.storage.EncryptedPreferencesSettings
import com.zenrivio.vsm.storage.ModuleStateManager
import com.zenrivio.vsm.storage.impl.ModuleStateManagerImpl

import dagger.Module
import dagger.Provides

@Module
class ModuleStateManagerModule {

    /**
     * Each injection gets a new ModuleStateManagerImpl over the same settings, because the method
     * has no scope annotation.
     */
    @Provides
    fun getModuleStateManager(settings: EncryptedPreferencesSettings): ModuleStateManager {
        return ModuleStateManagerImpl(settings)
    }
}
