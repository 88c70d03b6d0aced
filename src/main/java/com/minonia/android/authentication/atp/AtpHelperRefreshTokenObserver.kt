/*
 * Observer contract: decides whether to register and receives renewed access tokens.
 */
package com.minonia.android.authentication.atp

interface AtpHelperRefreshTokenObserver {
    fun shouldRegisterObserver(): Boolean
    fun didRenewAccessToken(accessToken: String)
}
