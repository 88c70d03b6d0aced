/*
 * Hands out the stored access token, or renews it synchronously when asked, and saves the new
 * token pair back to app state.
 */
package com.zenrivio.oauth.tokenproviders

import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.cloudservice.refreshtoken.RefreshTokenService
import javax.inject.Inject

/** Token provider of the security-management sign-in: renews through the refresh-token service. */
class AccessTokenProviderImpl @Inject constructor(
    private val appStateManager: AppStateManager,
    private val refreshTokenService: RefreshTokenService,
    private val ledgerManager: LedgerManager
) : AccessTokenProvider {

    companion object {
        private const val TAG = "AccessTokenProviderImpl"
        private const val STATE_USER_AUTHENTICATED = "user_authenticated"
    }

    /**
     * Makes refreshToken renew one request at a time. A second caller waits, then reads the tokens
     * the first caller saved and refreshes again with them.
     */
    private val lock = Any()

    override fun token(refreshToken: Boolean): String? {
        if (refreshToken) {
            // A forced token skips the stored value and always refreshes with
            // resolveProvisionTransition set to true.
            return refreshToken(true)
        }
        return appStateManager.accessToken.ifEmpty { null }
    }

    override fun refreshToken(resolveProvisionTransition: Boolean): String? {
        synchronized(lock) {
            val accessToken = appStateManager.accessToken
            val refreshToken = appStateManager.refreshToken
            // Without a refresh token there is nothing to renew. The ledger check only feeds the
            // log line.
            if (refreshToken.isEmpty()) {
                McLog.d(TAG, "No refresh token; authenticated: ${ledgerManager.isStatePresent(STATE_USER_AUTHENTICATED)}")
                return null
            }
            val result = refreshTokenService.getRefreshTokenSync(accessToken, refreshToken, resolveProvisionTransition)
            // An expired result gives null, which the interface treats as the user having to sign
            // in again.
            if (result.expired) {
                return null
            }
            // An empty new access token is returned as it is and leaves the stored tokens
            // untouched. Otherwise the stored id token is carried over next to the new pair and
            // its properties.
            if (result.accessToken.isNotEmpty()) {
                appStateManager.setAccessToken(
                    AppStateManager.AuthTokens(result.accessToken, result.refreshToken, appStateManager.idToken,
                        result.tokenProperties)
                )
            }
            return result.accessToken
        }
    }
}
