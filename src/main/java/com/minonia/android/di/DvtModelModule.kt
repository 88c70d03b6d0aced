/*
 * Binds transfer-layer interfaces to their implementations and supplies a default list of
 * DataClassTransfer entries. Dagger builds each implementation through its injectable constructor,
 * or through a factory for the remote file manager, and hands it out under the interface type.
 */
package com.minonia.android.di

import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DvtModelModule {

    @Provides
    fun provideDvtFileDownloadController(fileDownloadControllerImpl: DvtFileDownloadControllerImpl): DvtFileDownloadController =
        fileDownloadControllerImpl

    /**
     * The binding has no scope, so the factory is called with a null argument on every injection
     * of DvtRemoteFileManager.
     */
    @Provides
    fun provideDvtRemoteFileManager(dvtRemoteFileManagerImplFactory: DvtRemoteFileManagerImpl.Factory): DvtRemoteFileManager =
        dvtRemoteFileManagerImplFactory.create(null)

    /**
     * Singleton scope makes the whole singleton component share one DvtConfigurable instance.
     */
    @Provides
    @Singleton
    fun providesDvtConfigurableImpl(dvtConfigurableImpl: DvtConfigurableImpl): DvtConfigurable =
        dvtConfigurableImpl

    /**
     * The binding has no scope and mutableListOf builds a new list on each call, so one consumer
     * can edit its list without affecting another. Every entry uses transferType 0.
     */
    @Provides
    fun providesListOfDataClassTransfer() = mutableListOf(
        DataClassTransfer(types = 32, transferType = 0),
        DataClassTransfer(types = 64, transferType = 0),
        DataClassTransfer(types = 16, transferType = 0),
        DataClassTransfer(types = 4, transferType = 0)
    )
}
