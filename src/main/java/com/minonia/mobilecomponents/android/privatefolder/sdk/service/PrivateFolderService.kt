package com.minonia.mobilecomponents.android.privatefolder.sdk.service

import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthResponse
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.Authorization
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationException
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.PrivateFolderDownloadService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice.PrivateFolderFileService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.media.PrivateFolderMediaService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadService
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.usage.PrivateFolderUsageService

/**
 * Entry point of the private folder SDK, giving access to authorization, sync and the per-area
 * services.
 */
interface PrivateFolderService {
    val authorization: Authorization
    val privateFolderSyncManager: PrivateFolderSyncManager
    val mediaService: PrivateFolderMediaService
    val downloadService: PrivateFolderDownloadService
    val uploadService: PrivateFolderUploadService
    val fileService: PrivateFolderFileService
    /**
     * The callback receives a user registered flag and a String.
     */
    val privateFolderUsageService: PrivateFolderUsageService
    /**
     * Sets up the [PrivateFolderService].
     */
    fun setup()

    /**
     * Authorizes the user.
     *
     * @param forceId3Auth Indicates whether to force ID3 authentication.
     * @param callback Callback function invoked upon completion of the authorization process.
     * `authResponse` can be used to retrieve the auth token.
     * Nothing is done when the callback is null.
     */

    fun authorize(
        forceId3Auth: Boolean,
        callback: ((authResponse: AuthResponse, authorizationException: AuthorizationException?) -> Unit)? = null
    )

    /**
     * Checks whether the user has been registered.
     *
     * @param  callback  A function to be executed upon completion. This callback will receive a [Boolean] indicating
     *                   whether the user is registered and a [String].
     */
    fun isUserRegistered(callback: (Boolean, String?) -> Unit)

    /**
     * Refreshes the private folder data and reports the sync status through [clientSyncCallBack].
     */
    fun refresh(clientSyncCallBack: (clientSyncStatus: ClientSyncStatus) -> Unit)

    /**
     * Deletes the ML Kit document scanner cache directory.
     */
    fun reset()
}
