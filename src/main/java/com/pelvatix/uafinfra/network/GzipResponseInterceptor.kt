/*
 * Decompresses gzip response bodies after the rest of the chain runs: when Content-Encoding is
 * gzip, in any letter case, the body source is wrapped in a GzipSource and the response is rebuilt
 * around the inflated stream.
 */
package com.pelvatix.uafinfra.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.GzipSource
import okio.buffer

class GzipResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val body = originalResponse.body

        val encoding = originalResponse.header("Content-Encoding")
        if (body != null && "gzip".equals(encoding, ignoreCase = true)) {
            val gzipSource = GzipSource(body.source())
            val buffered = gzipSource.buffer()
            // The length is passed as -1, meaning unknown, because the inflated size differs from
            // the compressed one; the original headers, Content-Encoding included, are kept by
            // newBuilder.
            return originalResponse.newBuilder()
                .body(buffered.asResponseBody(body.contentType(), -1))
                .build()
        }
        return originalResponse
    }
}
