/*
 * Rewrites each outgoing request onto the base URL held in a state flow, keeping the request's own
 * path segments and query, then adds the configured query parameters and headers. update replaces
 * all three settings together, and intercept reads them again on every call, so a change applies
 * from the next request. When no base URL is set, the URL is left as it is, but headers are still
 * added.
 */
package com.telteno.ucf.broker.remote.api

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

// Moves each request onto the configured base URL and adds the configured headers and query parameters.
class RequestConfigInterceptor : Interceptor {

    /**
     * Exposed read-only as baseUrl so callers can observe the current target.
     */
    private val mutableBaseUrl = MutableStateFlow<String?>(null)
    val baseUrl: StateFlow<String?> = mutableBaseUrl.asStateFlow()

    /**
     * Null means nothing is added; the same holds for queryParams.
     */
    private var headers: Map<String, String>? = null
    private var queryParams: Map<String, String>? = null

    /**
     * Passing null for any argument clears that setting.
     */
    fun update(
        baseUrl: String?,
        headers: Map<String, String>?,
        queryParams: Map<String, String>?,
    ) {
        this.mutableBaseUrl.value = baseUrl
        this.headers = headers
        this.queryParams = queryParams
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        mutableBaseUrl.value?.let { baseUrl ->
            val urlBuilder =
                original.url.newBuilder().apply {
                    scheme(baseUrl.toHttpUrl().scheme)
                    host(baseUrl.toHttpUrl().host)
                    // The original path is dropped here and its segments are appended under the
                    // base path, so base path "/v1/" plus request path "/removals" gives
                    // "/v1/removals".
                    encodedPath(baseUrl.toHttpUrl().encodedPath)
                    addPathSegments(original.url.pathSegments.joinToString("/"))

                    // Uses the base URL's port, falling back to 443 for https and 80 otherwise if
                    // it reports -1.
                    port(baseUrl.toHttpUrl().port.takeIf { it != -1 }
                        ?: baseUrl.toHttpUrl().scheme
                            .takeIf { it == "https" }
                            ?.let { 443 }
                        ?: 80)

                    // Copies the original query back onto the builder and skips it when it is
                    // empty.
                    original.url.query?.let { originalQuery ->
                        if (originalQuery.isNotEmpty()) {
                            query(originalQuery)
                        }
                    }

                    // Configured parameters come after the original ones, and a key already
                    // present gets a second value rather than being replaced.
                    this@RequestConfigInterceptor.queryParams?.forEach { (key, value) ->
                        addQueryParameter(key, value)
                    }
                }
            requestBuilder.url(urlBuilder.build())
        }

        // addHeader appends, so a header the request already carries stays alongside the
        // configured one.
        headers?.forEach { (key, value) -> requestBuilder.addHeader(key, value) }
        return chain.proceed(requestBuilder.build())
    }

    companion object
}
