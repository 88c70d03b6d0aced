/*
 * Handles authorization failures for the locked folder's network calls by restarting
 * authentication instead of building a retry request. shouldProceedAuthorization lets the ATP
 * helper judge the failed response. getAuthorizationToken then inspects the request that failed.
 * Token-session calls are recognised by their URL. For those calls, stored tokens are cleared and
 * authentication restarts only when the refresh token sent is empty or equals the stored context
 * token. Every path of getAuthorizationToken returns null.
 */
package com.minonia.verizon.lockedfolder.network.token

import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.authentication.CloudAppTokenStore
import com.minonia.android.authentication.atp.AtpHelper
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.util.Log
import com.minonia.mockable.android.text.TextUtils
import com.minonia.verizon.lockedfolder.auth.VzPrivateFolderAuthenticationService

import javax.inject.Inject

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

class VzPrivateFolderTokenProvider @Inject constructor(
    private val atpHelper: AtpHelper,
    private val vzPrivateFolderAuthenticationService: VzPrivateFolderAuthenticationService,
    private val authenticationStorage: AuthenticationStorage,
    private val appTokenStore: CloudAppTokenStore,
    private val textUtils: TextUtils,
    private val log: Log
) : TokenProvider {

    override fun shouldProceedAuthorization(response: Response): Boolean {
        return atpHelper.isAuthorizationRequired(response)
    }

    /**
     * A URL containing oauth2/sessions anywhere counts as an ATP call. Example: if the request
     * sent "abc" and the stored context token is "abc", tokens are cleared and authentication
     * reruns; if the stored token is "xyz", it returns null with nothing cleared. Any other URL
     * reruns authentication without clearing tokens.
     */
    override fun getAuthorizationToken(response: Response?): Request? {
        response!!.request.apply {
            val isAtpRequest = url.toString().contains("oauth2/sessions")
            if (isAtpRequest) {
                if (checkRefreshTokenMatch(this)) {
                    log.d(LOG_TAG, "invoking nab auth fallback for ATP call 401")
                    clearTokensPrefs(isAtpRequest)
                    doAuthFallback()
                }
                return null
            }
            log.d(LOG_TAG, " checkNabTokenAndMakeTokenCall ;;;; ")
            doAuthFallback()
            return null
        }
    }

    /**
     * The request body must be a FormBody with at least three fields, because the token is read by
     * position. An empty token counts as a match.
     */
    private fun checkRefreshTokenMatch(request: Request): Boolean {
        val body = request.body as FormBody?
        val refreshToken = body!!.value(ATP_REQUEST_REFRESH_TOKEN_IDX)
        return if (textUtils.isEmpty(refreshToken)) {
            log.d(LOG_TAG, "refresh token is empty")
            true
        } else {
            authenticationStorage.contextToken == refreshToken
        }
    }

    /**
     * getAuthorizationToken only passes true, which wipes the context token and the DV and refresh
     * tokens. False drops only the NAB token.
     */
    fun clearTokensPrefs(isAtpRequest: Boolean) {
        if (isAtpRequest) {
            authenticationStorage.contextToken = ""
            appTokenStore.clearDvAndRefreshToken()
        } else {
            appTokenStore.clearNabToken()
        }
    }

    internal fun doAuthFallback() {
        vzPrivateFolderAuthenticationService.authenticate()
    }

    companion object {

        private const val LOG_TAG = "VzPrivateFolderTokenProvider"

        /**
         * The index of the refresh token in the ATP request form body
         */
        private const val ATP_REQUEST_REFRESH_TOKEN_IDX = 2
    }
}
