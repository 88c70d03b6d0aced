package com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces

import com.minonia.mobilecomponents.android.authentication.ssoapi.model.SsoAccessToken

/**
 * Call back interface notifying state of authentication to client
 */
interface SsoCallback {
    /**
     * Authentication succeeded returning the SsoAccessToken model with the tokens
     */
    fun notifyAuthenticationSucceeded( ssoAccessToken: SsoAccessToken?)

    /**
     * Authentication failed with the Throwable
     */
    fun notifyAuthenticationFailed(throwable: Throwable)
}
