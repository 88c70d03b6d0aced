package com.bridato.syncdrive.android.model.auth

import com.bridato.syncdrive.android.model.Constants

interface AuthenticationHelper {

    /**
     * Authenticates the user.
     * @return true if auth succeeded , false otherwise
     */
    fun authenticate(lcid: String, refreshToken: String): Boolean

    /**
     * @param isAuthSucceededEarlier whether authenticate() has succeeded earlier
     */
    fun completeAuthentication(isAuthSucceededEarlier: Boolean): Boolean

    fun onAuthSuccess(lcid: String, refreshToken: String, sncOverlay: String?): Boolean

    var authResponseStage: Constants.AuthResponseStage?

    /** Releases any held resources if needed */
    fun releaseResources()

}
