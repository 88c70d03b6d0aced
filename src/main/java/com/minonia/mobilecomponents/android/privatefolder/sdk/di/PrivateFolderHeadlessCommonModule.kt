/*
 * Wires a dependency graph for Dagger: each provider either binds an implementation class to the
 * interface that consumers ask for, or builds an object by hand when construction needs a runtime
 * choice or extra setup. The same interface is often bound more than once and told apart by @Named
 * qualifiers, such as the "sync" and "non-sync" managers and the two SharedPreferences files.
 * Several providers take javax.inject.Provider arguments, so only the implementation chosen at
 * injection time, by storage mode or by the content-backup setting, is ever constructed.
 * @Singleton providers run once per component and their result is cached, while unscoped providers
 * run on every injection.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di

import android.content.Context
import android.content.SharedPreferences

import com.bridato.syncdrive.android.model.actions.DownloadFileAction
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl
import com.bridato.syncdrive.android.model.cipher.EncryptionConfiguration
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.DeviceProperties
import com.bridato.syncdrive.android.model.configuration.DevicePropertiesImpl
import com.bridato.syncdrive.android.model.configuration.SncConfigConfiguration
import com.bridato.syncdrive.android.model.configuration.SncConfigConfigurationImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.CloudAppRemoteFileManagerSyncImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRemoteFileManagerImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppRepositoryManagerImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.CloudAppSearchManagerImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.CloudAppUserEndPointImpl
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.RemoteDataEndPointImpl
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManager
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManagerImpl
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppMediaStoreFileManagerImpl
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreFileManagerImpl
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.bridato.syncdrive.android.model.manager.FileCacheManager
import com.bridato.syncdrive.android.model.manager.FileCacheManagerImpl
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl
import com.bridato.syncdrive.android.model.util.CloudAppDataStorage
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppSearchManagerSyncImpl
import com.bridato.syncdrive.android.model.util.sync.dv.RepositoryManagerSyncImpl
import com.bridato.syncdrive.android.model.util.sync.dv.SearchManagerSyncImpl
import com.bridato.syncdrive.android.model.workers.CloudAppFileController
import com.bridato.syncdrive.android.model.workers.CloudAppFileControllerImpl
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi
import com.minonia.android.Id3Configurable
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.di.ModelLibraryModule
import com.minonia.android.encryption.Encryption
import com.minonia.android.encryption.KeyStoreEncryption
import com.minonia.android.features.restore.ContentRestoreScanResults
import com.minonia.android.features.restore.ContentRestoreScanResultsFactory
import com.minonia.android.network.NetworkManager
import com.minonia.android.stories.nop.NopStoriesLibraryModule
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.PrivateFolderDownloadHelper
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.factory.UploadFileActionFactoryWrapper
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderId3Configuration
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.PrivateFolderDownloadFileAction
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadFileActionFactoryWrapperImpl
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable
import com.minonia.mockable.android.os.Build
import com.minonia.nab.sync.NabSyncApiLibraryModule

import dagger.Module
import dagger.Provides

import java.util.HashSet
import java.util.concurrent.ThreadFactory

import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Including these modules adds their bindings to every component that installs this one, so a
 * binding declared both here and in one of them would clash as a duplicate.
 */
@Module(includes = [NopStoriesLibraryModule::class, ModelLibraryModule::class, NabSyncApiLibraryModule::class])
class PrivateFolderHeadlessCommonModule {

    /**
     * This is an instance property rather than a constant, and only
     * providePrivateLocalFileCacheDbName reads it, so the database file name is set in one place.
     */
    private val PRIVATE_LOCAL_FILE_CACHE_DB_NAME = "private_local_file_cache.db"

    @Provides
    @Singleton
    fun provideRemoteDataEndPoint(cloudAppRemoteDataEndPoint: RemoteDataEndPointImpl): RemoteDataEndPoint =
        cloudAppRemoteDataEndPoint

    @Provides
    @Singleton
    fun provideUserEndPoint(cloudAppUserEndPoint: CloudAppUserEndPointImpl): UserEndPoint = cloudAppUserEndPoint

    /**
     * The same CloudAppRemoteFileManagerImpl is exposed under three types with the "non-sync"
     * qualifier, which keeps these bindings distinct from the "sync" remote file manager further
     * down. They are unscoped, so each injection gets whatever instance Dagger builds for the
     * implementation.
     */
    @Provides
    @Named("non-sync")
    fun provideRemoteFileManager(cloudAppRemoteFileManager: CloudAppRemoteFileManagerImpl): DvtRemoteFileManager =
        cloudAppRemoteFileManager

    @Provides
    @Named("non-sync")
    fun provideRemoteFileManagerImpl(cloudAppRemoteFileManager: CloudAppRemoteFileManagerImpl): RemoteFileManagerImpl =
        cloudAppRemoteFileManager

    @Provides
    @Named("non-sync")
    fun provideCloudAppRemoteFileManager(cloudAppRemoteFileManager: CloudAppRemoteFileManagerImpl): CloudAppRemoteFileManager =
        cloudAppRemoteFileManager

    @Provides
    fun provideCloudAppSearchManager(cloudAppSearchManager: CloudAppSearchManagerImpl): CloudAppSearchManager =
        cloudAppSearchManager

    @Provides
    fun provideCloudAppRepositoryManager(repositoryManager: CloudAppRepositoryManagerImpl): CloudAppRepositoryManager =
        repositoryManager

    /**
     * RepositoryManager has both this unqualified binding and a "sync" one, so a consumer that
     * leaves out the qualifier receives this implementation without any error.
     */
    @Provides
    fun provideRepositoryManager(repositoryManager: RepositoryManagerImpl): RepositoryManager = repositoryManager

    /**
     * Asks NetworkManager for an API object by numeric identifier and casts the result. If the
     * object returned for that identifier does not implement HttpApi, the cast throws
     * ClassCastException at injection time.
     */
    @Provides
    @JvmName("provideHttpApi\$private_folder_sdk_release")
    internal fun provideHttpApi(networkManager: NetworkManager): HttpApi =
            networkManager.getRetrofitApi(285214464) as HttpApi

    /**
     * Internal providers carry an explicit JvmName, so renaming the Kotlin function leaves the
     * JVM-visible name unchanged. This one binds the private-folder download action as the generic
     * DownloadFileAction.
     */
    @Provides
    @JvmName("provideDownloadFileAction\$private_folder_sdk_release")
    internal fun provideDownloadFileAction(downloadFileAction: PrivateFolderDownloadFileAction): DownloadFileAction =
            downloadFileAction

        /**
         * In the "sync" group, RepositoryManagerSyncImpl backs both CloudAppRepositoryManager and
         * RepositoryManager, so both qualified types resolve to that implementation.
         */
        @Provides
        @Named("sync")
        fun provideSyncCloudAppRepositoryManager(cloudAppRepositoryManagerSyncImpl: RepositoryManagerSyncImpl): CloudAppRepositoryManager =
            cloudAppRepositoryManagerSyncImpl

        @Provides
        @Named("sync")
        fun provideSyncRepositoryManager(repositoryManager: RepositoryManagerSyncImpl): RepositoryManager =
            repositoryManager

        @Provides
        @Named("sync")
        fun provideCloudAppSyncRemoteFileManager(cloudAppRemoteFileManager: CloudAppRemoteFileManagerSyncImpl): CloudAppRemoteFileManager =
            cloudAppRemoteFileManager

        @Provides
        @Named("sync")
        fun provideCloudAppSyncSearchManager(cloudAppSearchManager: CloudAppSearchManagerSyncImpl): CloudAppSearchManager =
            cloudAppSearchManager

        /**
         * This module binds SearchManager only under "sync", so any unqualified request for it
         * must be met by an included module.
         */
        @Provides
        @Named("sync")
        fun provideSyncSearchManager(searchManager: SearchManagerSyncImpl): SearchManager =
            searchManager

        @Provides
        @Singleton
        @JvmName("provideId3Configurable\$private_folder_sdk_release")
        internal fun provideId3Configurable(privateFolderId3Configuration: PrivateFolderId3Configuration): Id3Configurable =
            privateFolderId3Configuration

        @Provides
        @Named("log_cat_prefix_tag")
        @JvmName("provideLogCatPrefixTag\$private_folder_sdk_release")
        internal fun provideLogCatPrefixTag(): String = "SDK"

        @Provides
        @Named("log_service_tag")
        @JvmName("provideServiceLogTag\$private_folder_sdk_release")
        internal fun provideServiceLogTag(): String = "PRIVATE FOLDER SDK"

        @Provides
        @Singleton
        fun providesEncryption(
            log: Log,
            context: Context,
            encryptionConfiguration: EncryptionConfiguration
        ): Encryption = KeyStoreEncryption(log, context, encryptionConfiguration)

        /**
         * The two SharedPreferences bindings need distinct qualifiers, "jsonStore" and
         * "analytics", or Dagger would reject them as duplicates. Each one maps to its own
         * preferences file opened with MODE_PRIVATE, which limits access to this app.
         */
        @Provides
        @Singleton
        @Named("jsonStore")
        fun providesChPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE)
        }

        @Provides
        @Singleton
        @Named("analytics")
        fun providesAnalyticsPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("analytics", Context.MODE_PRIVATE)
        }

        @Provides
        @Singleton
        fun provideDeviceProperties(deviceProperties: DevicePropertiesImpl): DeviceProperties =
            deviceProperties

        @Provides
        @Singleton
        fun provideUploadFileActionFactoryWrapper(wrapper: PrivateFolderUploadFileActionFactoryWrapperImpl): UploadFileActionFactoryWrapper =
            wrapper

        @Provides
        @JvmName("provideDownloadHelper\$private_folder_sdk_release")
        internal fun provideDownloadHelper(downloadHelper: PrivateFolderDownloadHelper): DownloadHelper =
            downloadHelper

        /**
         * Follows the same pattern as provideHttpApi with a different identifier. Because it is
         * unscoped, getRetrofitApi is called on each injection and the result is cast to
         * PlayListApi.
         */
        @Provides
        @JvmName("providePlayListApi\$private_folder_sdk_release")
        internal fun providePlayListApi(networkManager: NetworkManager): PlayListApi =
            networkManager.getRetrofitApi(285212928) as PlayListApi

        @Provides
        @Singleton
        fun provideContentRestoreScanResultsFactory(factory: ContentRestoreScanResults.Factory): ContentRestoreScanResultsFactory =
            factory

        /**
         * This singleton is exposed only under the "restore-folder-item-observer" name, so a plain
         * FolderItemTransferObservable request does not receive it.
         */
        @Provides
        @Named("restore-folder-item-observer")
        @Singleton
        fun provideRestoreFolderItemTransferObserver(observer: RestoreFolderItemTransferObserver): FolderItemTransferObservable =
            observer

        @Provides
        @Named("recentsAndFavoritesIncludedDataTypes")
        @Singleton
        fun provideRecentsAndFavoritesClassTypes(): Set<Long> {
            return HashSet<Long>().apply {
                add(32L)
                add(64L)
                add(4L)
                add(16L)
            }
        }

        /**
         * Because this provider is unscoped, Dagger calls it on each injection, but it always
         * returns the same string from the property above.
         */
        @Provides
        @Named("PrivateLocalFileCacheDbName")
        fun providePrivateLocalFileCacheDbName(): String {
            return PRIVATE_LOCAL_FILE_CACHE_DB_NAME
        }

        @Provides
        @Singleton
        fun provideLocalFileDao(
            apiConfigManager: ApiConfigManager,
            nativeMediaDao: Provider<NativeMediaDao>,
            localFileCacheHashDb: Provider<LocalFileCacheHashDb>
        ): LocalFileDao {
            return if (apiConfigManager.isContentBackupEnabled) {
                localFileCacheHashDb.get()
            } else {
                nativeMediaDao.get()
            }
        }

        /**
         * Consumers receive this singleton only when they ask with the "snc-config-configuration"
         * name.
         */
        @Provides
        @Named("snc-config-configuration")
        @Singleton
        fun provideSncConfigConfiguration(sncConfigConfigurationImpl: SncConfigConfigurationImpl): SncConfigConfiguration {
            return sncConfigConfigurationImpl
        }

    /**
     * CloudAppLocalFileManager implementation is used for interaction with local file system.
     * Either the MediaStore based one, when external storage is scoped, or the legacy one.
     */
    @Provides
    fun provideCloudAppLocalFileManager(
        cloudAppLocalFileManagerImpl: Provider<CloudAppLocalFileManagerImpl>,
        cloudAppMediaStoreFileManagerImpl: Provider<CloudAppMediaStoreFileManagerImpl>
    ) : CloudAppLocalFileManager {
        // This is checked on every injection because the provider is unscoped. For example, on a
        // device where the check returns true, the MediaStore-based manager is built and the
        // legacy Provider is never called.
        return if (MediaStoreHelper.isExternalStorageScoped()) {
            cloudAppMediaStoreFileManagerImpl.get()
        } else {
            cloudAppLocalFileManagerImpl.get()
        }
    }

    /**
     * Uses the LocalFileManager implementation that handles the MediaStore API when external storage is scoped
     */
    @Provides
    fun provideLocalFileManager(
        localFileManagerImpl: Provider<LocalFileManagerImpl>,
        mediaStoreFileManagerImpl: Provider<MediaStoreFileManagerImpl>
    ) : LocalFileManager {
        // The same scoped-storage test selects the LocalFileManager, so this binding and the
        // CloudAppLocalFileManager binding always take matching branches.
        return if (MediaStoreHelper.isExternalStorageScoped()) {
            mediaStoreFileManagerImpl.get()
        } else {
            localFileManagerImpl.get()
        }
    }

    /**
     * CloudAppMediaStoreFileManagerImpl provider
     */
    @Provides
    fun provideCloudAppMediaStoreFileManagerImpl(
        localFileManagerImpl: LocalFileManagerImpl,
        dvtMediaStoreHelper: DvtMediaStoreHelper,
        build: Build,
        log: Log,
        dataStorage: CloudAppDataStorage,
        storage: Storage,
        fileOutputStreamFactory: FileOutputStreamFactory,
        randomAccessFileFactory: RandomAccessFileFactory,
        context: Context,
        typeRecognized: TypeRecognized
    ) : CloudAppMediaStoreFileManagerImpl {
        // Both delegates are created here with direct constructor calls, not injected, so each
        // call builds a fresh MediaStore manager and a fresh legacy manager around the injected
        // LocalFileManagerImpl and the singleton DvtMediaStoreHelper.
        val mediaStoreFileManagerImpl = MediaStoreFileManagerImpl(
            localFileManagerImpl,
            dvtMediaStoreHelper,
            typeRecognized
        )
        val legacyFileManager = CloudAppLocalFileManagerImpl(
            localFileManagerImpl,
            build,
            log,
            dataStorage,
            storage,
            fileOutputStreamFactory,
            randomAccessFileFactory
        )
        // The composite takes the MediaStore delegate first and the legacy delegate second, so a
        // single object carries both the MediaStore path and the legacy path.
        return CloudAppMediaStoreFileManagerImpl(
            mediaStoreFileManagerImpl,
            legacyFileManager,
            context,
            log,
            dvtMediaStoreHelper,
            dataStorage
        )
    }

    /**
     * Exposes the DvtMediaStoreHelper as the injectable MediaStoreHelper
     */
    @Provides
    @Singleton
    fun provideMediaStoreHelper(
        dvtMediaStoreHelper: DvtMediaStoreHelper,
    ): MediaStoreHelper {
        // Returns the singleton DvtMediaStoreHelper, so MediaStoreHelper and DvtMediaStoreHelper
        // resolve to one instance in this component. The isExternalStorageScoped checks above are
        // called on the MediaStoreHelper type, not through this instance.
        return dvtMediaStoreHelper
    }


    /**
     * DvtMediaStoreHelper singleton provider
     */
    @Provides
    @Singleton
    fun provideDvtMediaStoreHelper(
        log: Log,
        context: Context,
        fileProviderHandler: FileProviderHandler,
        packageNameHelper: PackageNameHelper
    ): DvtMediaStoreHelper {
        // Being @Singleton, this one helper is shared by every provider here that takes a
        // DvtMediaStoreHelper, including the unscoped MediaStore file manager builder.
        return DvtMediaStoreHelper(log, context, fileProviderHandler, packageNameHelper)
    }

    @Provides
    @Singleton
    fun provideFileCacheManager(
        threadFactory: ThreadFactory,
        fileCacheManagerImpl: FileCacheManagerImpl
    ): FileCacheManager {
        // initialize the cache on a background thread
        threadFactory.newThread { fileCacheManagerImpl.initialize() }.start()
        // Returns at once without waiting, so early consumers may use the manager while
        // initialize() is still running on the new thread. @Singleton means the thread is started
        // only once per component.
        return fileCacheManagerImpl
    }

    /**
     * provide CloudAppFileControllerImpl object
     */
    @Provides
    @Singleton
    fun provideCloudAppFileController(cloudAppFileControllerImpl: CloudAppFileControllerImpl): CloudAppFileController {
        return cloudAppFileControllerImpl
    }

    @Provides
    @Singleton
    fun provideThumbnailConfigurable(
        thumbnailConfigurableImplFactory: ThumbnailConfigurableImpl.Factory
    ) : ThumbnailConfigurable {
        // create is called with two null arguments, and the single resulting instance is cached
        // for the component.
        return thumbnailConfigurableImplFactory.create(null, null)
    }

    @Provides
    @Singleton
    fun provideAuthenticationHelper(authenticationHelperImpl: AuthenticationHelperImpl): AuthenticationHelper {
        // Binds AuthenticationHelperImpl as the one AuthenticationHelper shared by the component.
        return authenticationHelperImpl
    }

    /**
     * provide ATP authentication manager
     */
    @Provides
    @Singleton
    fun provideAuthenticationManager(atpAuthenticationManager: ATPAuthenticationManagerImpl): AuthenticationManager {
        // Binds the ATP implementation as the AuthenticationManager that every consumer in the
        // component shares.
        return atpAuthenticationManager
    }

}
