/*
 * Adapts LogOutHelper for dependency injection by adding only an @Inject constructor that forwards
 * every dependency to the base class, with no behavior of its own. Message state stores, data
 * storage and the NAB factory arrive as Provider instances, so each object is obtained only when
 * get() is called on its Provider. The Named qualifiers "call", "sms", "mms", "mm" and "rcs" pick
 * between bindings that share a type.
 */
package com.minonia.verizon.lockedfolder.nop

import android.content.Context
import android.content.SharedPreferences

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper
import com.minonia.android.features.logout.LogOutClearable
import com.minonia.android.features.logout.LogOutHelper
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

internal class NopLogOutHelper @Inject constructor(
    log: Log?,
    context: Context?,
    apiConfigManager: ApiConfigManager?,
    syncConfigurationPrefHelper: SyncConfigurationPrefHelper?,
    preferencesEndPoint: PreferencesEndPoint?,
    preferenceManager: PreferenceManager?,
    dataStorageProvider: Provider<DataStorage?>?,
    localFileDao: LocalFileDao?,
    searchQueryResultHelper: SearchQueryResultHelper?,
    rcsFeatureVerifier: RcsFeatureVerifier?,
    @param:Named("call") callMessageSyncStateStoreProvider: Provider<MessageStateStore?>?,
    @param:Named(
        "sms"
    ) smsMessageSyncStateStoreProvider: Provider<MessageStateStore?>?,
    @param:Named("mms") mmsMessageSyncStateStoreProvider: Provider<MessageStateStore?>?,
    @param:Named("mm") messageManagerSharedPreferences: SharedPreferences?,
    @param:Named(
        "rcs"
    ) rcsMessageSyncStateStoreProvider: Provider<MessageStateStore?>?,
    nabSyncServiceHandlerFactoryProvider: Provider<NabSyncServiceHandlerFactory?>?,
    localBroadcastManager: LocalBroadcastManager?,
    usageManager: UsageManager?,
    thumbnailService: ThumbnailService?,
    logOutClearables: @JvmSuppressWildcards Set<LogOutClearable>,
    intentFactory: IntentFactory,
    packageNameHelper: PackageNameHelper
) : LogOutHelper(
    log,
    context,
    apiConfigManager,
    syncConfigurationPrefHelper,
    preferencesEndPoint,
    preferenceManager,
    dataStorageProvider,
    localFileDao,
    searchQueryResultHelper,
    rcsFeatureVerifier,
    callMessageSyncStateStoreProvider,
    smsMessageSyncStateStoreProvider,
    mmsMessageSyncStateStoreProvider,
    messageManagerSharedPreferences,
    rcsMessageSyncStateStoreProvider,
    nabSyncServiceHandlerFactoryProvider,
    usageManager,
    thumbnailService,
    logOutClearables,
    intentFactory,
    packageNameHelper,
    localBroadcastManager
)
