/*
 * Wraps each call to time it and writes one request line and one response or failure line to the
 * debug log.
 */
package com.zenrivio.oauth.interceptor

import com.zenrivio.android.debug.McLog
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each call's method, URL, status and time; bodies and headers are not logged. */
class PPSLoggingInterceptor : Interceptor {

    companion object {
        private const val TAG = "PPSLogging"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        McLog.d(TAG, "--> ${request.method} ${request.url}")
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            McLog.d(TAG, "<-- HTTP FAILED: ${request.url} $e")
            // Rethrows after logging, so the caller still sees the network failure.
            throw e
        }
        // Converts nanoseconds to whole milliseconds by integer division. For example, 2,500,000
        // ns becomes 2 ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        McLog.d(TAG, "<-- ${response.code} ${request.url} (${tookMs}ms)")
        return response
    }
}
