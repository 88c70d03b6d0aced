package com.zenrivio.oauth.tokenproviders

/** Gives the access token for the cloud calls and renews it when the server turns it down. */
interface AccessTokenProvider {
    /** The current access token, or null when there is none. */
    fun token(refreshToken: Boolean = false): String?

    /** Renews the token; null when it cannot be renewed and the user must sign in again. */
    fun refreshToken(resolveProvisionTransition: Boolean = true): String?
}
