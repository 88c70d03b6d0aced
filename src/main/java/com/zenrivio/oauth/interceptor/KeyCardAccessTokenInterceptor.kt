/*
 * Sets the Authorization header of key-card requests to the raw token and replaces any value
 * already there.
 */
package com.zenrivio.oauth.interceptor

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/** The key-card service takes the bare token, without the "Bearer" prefix. */
class KeyCardAccessTokenInterceptor @Inject constructor(
    private val accessTokenProvider: AccessTokenProvider,
    private val appStateManager: AppStateManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Uses the injected provider rather than the factory, so the binding in the component
        // decides the token. A null token falls back to the stored token, which also goes out
        // unprefixed.
        val token = accessTokenProvider.token() ?: appStateManager.accessToken
        val request = chain.request().newBuilder()
            .header("Authorization", token)
            .build()
        return chain.proceed(request)
    }
}
