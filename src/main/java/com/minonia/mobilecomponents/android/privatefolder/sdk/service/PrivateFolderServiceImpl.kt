/*
 * Implements PrivateFolderService by handing each call to an injected collaborator. Authorization
 * and registration checks go to Authorization, refresh goes to PrivateFolderSyncManager on a
 * background coroutine, and reset clears a directory under the app's cache dir. The sub-services
 * are exposed as injected properties without wrapping. initAppConfigs and initNetworkSession are
 * public helpers outside the interface for preparing ApiConfigManager and registering a
 * NetworkSession; setup does nothing.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service

import android.content.Context

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.network.NetworkManager
import com.minonia.android.network.core.NetworkSession
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthResponse
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.Authorization
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationException
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.PrivateFolderDownloadService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.media.PrivateFolderMediaService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.usage.PrivateFolderUsageService
import com.minonia.mockable.java.io.FileFactory

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PrivateFolderServiceImpl @Inject constructor(
    override val authorization: Authorization,
    override val privateFolderSyncManager: PrivateFolderSyncManager,
    private val contextPool: CoroutineContextProvider,
    private val log: Log,
    override val mediaService: PrivateFolderMediaService,
    override val downloadService: PrivateFolderDownloadService,
    override val uploadService: PrivateFolderUploadService,
    override val fileService: PrivateFolderFileService,
    override val privateFolderUsageService: PrivateFolderUsageService,
    private val context: Context,
    private val fileFactory: FileFactory,
) : PrivateFolderService {

    /**
     * Scope bound to the IO context from contextPool; refresh launches into it, so the sync
     * manager is called from that context rather than on the caller's thread.
     */
    private val coroutineScope = CoroutineScope(contextPool.io)

    override fun setup() {
    }

    override fun authorize(
        forceId3Auth: Boolean,
        callback: ((authResponse: AuthResponse, authorizationException: AuthorizationException?) -> Unit)?
    ) {
        // A null callback means nothing is done at all: authorization.authorize is not called, so
        // no authorization runs without a listener.
        if (callback != null) {
            authorization.authorize(forceId3Auth, callback)
        }
    }

    fun initAppConfigs(apiConfigManager: ApiConfigManager) {
        // The order is kept here: init runs first, and only then are the default selected app
        // configs loaded.
        apiConfigManager.init()
        apiConfigManager.loadDefaultSelectedAppConfigs()
    }

    fun initNetworkSession(networkManager: NetworkManager, privateFolderNetworkSession: NetworkSession) {
        // Hands the given session, for example a PrivateFolderNetworkSession, to the
        // NetworkManager.
        networkManager.initSession(privateFolderNetworkSession)
    }

    override fun isUserRegistered(callback: (Boolean, String?) -> Unit) {
        authorization.isUserRegistered(callback)
    }

    override fun refresh(clientSyncCallBack: (clientSyncStatus: ClientSyncStatus) -> Unit) {
        // Returns immediately; the sync manager's refresh runs inside a coroutine on the IO scope,
        // and status updates reach clientSyncCallBack through it.
        coroutineScope.launch {
            privateFolderSyncManager.refresh(clientSyncCallBack)
        }
    }

    override fun reset(){
        // Delete ML Kit cache dir
        val path = "${context.cacheDir}/mlkit_docscan_ui_client"
        // The result may be null, which the safe call below handles.
        val mlKitTempPDFLocalPath = fileFactory.create(path)
        log.d(TAG, "path of ml kit cache directory " + mlKitTempPDFLocalPath)
        // Deletes only when the path exists and is a directory; a null File, a missing path or a
        // plain file with that name is left untouched. After the null check, the smart cast lets
        // isDirectory be read directly.
        if ((mlKitTempPDFLocalPath?.exists() == true) && mlKitTempPDFLocalPath.isDirectory) {
            log.d(TAG, "$mlKitTempPDFLocalPath exists so deleting it now")
            mlKitTempPDFLocalPath.deleteRecursively()
        }
    }

    companion object {
        val TAG = "PrivateFolderServiceImpl"
    }
}
