/*
 * Turns any Throwable from an API call into either an ApiExceptionInfo record or a typed
 * ApiException that can be thrown. handleException and createApiException sort exceptions by
 * runtime type, testing the specific IOException subtypes before the general IOException case. The
 * type they pick feeds getGenericMessage for a display string and isRecoverable for a retry
 * decision. The object holds no state, so its methods can be called in any order.
 */
package com.pelvatix.neon.utils

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.serialization.SerializationException
import retrofit2.HttpException

/**
 * Centralized exception handler for consistent error handling across the app
 */
object ApiExceptionHandler {

    /**
     * Handle any exception and return a processed ApiExceptionInfo
     */
    fun handleException(exception: Throwable): ApiExceptionInfo {
        // Branch order matters here. UnknownHostException is itself an IOException, so it must be
        // tested before the IOException branch. Anything that matches no branch falls to
        // UNKNOWN_ERROR, with "Unknown error" used as the detail when the message is null.
        return when (exception) {
            is HttpException -> {
                // Only the status code chooses the text, and the response's own reason phrase is
                // ignored. For example, 503 gives the generic server-error text.
                val code = exception.code()
                val message = getHttpErrorMessage(code)

                ApiExceptionInfo(
                    type = ApiExceptionType.HTTP_ERROR,
                    message = message,
                    httpCode = code,
                    originalException = exception
                )
            }
            is UnknownHostException -> ApiExceptionInfo(
                type = ApiExceptionType.NETWORK_ERROR,
                message = "Network error: Please check your internet connection",
                originalException = exception
            )
            is IOException -> handleIOException(exception)
            is JsonSyntaxException,
            is JsonParseException -> ApiExceptionInfo(
                type = ApiExceptionType.PARSE_ERROR,
                message = "Data error: Unable to process server response",
                originalException = exception
            )
            is SerializationException -> ApiExceptionInfo(
                type = ApiExceptionType.PARSE_ERROR,
                message = "Data error: Unable to process server response",
                originalException = exception
            )
            else -> ApiExceptionInfo(
                type = ApiExceptionType.UNKNOWN_ERROR,
                message = "An unexpected error occurred: ${exception.message ?: "Unknown error"}",
                originalException = exception
            )
        }
    }

    /**
     * Handle I/O errors: timeouts, TLS failures and other connectivity issues
     */
    private fun handleIOException(exception: IOException): ApiExceptionInfo {
        // Reached only for IOExceptions other than UnknownHostException. The resulting pair is
        // destructured into type and message.
        val (type, message) = when (exception) {
            is SocketTimeoutException -> {
                ApiExceptionType.TIMEOUT_ERROR to "Connection timeout: Please check your network and try again"
            }
            is SSLException -> {
                ApiExceptionType.SECURITY_ERROR to "Security error: Unable to establish secure connection"
            }
            else -> {
                // Any other I/O failure keeps its own message, or uses "Connection failed" when it
                // has none.
                ApiExceptionType.NETWORK_ERROR to "Network error: ${exception.message ?: "Connection failed"}"
            }
        }

        return ApiExceptionInfo(
            type = type,
            message = message,
            originalException = exception
        )
    }

    /**
     * Get specific HTTP error messages based on status code
     */
    private fun getHttpErrorMessage(code: Int): String {
        // The explicit codes are matched before the 500..599 range. For example, 503 gives the
        // server-error text, and 418 falls to the else branch as "HTTP error occurred (Code:
        // 418)". A 408 still gets the HTTP_ERROR type in handleException.
        return when (code) {
            400 -> "Bad request: Please check your input"
            401 -> "Authentication failed: Please log in again"
            403 -> "Access denied: You don't have permission for this action"
            404 -> "Service not found: The requested resource is unavailable"
            408 -> "Request timeout: Please try again"
            429 -> "Too many requests: Please wait before trying again"
            in 500..599 -> "Server error: Please try again later"
            else -> "HTTP error occurred (Code: $code)"
        }
    }

    /**
     * Get generic user-friendly message for display to users
     */
    fun getGenericMessage(type: ApiExceptionType): String {
        // This when has no else branch, so a new ApiExceptionType entry won't compile until it
        // gets a message here and a branch in isRecoverable.
        return when (type) {
            ApiExceptionType.NETWORK_ERROR -> "Please check your internet connection and try again"
            ApiExceptionType.PARSE_ERROR -> "Unable to process server response. Please try again"
            ApiExceptionType.HTTP_ERROR -> "Server error occurred. Please try again later"
            ApiExceptionType.TIMEOUT_ERROR -> "Request timed out. Please check your connection and try again"
            ApiExceptionType.SECURITY_ERROR -> "Security error occurred. Please try again"
            ApiExceptionType.UNKNOWN_ERROR -> "An unexpected error occurred. Please try again later"
        }
    }

    /**
     * Check if the error is recoverable (user can retry)
     */
    fun isRecoverable(type: ApiExceptionType): Boolean {
        // Every HTTP_ERROR counts as retryable whatever its status, so a 401 or 404 also returns
        // true.
        return when (type) {
            ApiExceptionType.NETWORK_ERROR,
            ApiExceptionType.TIMEOUT_ERROR,
            ApiExceptionType.HTTP_ERROR -> true
            ApiExceptionType.PARSE_ERROR,
            ApiExceptionType.SECURITY_ERROR,
            ApiExceptionType.UNKNOWN_ERROR -> false
        }
    }

    /**
     * Create an ApiException from a throwable
     */
    fun createApiException(exception: Throwable): ApiException {
        // Works like handleException but returns a throwable subtype. SocketTimeoutException and
        // SSLException are both IOExceptions, so they must stay above the IOException branch. Only
        // the general IOException branch replaces a null message with a default.
        return when (exception) {
            is HttpException -> {
                // httpMessage is taken from the response's reason phrase. originalMessage repeats
                // the same code and text as the superclass message.
                val code = exception.code()
                val message = exception.message()
                ApiException.HttpError(
                    httpCode = code,
                    httpMessage = message!!,
                    originalMessage = "API call failed with code: $code, message: $message"
                )
            }
            is UnknownHostException -> ApiException.NetworkError(
                originalMessage = "Network connection failed: ${exception.message}",
                originalCause = exception
            )
            is SocketTimeoutException -> ApiException.TimeoutError(
                originalMessage = "Request timeout: ${exception.message}",
                originalCause = exception
            )
            is SSLException -> ApiException.SecurityError(
                originalMessage = "Security error: Unable to establish secure connection",
                originalCause = exception
            )
            is IOException -> ApiException.NetworkError(
                originalMessage = "Network error: ${exception.message ?: "Connection failed"}",
                originalCause = exception
            )
            is JsonSyntaxException,
            is JsonParseException -> ApiException.ParseError(
                originalMessage = "Response parsing failed: ${exception.message}",
                originalCause = exception
            )

            is SerializationException -> ApiException.ParseError(
                originalMessage = "Data serialization failed: ${exception.message}",
                originalCause = exception
            )
            else -> ApiException.UnknownError(
                originalMessage = "API call failed: ${exception.message}",
                originalCause = exception
            )
        }
    }
}
