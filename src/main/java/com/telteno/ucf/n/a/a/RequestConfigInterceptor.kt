/*
 * Rewrites each request passing through it using configuration set at runtime. setConfig stores an
 * optional base URL, extra headers and extra query parameters, and intercept reads them on every
 * call: the request is moved onto the base URL's scheme, host, port and path prefix, and the extra
 * parameters and headers are appended. baseUrlFlow lets observers follow the current base URL.
 */
package com.telteno.ucf.n.a.a

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class RequestConfigInterceptor : Interceptor {
    /**
     * Null means requests keep their own URL and no extra query parameters are added.
     */
    private val baseUrlMutable = MutableStateFlow<String?>(null)
    private var headers: Map<String, String>? = null
    private var queryParams: Map<String, String>? = null
    val baseUrlFlow: StateFlow<String?> = baseUrlMutable.asStateFlow()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // Redirect the request to the configured base URL, keeping its path and query
        baseUrlMutable.value?.let { newBaseUrl ->
            val newUrl =
                    originalRequest.url
                            .newBuilder()
                            .scheme(newBaseUrl.toHttpUrl().scheme)
                            .host(newBaseUrl.toHttpUrl().host)
                            .encodedPath(newBaseUrl.toHttpUrl().encodedPath)
                            .addPathSegments(originalRequest.url.pathSegments.joinToString("/"))
                            .port(newBaseUrl.toHttpUrl().port.let {
                                // No explicit port: fall back to the scheme's default
                                if (it == -1) {
                                    if (newBaseUrl.toHttpUrl().scheme == "https") 443 else 80
                                }  else {it }})
            originalRequest.url.query?.let { query ->
                if(query.isNotEmpty()) newUrl.query(query)
            }
            // addQueryParameter appends, so a key already in the original query ends up twice.
            queryParams?.forEach { (key, value) -> newUrl.addQueryParameter(key, value) }
            requestBuilder.url(newUrl.build())
        }

        // Headers apply even without a base URL; addHeader appends, so an existing header gains a
        // second value.
        headers?.forEach { (key, value) -> requestBuilder.addHeader(key, value) }

        return chain.proceed(requestBuilder.build())
    }

    /**
     * All three settings are replaced together, so passing null for one clears it.
     */
    fun setConfig(baseUrl: String?, headers: Map<String, String>?, queryParams: Map<String, String>?) {
        baseUrlMutable.value = baseUrl
        this.headers = headers
        this.queryParams = queryParams
    }
}
