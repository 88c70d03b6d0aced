/*
 * Supplies the card messaging module's stored state as a ModuleStateManagerImpl backed by the
 * encrypted preference settings.
 */
package com.android.mcafee.ngm.msging.storage.dagger

import android.app.Application

import com.android.mcafee.ngm.dagger.NGMMessagingScope
import com.android.mcafee.ngm.msging.storage.ModuleStateManager
import com.android.mcafee.ngm.msging.storage.ModuleStateManagerImpl
import com.zenrivio.android.storage.EncryptedPreferencesSettings

import dagger.Module
import dagger.Provides

@Module
class ModuleStateManagerModule {

    /**
     * One instance per messaging component; the constructor takes the application first and the
     * settings second, the reverse of this method's parameters.
     */
    @NGMMessagingScope
    @Provides
    fun getModuleStateManager(
        settings: EncryptedPreferencesSettings,
        application: Application
    ): ModuleStateManager = ModuleStateManagerImpl(application, settings)
}
