/*
 * Implements the network layer's TokenProvider by deciding through AtpHelper whether a response
 * needs authorization. When it does, getAuthorizationToken wipes the stored context token and the
 * app's refresh tokens instead of obtaining new ones. So shouldProceedAuthorization is the gate
 * and getAuthorizationToken is the cleanup step that follows it.
 */
package com.minonia.android.authentication.atp

import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.authentication.AppTokenStore
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Request
import okhttp3.Response

@Singleton
class TokenProviderImpl @Inject constructor(
    private val log: Log,
    private val appTokenStore: AppTokenStore,
    private val authenticationStorage: AuthenticationStorage,
    private val atpHelper: AtpHelper,
) : TokenProvider {
    fun clearTokensPrefs() {
        log.d(LOG_TAG, " clearTokensPrefs ")
        // The context token is blanked in AuthenticationStorage, and AppTokenStore clears its own
        // tokens.
        authenticationStorage.contextToken = ""
        appTokenStore.clearDvAndRefreshToken()
    }

    override fun getAuthorizationToken(response: Response): Request? {
        log.d(LOG_TAG, " getAuthorizationToken ")
        clearTokensPrefs()
        // Returning null means no replacement request is produced after the tokens are cleared.
        return null
    }

    override fun shouldProceedAuthorization(response: Response): Boolean {
        log.d(LOG_TAG, " shouldProceedAuthorization ")
        return atpHelper.isAuthorizationRequired(response)
    }

    companion object {
        private const val LOG_TAG = "TokenProviderImpl"
    }
}
