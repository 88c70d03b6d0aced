/*
 * Subclasses DownloadHelper without overriding or adding any member. Every behaviour it has comes
 * from DownloadHelper. The class is only a separate injectable type built from the same
 * dependencies.
 */
package com.minonia.verizon.lockedfolder.nop

import android.content.Context

import com.bridato.syncdrive.android.model.actions.DownloadFileAction
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mockable.java.lang.ThreadUtils

import javax.inject.Inject
import javax.inject.Provider

class NopDownloadHelper @Inject constructor(
    downloadDescriptionItemHolder: DownloadDescriptionItemHolder?,
    bundleHelperProvider: Provider<BundleHelper?>?,
    downloadFileActionProvider: Provider<DownloadFileAction>,
    downloadQueue: DownloadQueue?,
    log: Log?,
    context: Context?,
    apiConfigManager: ApiConfigManager?,
    threadUtils: ThreadUtils?,
    reachability: Reachability
) :
    DownloadHelper(
        downloadDescriptionItemHolder,
        bundleHelperProvider,
        downloadFileActionProvider,
        downloadQueue,
        log,
        context,
        apiConfigManager,
        threadUtils,
        reachability
    )
