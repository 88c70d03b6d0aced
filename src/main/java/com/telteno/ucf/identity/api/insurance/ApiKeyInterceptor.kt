/*
 * OkHttp interceptor that stamps each outgoing request with the provider's API key.
 */
package com.telteno.ucf.identity.api.insurance

import com.telteno.ucf.pedestal.interfaces.security.keys.ApiKeyProvider
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the API key of the service to each request. */
internal class ApiKeyInterceptor(private val keyProvider: ApiKeyProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any X-Api-Key already set, and the key is fetched again for every
        // request.
        val request = chain.request().newBuilder()
            .header("X-Api-Key", keyProvider.apiKey())
            .build()
        return chain.proceed(request)
    }
}
