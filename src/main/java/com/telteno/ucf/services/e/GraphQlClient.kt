/*
 * Builds one Apollo GraphQL client lazily, the first time client is read. It points the client at
 * baseUrl with any queryParams added to the URL, and sends requests through an OkHttp client whose
 * HeaderInterceptor reads this instance's headers and userAgentInfo.
 */
package com.telteno.ucf.services.e

import android.net.Uri
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.telteno.ucf.useragent.UserAgentInfo
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class GraphQlClient(
        private var baseUrl: String,
        internal val userAgentInfo: UserAgentInfo,
        internal val headers: HashMap<String, String>?,
        private val queryParams: HashMap<String, String>?,
) {
    companion object {}


    /**
     * The lazy block runs once, so queryParams are fixed into the server URL at that point.
     * Headers are read again by the interceptor on every request.
     */
    val client by lazy {
        val okHttpClient = OkHttpClient.Builder()
            .addNetworkInterceptor(HeaderInterceptor(this))
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        val url = Uri.parse(baseUrl).buildUpon()
        // A null or empty queryParams leaves the parsed baseUrl unchanged.
        queryParams?.takeIf { it.isNotEmpty() }?.let {
            it.forEach { (key, value) ->
                url.appendQueryParameter(key, value)
            }
        }
        ApolloClient.Builder().serverUrl(url.build().toString()).okHttpClient(okHttpClient).build()
    }

}
