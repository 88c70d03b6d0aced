/*
 * An OkHttp interceptor that copies each outgoing request and adds the default DV headers and a
 * timezone header from RequestHeaderBuilder. It then passes the request on down the chain.
 */
package com.minonia.mobilecomponents.android.dvapi

import com.minonia.android.network.RequestHeaderBuilder
import java.util.LinkedHashMap
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor to add common headers for dv http requests
 */
@Singleton
class DvApiRequestInterceptor @Inject constructor(
    private val requestHeaderBuilder: RequestHeaderBuilder,
) : Interceptor {

    private fun Request.Builder.addCommonHeadersMap() {
        val headers = LinkedHashMap<String, String>()
        requestHeaderBuilder.addDefaultDvHeaders(headers, false)
        requestHeaderBuilder.addTimezoneHeader(headers)
        // addHeader appends rather than replaces, so a header the request already has is sent
        // twice.
        headers.forEach { header -> addHeader(header.key, header.value) }
    }

    override fun intercept(chain: Interceptor.Chain): Response = with(chain.request().newBuilder()) {
        addCommonHeadersMap()
        chain.proceed(build())
    }
}
