// Stand-in for the backend client library (com.backend.client), which is not published.
package com.backend.client.errors

/**
 * A failed backend call as the storage layer reports it: besides what the client's own
 * [com.backend.client.error.ServiceException] carries (source, status, error code, message, stack)
 * it holds the cause, the field the error names, further details and the request's id.
 */
class ServiceException(
    source: String?,
    message: String?,
    cause: Throwable?,
    code: String?,
    stack: String?,
    val field: String?,
    val details: Map<String, String>?,
    status: Int,
    val requestId: String?
) : com.backend.client.error.ServiceException(source, status, code, message, stack) {
    init {
        cause?.let { initCause(it) }
    }
}
