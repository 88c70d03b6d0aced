/*
 * Reads the token afresh for each request and replaces any Authorization header that is already
 * set.
 */
package com.zenrivio.oauth.interceptor

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/** Adds "Authorization: Bearer <token>" from the sign-in's token provider to each request. */
class AccessTokenInterceptor @Inject constructor(
    private val accessTokenFactory: AccessTokenFactory,
    private val appStateManager: AppStateManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The factory is asked on every call, so a switch between auth0 and refresh-token sign-in
        // applies to the next request. token() is called without a refresh, and a null result
        // falls back to the stored access token.
        val token = accessTokenFactory.getAcessTokenProvider().token() ?: appStateManager.accessToken
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
        return chain.proceed(request)
    }
}
