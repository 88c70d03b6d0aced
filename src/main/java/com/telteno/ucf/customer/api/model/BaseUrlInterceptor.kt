/*
 * An OkHttp interceptor that points every outgoing request at the configured backend. It keeps
 * only the path and query of the request's URL and takes the scheme, host and port from
 * EndpointConfig.baseUrl(). It puts the base path in front of the request path, adds the
 * configured headers and query parameters, and passes the rebuilt request on down the chain.
 */
package com.telteno.ucf.customer.api.model

import java.net.URI

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BaseUrlInterceptor(private val backendConfiguration: com.telteno.ucf.pedestal.interfaces.http.endpoint.EndpointConfig) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // Only the request's path segments and query are carried over; its scheme, host and port
        // are replaced below.
        val original: Request = chain.request()
        return backendConfiguration.let { configuration ->

            // Configure base url
            original.newBuilder().let { originalBuilder ->

                val urlBuilder = HttpUrl.Builder()

                // The base URL is parsed again on every request; a malformed value makes URI throw
                // before the request is sent.
                URI(configuration.baseUrl()).let { baseUri ->

                    // set endpoint
                    urlBuilder.scheme(baseUri.scheme)
                    urlBuilder.host(baseUri.host)
                    // URI reports -1 when the URL has no explicit port, so a base such as https
                    // with no port gets 443 and any other scheme gets 80.
                    urlBuilder.port(if (baseUri.port == -1) if (baseUri.scheme == "https") 443 else 80 else baseUri.port)

                    // set path
                    urlBuilder.addPathSegments(baseUri.path.trimStart{ it == '/' })
                    // The base path goes first, so a base path "/v1" and a request path "/users/7"
                    // give "/v1/users/7".
                    urlBuilder.addPathSegments(original.url.pathSegments.joinToString("/"))

                    val query: String? = original.url.query

                    // The original query is kept only when it is non-empty; the configured
                    // parameters added later are appended after it.
                    if (query != null && query.isNotEmpty())
                        urlBuilder.query(query)
                }

                // Configure headers
                configuration.headers().map { entry ->
                    originalBuilder.addHeader(entry.key, entry.value) }

                // Configure parameters
                configuration.queryParameters().map { entry ->
                    urlBuilder.addQueryParameter(entry.key, entry.value) }

                // assign url with new path and base url
                originalBuilder.url(urlBuilder.build()).let { requestWithHeadersAndUrl ->
                    // return with proceed request
                    chain.proceed(requestWithHeadersAndUrl.build()) }
            }
        }
    }
}
