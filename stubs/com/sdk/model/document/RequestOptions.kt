// Stand-in for the document SDK (com.sdk), whose model and service classes are not published.
package com.sdk.model.document

/** Options of a document request: whether to overwrite a newer copy and to sync at once. */
data class RequestOptions(
    val overwrite: Boolean = false,
    val syncNow: Boolean = true
)
