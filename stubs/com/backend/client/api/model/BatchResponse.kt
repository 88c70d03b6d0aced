// Stand-in for the backend client library (com.backend.client), which is not published.
package com.backend.client.api.model

/** Answer to a batch request: which items failed and which were saved, by their index. */
data class BatchResponse(
    val errors: List<Error> = emptyList(),
    val success: List<Success> = emptyList()
) {
    data class Error(val index: Int, val type: String, val message: String?, val code: String?)

    data class Success(val index: Int, val type: String, val id: String)
}
