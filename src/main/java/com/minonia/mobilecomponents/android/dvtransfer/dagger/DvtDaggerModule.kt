/*
 * Dagger module that wires the digital vault transfer component by binding its public and
 * library-internal interfaces to concrete implementations that Dagger constructs. It also pulls in
 * the Android injectors from DvtComponentsInjectors. Most bindings are singleton-scoped, but the
 * upload serviceable, the upload queue database and the timeline flag are unscoped, so their
 * providers run on each request. The file cache manager depends on the named thread factory, which
 * it uses to start its initialization off the calling thread. Restore and backup each expose one
 * implementation under two interfaces.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger

import android.app.Application
import androidx.annotation.RestrictTo
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemBackupService
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import dagger.Module
import dagger.Provides
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import javax.inject.Named
import javax.inject.Singleton

/***
 * Module for Dagger to provide the dependencies of the digital vault transfer component, such as [DvtFileCacheManager]
 */
@Module(includes = [DvtComponentsInjectors::class])
public class DvtDaggerModule {
    // DIGITAL VAULT PROVIDES
    /**
     * Provides the [DvtFileCacheManager] singleton instance, initialized on a background thread
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Provides
    @Singleton
    fun provideDvtFileCacheManager(
        @Named("DvtThreadFactory") threadFactory: ThreadFactory,
        dvtFileCacheManagerImpl: DvtFileCacheManagerImpl
    ): DvtFileCacheManager {
        // The thread starts as soon as the singleton is provisioned, and the method returns
        // without waiting, so callers may use the manager while initialize() is still running.
        // Because the binding is a singleton, this happens once per component.
        threadFactory.newThread { dvtFileCacheManagerImpl.initialize() }.start()
        return dvtFileCacheManagerImpl
    }
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Provides
    @Singleton
    fun provideLocalFileManager(
        localFileManagerImpl: LocalFileManagerImpl,
        mediaStoreFileManager: MediaStoreFileManagerImpl
    ): LocalFileManager {
        // Dagger builds both implementations before this choice because both are parameters, and
        // only the unused one is discarded. When isExternalStorageScoped() returns true, the
        // MediaStore-backed manager is used; otherwise the direct file manager is used.
        return if (MediaStoreHelper.isExternalStorageScoped()) mediaStoreFileManager else localFileManagerImpl
    }

    /**
     * Provides the default [ThreadFactory]
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Provides
    @Named("DvtThreadFactory")
    @Singleton
    fun provideDvtThreadFactory(): ThreadFactory {
        // The JDK default factory creates non-daemon threads at normal priority in the caller's
        // thread group.
        return Executors.defaultThreadFactory()
    }
    /**
     * DigitalVaultRestoreService backs this binding and RestoreServiceable. Whether both resolve
     * to one object depends on that class's own scope, since each method caches its own result.
     */
    @Provides
    @Singleton
    fun providesFolderItemRestoreServiceable(digitalVaultRestoreService: DigitalVaultRestoreService): FolderItemRestoreServiceable {
        return digitalVaultRestoreService
    }

    @Provides
    @Singleton
    fun provideRestoreServiceable(restoreServiceable: DigitalVaultRestoreService): RestoreServiceable {
        return restoreServiceable
    }

    /**
     * DigitalVaultBackUpService is exposed here and again as BackUpService below.
     */
    @Provides
    @Singleton
    fun provideFolderItemBackupService(digitalVaultBackUpService: DigitalVaultBackUpService): FolderItemBackupService {
        return digitalVaultBackUpService
    }

    @Provides
    @Singleton
    fun provideBackUpService(backUpService: DigitalVaultBackUpService): BackUpService {
        return backUpService
    }

    @Provides
    @Singleton
    fun provideDvtRestoreObserverStore(coroutineContextProvider: CoroutineContextProvider): DVTRestoreObserverStore {
        return DVTRestoreObserverStore(coroutineContextProvider)
    }

    @Provides
    @Named("download-observer-store")
    @Singleton
    fun provideDownloadFolderItemObserverStore(coroutineContextProvider: CoroutineContextProvider): FolderItemTransferObserverStore {
        return FolderItemTransferObserverStore(coroutineContextProvider)
    }

    @Provides
    @Named("upload-observer-store")
    @Singleton
    fun provideUploadFolderItemObserverStore(coroutineContextProvider: CoroutineContextProvider): FolderItemTransferObserverStore{
        return FolderItemTransferObserverStore(coroutineContextProvider)
    }

    /**
     * This method has no scope, so Dagger calls it on every request, and any sharing comes from
     * ChunkedUploadService's own binding.
     */
    @Provides
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideUploadServiceable(chunkedUploadService: ChunkedUploadService): UploadServiceable {
        return chunkedUploadService
    }

    @Provides
    fun provideUploadResumeQueueDatabase(applicationContext: Application): UploadQueueDatabase {
        return UploadQueueDatabase.buildUploadQueueDatabase(applicationContext)
    }

    @Provides
    @Singleton
    fun provideUploadResumeQueueDao(database: UploadQueueDatabase) : UploadQueueDao {
        return database.uploadResumeDao()
    }




    @Provides
    @Singleton
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideDvtFileController(fileControllerImpl: FileControllerImpl): FileController {
        return fileControllerImpl
    }
    @Provides
    @Named("shouldUseTimelineLib")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideShouldUseTimelineLib(): Boolean {
        return true
    }
}
