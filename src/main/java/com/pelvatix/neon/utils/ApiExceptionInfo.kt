package com.pelvatix.neon.utils

/**
 * Data class containing detailed information about an API exception.
 * 
 * This class provides a structured way to access information about
 * exceptions that occur during API operations, including the exception type,
 * message, HTTP code (if applicable), and the original exception.
 *
 * @property type The type of exception (e.g., NETWORK_ERROR, HTTP_ERROR)
 * @property message A message describing the exception
 * @property httpCode HTTP status code, if any (null by default)
 * @property originalException The original exception
 */
data class ApiExceptionInfo(
    val type: ApiExceptionType,
    val message: String,
    val httpCode: Int? = null,
    val originalException: Throwable
)
