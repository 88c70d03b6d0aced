package com.telteno.ucf.urlscan.client.api

import com.telteno.ucf.pedestal.interfaces.http.endpoint.EndpointConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the provider's query parameters and headers to every request, and sends requests for the
 * base directory on to the base URL's last path segment.
 */
class ScanRequestInterceptor(
    private val provider: EndpointConfig,
) : Interceptor {
    /**
     * Request URL without a trailing slash.
     */
    private val baseUrl by lazy {
        provider.baseUrl().toHttpUrl()
    }

    /**
     * Request URL with a trailing slash that can be used in order to determine if
     * the original request was to the base directory URL.
     */
    private val baseDirUrl by lazy {
        baseUrl.resolve(".")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val provider = this.provider

        val headersBuilder = request.newBuilder()
        val urlBuilder = request.url.newBuilder()

        // If requesting the base directory URL, append the last path segment
        // of the base URL to it.
        val path = request.url.encodedPath
        // Without the trailing slash this comparison would never match a bare directory request,
        // so the last segment would not be appended.
        if (path == baseDirUrl?.encodedPath) {
            urlBuilder.addPathSegments(baseUrl.pathSegments.last())
        }

        // Add the provider's URL parameters
        for (parameter in provider.queryParameters()) {
            // addQueryParameter appends, so a parameter already on the request ends up twice
            // rather than replaced.
            urlBuilder.addQueryParameter(parameter.key, parameter.value)
        }
        headersBuilder.url(urlBuilder.build())

        // Add the provider's default headers
        request.url
        for (header in provider.headers()) {
            // addHeader keeps any header of the same name already present instead of overwriting
            // it.
            headersBuilder.addHeader(header.key, header.value)
        }

        return chain.proceed(headersBuilder.build())
    }

    companion object
}
