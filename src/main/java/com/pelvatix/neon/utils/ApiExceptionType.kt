package com.pelvatix.neon.utils

/**
 * Enum representing different types of API exceptions that can occur.
 * 
 * This enum helps categorize exceptions for better error handling.
 */
enum class ApiExceptionType {
    /**
     * Categories only; the HTTP status itself travels separately in ApiExceptionInfo.httpCode.
     */
    NETWORK_ERROR,
    HTTP_ERROR,
    PARSE_ERROR,
    TIMEOUT_ERROR,
    SECURITY_ERROR,
    UNKNOWN_ERROR
}
