/*
 * Wires the device sync feature for Dagger. A Retrofit instance qualified "EINSTEIN" becomes a
 * DeviceSyncApi client. That client and the other injected collaborators are then passed to
 * DeviceSyncManagerImpl, which is exposed as DeviceSyncManager.
 */
package com.android.mcafee.activation.devicesync.dagger

import com.android.mcafee.activation.devicesync.DeviceSyncManager
import com.android.mcafee.activation.devicesync.DeviceSyncManagerImpl
import com.android.mcafee.activation.devicesync.cloudservice.DeviceSyncApi
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils

import dagger.Module
import dagger.Provides

import javax.inject.Named

import retrofit2.Retrofit

@Module
class DeviceSyncManagerModule {

    @Provides
    fun provideDeviceSyncApi(@Named("EINSTEIN") retrofit: Retrofit): DeviceSyncApi {
        // Retrofit builds the client from the interface's annotations, so its base URL and HTTP
        // client come from whatever is bound under "EINSTEIN".
        return retrofit.create(DeviceSyncApi::class.java)
    }

    @Provides
    fun provideDeviceSyncManager(service: DeviceSyncApi,
                                 externalDataProvider: ExternalDataProvider,
                                 mAppStateManager: AppStateManager,
                                 permissionUtils: PermissionUtils,
                                 mLedgerManager: LedgerManager): DeviceSyncManager {
        // Arguments are passed by position, so their order must match DeviceSyncManagerImpl's
        // constructor.
        return DeviceSyncManagerImpl(service,externalDataProvider,mAppStateManager,permissionUtils,mLedgerManager)
    }
}
