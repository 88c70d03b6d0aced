/*
 * Sets the User-Agent header on each network-level request from the provider's app info, replacing
 * any earlier value. The response is passed back unchanged.
 */
package com.telteno.ucf.n.a.a

import com.telteno.ucf.info.AppInfo
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val provider: RetrofitProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        originalRequest.body

        val response = chain
            .proceed(
                originalRequest
                    .newBuilder()
                    .header("User-Agent", AppInfo.buildUserAgent(provider.appKeys, "SMM/na"))
                    .build()
            )
        response.code

        return response
    }
}
