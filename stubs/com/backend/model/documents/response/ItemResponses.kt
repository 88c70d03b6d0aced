// Stand-in for the backend client library's models (com.backend.model), which are not published.
package com.backend.model.documents.response

/** Details of a stored document item. */
data class ItemDetails(
    val id: String,
    val type: String,
    val title: String,
    val fields: Map<String, String> = emptyMap()
)

/** Status of a stored document item: whether it is available and, if not, why. */
data class ItemStatus(
    val id: String,
    val available: Boolean,
    val message: String? = null
)
