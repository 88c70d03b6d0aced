/*
 * Dagger module that wraps the component's AppStateManager in a new DeviceSyncHandler. With no
 * scope annotation, each request builds a fresh handler.
 */
package com.android.mcafee.devicesync.dagger

import com.android.mcafee.devicesync.DeviceSyncHandler
import com.android.mcafee.storage.AppStateManager
import dagger.Module
import dagger.Provides

@Module
class DeviceSyncModule {

    @Provides
    fun provideDeviceSyncHandler(appStateManager: AppStateManager): DeviceSyncHandler {
        return DeviceSyncHandler(appStateManager)
    }
}
