package com.zenrivio.oauth.interceptor

import com.android.mcafee.storage.AppStateManager
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/** Adds the stored (EULA or anonymous) access token as a bearer token. */
class EulaTokenInterceptor @Inject constructor(private val appStateManager: AppStateManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer ${appStateManager.accessToken}")
            .build()
        return chain.proceed(request)
    }
}
