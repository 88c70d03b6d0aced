/*
 * Supplies the download-transfer configuration by extending DvtConfigurableImpl. It passes every
 * injected collaborator up to the parent unchanged and keeps two extra ones for itself. It changes
 * two behaviours: private folder items get their local file cache from the private-folder
 * database, and the restore download notification id depends on whether the download holder
 * reports a restore in progress. Everything else comes from the parent.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.configuration.DeviceProperties
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.timeline.DateHelper
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Provider

/**
 * Open so it can be subclassed further. The two private properties are the only state this class
 * adds. The private-folder database sits behind a Provider, so get is called on it only when a
 * private item is looked up.
 */
open class CloudAppDvtConfigurableImpl @Inject constructor(
    apiConfigManager: ApiConfigManager,
    authenticationManager: AuthenticationManager,
    authenticationStorage: AuthenticationStorage,
    client: Client,
    userAccount: UserAccount,
    debugProperties: DebugProperties,
    localCacheValidatorFactory: LocalCacheValidator.Factory,
    localFileDao: LocalFileDao,
    dateHelper: DateHelper,
    syncState: SyncState,
    deviceProperties: DeviceProperties,
    analyticsService: AnalyticsService,
    preferencesEndPoint: PreferencesEndPoint,
    usageManagerProvider: Provider<UsageManager>,
    repositoryManager: RepositoryManager,
    remoteFileRequestBuilder: RemoteFileRequestBuilder,
    vaultSyncManager: VaultSyncManager,
    notificationManager: NotificationManager,
    syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    log: Log,
    clientSyncDataHelper: ClientSyncDataHelper,
    serviceHelper: ServiceHelper,
    typeRecognized: TypeRecognized,
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderLocalCacheDatabase>,
    private val downloadDescriptionItemHolder: DownloadDescriptionItemHolder
) : DvtConfigurableImpl(
    apiConfigManager,
    authenticationManager,
    authenticationStorage,
    client,
    userAccount,
    debugProperties,
    localCacheValidatorFactory,
    localFileDao,
    dateHelper,
    syncState,
    deviceProperties,
    analyticsService,
    preferencesEndPoint,
    usageManagerProvider,
    repositoryManager,
    remoteFileRequestBuilder,
    vaultSyncManager,
    notificationManager,
    syncConfigurationPrefHelperProvider,
    log,
    clientSyncDataHelper,
    serviceHelper,
    typeRecognized
) {

    // Chooses the cache per item: when the item reports itself private, the provider's
    // PrivateFolderLocalCacheDatabase is returned as the LocalFileDao, and otherwise the parent's
    // choice is used. A caller must therefore pass the item it is working on rather than reuse one
    // DAO across private and ordinary folders.
    override fun getLocalFileDao(folderItem: DescriptionItem): LocalFileDao =
        if (folderItem.isPrivateItem()) privateFolderLocalCacheDatabaseProvider.get() else super.getLocalFileDao(folderItem)

    // Computed on each read rather than stored: while the holder's isRestoring flag is true the
    // parent's id is used, and when it is false a fixed id set in this class is returned. Two
    // reads can differ if the restore state changes between them.
    override val restoreDownloadNotificationId: Int
        get() =
        if (downloadDescriptionItemHolder.isRestoring) super.restoreDownloadNotificationId else 6559553
}
