package com.telteno.ucf.vault.domain.model

/** Outcome of a batch request: the items that failed and those that were saved. */
data class BatchResult(
    val errors: List<BatchError>,
    val successes: List<BatchSuccess>
)

/** An item of a batch that failed, by its index in the request. */
data class BatchError(
    val index: Int,
    val type: String,
    val message: String?,
    val code: String?
)

/** An item of a batch that was saved, by its index in the request, with its new id. */
data class BatchSuccess(
    val index: Int,
    val type: String,
    val id: String
)
