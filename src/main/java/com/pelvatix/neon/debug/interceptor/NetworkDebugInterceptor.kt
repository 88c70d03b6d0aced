/*
 * Records every HTTP call made through an OkHttp chain into NetworkDebugLogger, but only while the
 * logger is enabled. intercept first hands the request to logRequest, which returns an id. It then
 * proceeds down the chain and passes that same id, with the elapsed time, to logResponse on
 * success or to NetworkDebugLogger.logError on an exception. Bodies are stored as text only when
 * isPlaintext finds their first bytes printable; otherwise just a size note is stored.
 */
package com.pelvatix.neon.debug.interceptor

import com.pelvatix.neon.debug.logger.NetworkDebugLogger
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class NetworkDebugInterceptor : Interceptor {
    
    companion object {
        private val UTF8 = Charset.forName("UTF-8")
    }
    
    /**
     * startTime is taken before logRequest, so the reported duration also covers copying the
     * request body. If the logger returns an empty id, its response and error calls ignore it.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!NetworkDebugLogger.isEnabled) {
            return chain.proceed(chain.request())
        }
        
        val request = chain.request()
        val startTime = System.currentTimeMillis()
        
        // Log request
        val requestId = logRequest(request)
        
        try {
            val response = chain.proceed(request)
            val endTime = System.currentTimeMillis()
            val duration = endTime - startTime
            
            // Log response
            logResponse(requestId, response, duration)
            
            return response
        } catch (e: Exception) {
            val endTime = System.currentTimeMillis()
            val duration = endTime - startTime
            NetworkDebugLogger.logError(requestId, e.message ?: "Unknown error", duration)
            throw e
        }
    }
    
    private fun logRequest(request: Request): String {
        // Extract headers
        val headers = mutableMapOf<String, String>()
        // Headers go into a plain map, so a header name that repeats keeps only its last value.
        for (pair in request.headers) {
            headers[pair.first] = pair.second
        }
        
        // Extract body if present
        val body = request.body?.let { requestBody ->
            try {
                val buffer = Buffer()
                // The body is serialized into a local in-memory Buffer for inspection. The chain
                // writes the real body separately when it proceeds.
                requestBody.writeTo(buffer)
                
                if (isPlaintext(buffer)) {
                    buffer.readString(UTF8)
                } else {
                    "[Binary content - ${requestBody.contentLength()} bytes]"
                }
            } catch (e: Exception) {
                "[Error reading body: ${e.message}]"
            }
        }
        
        return NetworkDebugLogger.logRequest(
            method = request.method,
            url = request.url.toString(),
            headers = headers,
            body = body
        )
    }
    
    /**
     * The response is returned unchanged, and intercept ignores this return value.
     */
    private fun logResponse(requestId: String, response: Response, duration: Long): Response {
        // Extract headers
        val headers = mutableMapOf<String, String>()
        for (pair in response.headers) {
            headers[pair.first] = pair.second
        }
        
        // Extract body if present
        val body = response.body?.let { responseBody ->
            if (response.isSuccessful) {
                try {
                    val source = responseBody.source()
                    // Asking for Long.MAX_VALUE bytes makes the source buffer the whole body.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    
                    if (isPlaintext(buffer)) {
                        // Reading from a clone leaves the buffered bytes in place, so the caller
                        // can still consume the response body.
                        buffer.clone().readString(UTF8)
                    } else {
                        "[Binary content - ${responseBody.contentLength()} bytes]"
                    }
                } catch (e: Exception) {
                    "[Error reading response: ${e.message}]"
                }
            } else {
                null // Don't log body for unsuccessful responses
            }
        }
        
        NetworkDebugLogger.logResponse(
            requestId = requestId,
            responseCode = response.code,
            headers = headers,
            body = body,
            duration = duration
        )
        return response
    }
    
    /**
     * Treats the data as text only if none of its first 16 code points is a non-whitespace control
     * character. Those code points are taken from at most 64 bytes. For example, "{}\n" passes
     * because '\n' is whitespace, while a leading 0x00 byte fails. Any exception during decoding
     * counts as binary.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // An empty buffer gives a byteCount of 0, and the prefix is exhausted at the first
            // check, so an empty body counts as text.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            
            (0 until 16).forEach { _ ->
                if (prefix.exhausted()) return true
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
