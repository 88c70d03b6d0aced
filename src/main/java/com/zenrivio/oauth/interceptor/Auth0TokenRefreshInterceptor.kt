package com.zenrivio.oauth.interceptor

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.oauth.auth0.AuthOManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Adds the auth0 access token (renewed by the credentials manager when expired); falls back to
 * the stored token when auth0 has none.
 */
class Auth0TokenRefreshInterceptor @Inject constructor(
    private val authOManager: AuthOManager,
    private val appStateManager: AppStateManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = try {
            runBlocking { authOManager.getAccessTokenSync()?.accessToken }
        } catch (e: Exception) {
            null
        } ?: appStateManager.accessToken
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
        return chain.proceed(request)
    }
}
