/*
 * Supplies the protection score module's stored state as a ModuleStateManagerImpl over the
 * encrypted preference settings.
 */
package com.android.mcafee.pscore.msging.storage.dagger

import android.app.Application

import com.android.mcafee.pscore.dagger.PScoreMessagingScope
import com.android.mcafee.pscore.msging.storage.ModuleStateManager
import com.android.mcafee.pscore.msging.storage.ModuleStateManagerImpl
import com.zenrivio.android.storage.EncryptedPreferencesSettings

import dagger.Module
import dagger.Provides

@Module
class ModuleStateManagerModule {

    /**
     * Scoped, so everything in one protection score component shares a single state manager; the
     * application is passed first, the settings second.
     */
    @PScoreMessagingScope
    @Provides
    fun getModuleStateManager(
        settings: EncryptedPreferencesSettings,
        application: Application
    ): ModuleStateManager = ModuleStateManagerImpl(application, settings)
}
