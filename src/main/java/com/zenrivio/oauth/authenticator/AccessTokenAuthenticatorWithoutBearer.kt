package com.zenrivio.oauth.authenticator

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * A [Authenticator] that refreshes an auth token when a request is rejected, sending the raw token without a Bearer prefix
 */
class AccessTokenAuthenticatorWithoutBearer @Inject constructor(private val application: Application,
                                                                private val tokenProvider: AccessTokenProvider) : Authenticator {

    /**
     * Same flow as AccessTokenAuthenticator, but the header carries the raw token with no "Bearer
     * " prefix.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Get the access token from this invocation of the request
        val authenticatedToken = tokenProvider.token() ?: return null

        // Synchronize so that only one thread refreshes the token at a time
        synchronized(this) {
            // Get the current token
            val currentToken = tokenProvider.token()

            // Do not retry if the authorization header is not set
            if (response.request.header("Authorization") == null) {
                return null
            }

            // Check to see if someone else has updated the token
            // and see if we need to update ourselves
            return if (currentToken == authenticatedToken) {
                // If the token has not been refreshed, refresh the token
                val newToken = tokenProvider.refreshToken()

                // A blank token is rejected here as well, since an empty Authorization header
                // would only be rejected again.
                if (!newToken.isNullOrBlank()) {
                    response.request.newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", "$newToken")
                            .build()
                } else {
                    // Only a null refresh result publishes a LogoutEvent; a blank result abandons
                    // the retry but keeps the session.
                    if (newToken == null) {
                        McLog.d("AccessTokenAuthNoBearer", "Token expired so logging out")
                        Command.publish(LogoutEvent(application, LogoutTrigger.TOKEN) )
                    }
                    null

                }
            } else {
                // token already refreshed, send current token
                response.request.newBuilder()
                        .removeHeader("Authorization")
                        .addHeader("Authorization", "$currentToken")
                        .build()
            }
        }
    }


}
