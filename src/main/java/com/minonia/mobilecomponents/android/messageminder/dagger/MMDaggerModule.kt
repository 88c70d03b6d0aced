/*
 * Supplies Dagger bindings for the message minder: two named data-class-transfer values and three
 * file stream factory interfaces. The backup binding is a list of two MmDataClassTransfer entries
 * that share transfer type 0, while the restore binding is a single entry with transfer type 1.
 * Every method is @Singleton, so one component hands all consumers the same instance.
 */
package com.minonia.mobilecomponents.android.messageminder.dagger

import androidx.annotation.RestrictTo
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactory
import com.minonia.mobilecomponents.android.messageminder.io.FileInputStreamFactoryImpl
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl
import com.minonia.mobilecomponents.android.messageminder.model.MmDataClassTransfer
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Dagger module to provide message minder dependency injection
 *
 */
@Module
class MMDaggerModule {

    @Provides
    @Named("message-call-logs-backup-data-class-transfer")
    @Singleton
    fun provideMessageCallLogsBackupDataClassTransfer(): List<DataClassTransfer> = mutableListOf(
        MmDataClassTransfer(
            dataClassType = 8L,
            dataClassTransferType = 0L
        ),
        MmDataClassTransfer(
            dataClassType = 1L,
            dataClassTransferType = 0L
        )
    )

    /**
     * Uses a different qualifier from the backup list, so both transfers can be injected side by
     * side without a binding conflict.
     */
    @Provides
    @Named("message-call-logs-restore-data-class-transfer")
    @Singleton
    fun provideMessageCallLogsRestoreDataClassTransfer(): DataClassTransfer = MmDataClassTransfer(
        9L,
        1L
    )

    /**
     * Binds the interface to its implementation, which Dagger constructs itself; RestrictTo limits
     * callers to this library.
     */
    @Provides
    @Singleton
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideFileStreamFactory(fileStreamFactoryImpl: FileStreamFactoryImpl): FileStreamFactory = fileStreamFactoryImpl

    @Provides
    @Singleton
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideFileOutputStreamFactory(
        fileOutputStreamFactoryImpl: FileOutputStreamFactoryImpl
    ): FileOutputStreamFactory = fileOutputStreamFactoryImpl

    @Provides
    @Singleton
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideFileInputStreamFactory(
        fileInputStreamFactoryImpl: FileInputStreamFactoryImpl
    ): FileInputStreamFactory = fileInputStreamFactoryImpl
}
