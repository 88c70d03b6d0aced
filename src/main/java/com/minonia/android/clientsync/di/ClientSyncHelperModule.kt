package com.minonia.android.clientsync.di

import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl
import com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl
import com.minonia.android.clientsync.implementation.NotificationHelperImpl
import com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl
import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactoryImpl
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class ClientSyncHelperModule {
    /**
     * Provides an instance of ClientSyncConfigurable. This method is annotated
     * with @Provides to indicate that it's a provider for this type and @Singleton
     * to signify that a single instance of the object is maintained across the entire application lifecycle.
     *
     * @param clientSyncConfigurableImpl An instance of ClientSyncConfigurableImpl implementing the ClientSyncConfigurable interface.
     *
     * @return Returns the provided clientSyncConfigurableImpl as a ClientSyncConfigurable instance.
     **/
    @Provides
    @Singleton
    fun provideClientSyncConfigurable(clientSyncConfigurableImpl: ClientSyncConfigurableImpl): ClientSyncConfigurable =
        clientSyncConfigurableImpl

    /**
     * Provides an instance of ClientSyncPreferences. This method is annotated
     * with @Provides to indicate that it's a provider for this type and @Singleton
     * to signify that a single instance of the object is maintained across the entire application lifecycle.
     *
     * @param clientSyncPreferencesImpl An instance of ClientSyncPreferencesImpl implementing the ClientSyncPreferences interface.
     *
     * @return Returns the provided clientSyncPreferencesImpl as a ClientSyncPreferences instance.
     **/
    @Provides
    @Singleton
    fun provideClientSyncPreferencesImpl(clientSyncPreferencesImpl: ClientSyncPreferencesImpl): ClientSyncPreferences =
        clientSyncPreferencesImpl

    /**
     * Provides an instance of FileInputStreamFactory for client synchronization.
     *
     * @param fileInputStreamFactory The implementation of FileInputStreamFactory used to create file input streams.
     * @return The provided instance of FileInputStreamFactory for client synchronization.
     */
    @Provides
    @Singleton
    fun provideFileInputStreamFactoryClientSync(fileInputStreamFactory: FileInputStreamFactoryImpl): FileInputStreamFactory =
        fileInputStreamFactory

    /**
     * Provides an instance of FileOutputStreamFactory for client synchronization.
     *
     * @param fileOutputStreamFactory The implementation of FileOutputStreamFactory used to create file output streams.
     * @return The provided instance of FileOutputStreamFactory for client synchronization.
     */
    @Provides
    @Singleton
    fun provideFileOutputStreamFactoryClientSync(fileOutputStreamFactory: FileOutputStreamFactoryImpl): FileOutputStreamFactory =
        fileOutputStreamFactory

    /**
     * Provides the implementation of the NotificationHelper interface.
     *
     * @param notificationHelper The instance of NotificationHelperImpl.
     * @return The provided implementation of NotificationHelper.
     */
    @Provides
    @Singleton
    fun provideNotificationHelper(notificationHelper: NotificationHelperImpl): NotificationHelper =
        notificationHelper

    /**
     * Provides an instance of FilesCreateOperationHelper. This method is annotated
     * with @Provides to indicate that it's a provider for this type, @Singleton
     * to signify that a single instance of the object is maintained across the entire application lifecycle.
     *
     * @param remoteFileManagerHelperImpl An instance of FilesCreateOperationHelperImpl implementing the
     * FilesCreateOperationHelper interface.
     *
     * @return Returns the provided remoteFileManagerHelperImpl as a FilesCreateOperationHelper instance.
     **/
    @Provides
    @Singleton
    fun provideRemoteFileManagerHelper(remoteFileManagerHelperImpl: FilesCreateOperationHelperImpl): FilesCreateOperationHelper =
        remoteFileManagerHelperImpl

    /**
     * Provides a RepositoryManagerHelper instance for SYNC Client.
     *
     * @param repositoryManagerHelper The implementation of RepositoryManagerHelper to be provided.
     * @return The provided RepositoryManagerHelper instance for SYNC Client.
     */
    @Provides
    @Named("sync")
    fun provideSyncRepositoryManagerHelperClientSync(repositoryManagerHelper: RepositoryManagerHelperImpl): RepositoryManagerHelper =
        repositoryManagerHelper

    /**
     * Provides an instance of ThumbnailBuilderHelper. This method is annotated
     * with @Provides to indicate that it's a provider for this type, @Singleton
     * to signify that a single instance of the object is maintained across the entire application lifecycle.
     *
     * @param thumbnailBuilderHelper An instance of ThumbnailBuilderHelperImpl implementing the
     * ThumbnailBuilderHelper interface.
     *
     * @return Returns the provided thumbnailBuilderHelper as a ThumbnailBuilderHelper instance.
     **/
    @JvmName("provideThumbnailBuilderHelper\$model_release")
    @Provides
    @Singleton
    internal fun provideThumbnailBuilderHelper(thumbnailBuilderHelper: ThumbnailBuilderHelperImpl): ThumbnailBuilderHelper =
        thumbnailBuilderHelper
}
