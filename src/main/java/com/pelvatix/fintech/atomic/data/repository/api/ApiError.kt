/*
 * Error holder with a code, a message and an optional cause; getErrorJson reads the response body
 * when the cause is a Ktor ResponseException.
 */
package com.pelvatix.fintech.atomic.data.repository.api

import io.ktor.client.call.receive
import io.ktor.client.features.ResponseException

class ApiError(var errorCode:Int, var errorMessage:String?,var exception: Throwable? = null) {
    suspend fun getErrorJson(): String? {
        return try {
            // Yields an empty string for any other cause or a null body, and null only if reading
            // the body throws.
            return (this.exception as? ResponseException)?.response?.receive<String?>() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
