package com.zenrivio.oauth.interceptor

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/** Adds the bearer token of the given provider (the refresh call's own token) to each request. */
class RefreshTokenInterceptor @Inject constructor(
    private val accessTokenProvider: AccessTokenProvider,
    private val appStateManager: AppStateManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = accessTokenProvider.token() ?: appStateManager.accessToken
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
        return chain.proceed(request)
    }
}
