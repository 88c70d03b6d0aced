package com.zenrivio.oauth.authenticator

import android.app.Application
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * A [Authenticator] that refreshes an auth token when a request is rejected, sending it as a Bearer token
 */
class AccessTokenAuthenticator @Inject constructor(application: Application, private val tokenProvider: AccessTokenFactory) : Authenticator {

    /**
     * Returns null to give up on the 401, or a copy of the request with a fresh "Bearer"
     * Authorization header to retry it.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Get the access token from this invocation of the request
        val authenticatedToken = this.tokenProvider.getAcessTokenProvider().token() ?: return null

        // Synchronize so that only one thread refreshes the token at a time
        synchronized(this) {
            // Get the current token
            val currentToken = this.tokenProvider.getAcessTokenProvider().token()

            // Do not retry if the authorization header is not set
            if (response.request.header("Authorization") == null) {
                // A request sent without credentials was not rejected for a stale token, so
                // refreshing would not help.
                return null
            }

            // Check to see if someone else has updated the token
            // and see if we need to update ourselves
            return if (currentToken == authenticatedToken) {
                // If the token has not been refreshed, refresh the token
                val newToken = this.tokenProvider.getAcessTokenProvider().refreshToken()

                // Only a non-blank token is used; a blank one would produce "Bearer " and fail
                // again.
                if (!newToken.isNullOrBlank()) {
                    response.request.newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", "Bearer $newToken")
                            .build()
                } else {
                    // Null from refreshToken() is treated as an expired session and logged; a
                    // blank token just drops the retry without logging.
                    if (newToken == null) {
                        McLog.d("AccessTokenAuth", "Token expired so logging out")
                        McLog.d("logout", "AccessTokenAuthenticator >> ${response.request.url}")
                    }
                    null

                }
            } else {
                // token already refreshed, send current token
                response.request.newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", "Bearer $currentToken")
                        .build()
            }
        }
    }


}
