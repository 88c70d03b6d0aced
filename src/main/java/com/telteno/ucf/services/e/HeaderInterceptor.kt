/*
 * Adds the owning GraphQlClient's extra headers and a User-Agent to each outgoing request as an
 * OkHttp network interceptor. It then passes the rebuilt request along the chain and returns its
 * response as is.
 */
package com.telteno.ucf.services.e

import com.telteno.ucf.useragent.UserAgentInfo
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val receiver: GraphQlClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        chain.request()
        chain.request().body

        val request = chain.request().newBuilder()
        receiver.headers?.takeIf { it.isNotEmpty() }?.let {
            it.forEach { (key, value) ->
                request.addHeader(key, value)
            }
        }

        // header() replaces any User-Agent already set, including one from headers, whereas
        // addHeader above appends.
        request.header("User-Agent", UserAgentInfo.userAgent(receiver.userAgentInfo, "APOLLO/na"))
        val response = chain.proceed(request.build())
        response.code
        return response

    }
}
