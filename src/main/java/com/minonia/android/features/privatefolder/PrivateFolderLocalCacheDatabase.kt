/*
 * Gives the private folder its own injectable cache database type, built on the shared local file
 * cache hash database.
 */
package com.minonia.android.features.privatefolder

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.CloudAppPreferencesEndPoint
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized
import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileCacheHashDb
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.os.LooperUtils
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import javax.inject.Inject
import javax.inject.Named

/**
 * Adds no behaviour of its own: every constructor argument goes unchanged to the superclass. The
 * only thing that sets it apart from other cache databases is the name injected under the
 * PrivateLocalFileCacheDbName qualifier, passed as the superclass name argument.
 */
open class PrivateFolderLocalCacheDatabase @Inject constructor(
    context: Context, log: Log, looperUtils: LooperUtils,
    @Named("PrivateLocalFileCacheDbName") name: String, excludePathsHelper: ExcludePathsHelper,
    localBroadcastManager: LocalBroadcastManager, intentFactory: IntentFactory,
    preferencesEndPoint: CloudAppPreferencesEndPoint, localFileManager: LocalFileManager,
    typeRecognized: TypeRecognized, contextPool: CoroutineContextProvider
) : CloudAppLocalFileCacheHashDb(
    context, log, looperUtils, name, excludePathsHelper, localBroadcastManager,
    intentFactory, preferencesEndPoint, localFileManager, typeRecognized, contextPool)
