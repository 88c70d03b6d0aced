// Stand-in for the backend client library (com.backend.client), which is not published.
package com.backend.client.error

/**
 * A failed backend call: the component it came from, the HTTP status (0 when there was none), the
 * backend's error code and its stack text.
 */
open class ServiceException(
    val source: String?,
    val status: Int,
    val code: String?,
    message: String?,
    val stack: String? = null
) : Exception(message)
