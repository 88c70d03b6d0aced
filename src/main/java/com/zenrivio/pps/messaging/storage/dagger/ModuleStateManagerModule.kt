/*
 * Dagger module that binds the messaging storage contract to an implementation backed by the
 * shared AppStateManager.
 */
package com.zenrivio.pps.messaging.storage.dagger

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.pps.messaging.dagger.FCMMessagingScope
import com.zenrivio.pps.messaging.storage.ModuleStateManager
import com.zenrivio.pps.messaging.storage.impl.ModuleStateManagerImpl
import dagger.Module
import dagger.Provides

@Module
class ModuleStateManagerModule {
    @Provides
    @FCMMessagingScope
    fun getModuleStateManager(appStateManager: AppStateManager): ModuleStateManager{
        // A new wrapper is built on each call, but the FCMMessagingScope annotation makes Dagger
        // reuse one instance for the life of the scoped component.
        return ModuleStateManagerImpl(appStateManager)
    }
}
