/*
 * Gathers what one HTTP request needs through chained setters: method, URL, headers, an optional
 * body and timeouts. The HTTP manager reads these back when it opens and fills the connection.
 */
package com.android.mcafee.network

import java.util.HashMap

class RequestBuilder private constructor(
    val method: Method,
    val url: String
) {
    private var bodyBuilder: RequestBodyBuilder? = null
    private val requestHeader: MutableMap<String, String> = HashMap()
    /**
     * A value of -1 means unset, and only values above zero are applied to the connection.
     */
    var readTimeoutInMillis: Long = -1
    var connectionTimeoutInMillis: Long = -1

    fun addRequestHeader(key: String, value: String): RequestBuilder {
        // A repeated key replaces the earlier value.
        requestHeader[key] = value
        return this
    }

    fun getBodyBuilder(): RequestBodyBuilder? {
        return bodyBuilder
    }

    fun getRequestHeader(): Map<String, String> {
        // Returns a copy, so editing the result leaves this builder's headers unchanged.
        return HashMap(requestHeader)
    }

    fun setBodyBuilder(bodyBuilder: RequestBodyBuilder?): RequestBuilder {
        this.bodyBuilder = bodyBuilder
        return this
    }

    companion object Factory {
        fun createBuilder(method: Method, url: String): RequestBuilder {
            return RequestBuilder(method, url)
        }
    }
}
