/*
 * OkHttp interceptor that writes the injected Client's userAgent into the User-Agent header of
 * each request passing through it.
 */
package com.minonia.android.network

import com.bridato.syncdrive.android.model.configuration.Client
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * The NetworkHeaderInterceptor is the OkHTTP interceptor injecting network specific header
 * fields.
 *
 */
@Singleton
class NetworkHeaderInterceptor @Inject constructor(
    private val client: Client
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()

        // header() replaces any User-Agent already present instead of adding a second one.
        builder.header("User-Agent", client.userAgent)

        // Passing the rebuilt request on lets later interceptors and the network see the new
        // header.
        return chain.proceed(builder.build())
    }
}
