// Stand-in for the backend client library (com.backend.client), which is not published.
package com.backend.client.api.model

/** A field of a request that the server rejected: its path, the kind of error and details. */
data class FieldErrorEntry(
    val path: String,
    val type: String,
    val detail: String?
)
