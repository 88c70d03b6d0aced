package com.zenrivio.oauth.interceptor

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenService
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Fetches a EULA token for the app's CSP client id and adds it as a bearer token; without one the
 * request goes out unchanged.
 */
class EulaAccessTokenInterceptor @Inject constructor(
    private val eulaTokenService: EulaTokenService,
    private val appStateManager: AppStateManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = try {
            eulaTokenService.getEulaTokenSync(appStateManager.cspClientId ?: "")
        } catch (e: Exception) {
            null
        }
        if (token.isNullOrEmpty()) {
            return chain.proceed(chain.request())
        }
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
        return chain.proceed(request)
    }
}
