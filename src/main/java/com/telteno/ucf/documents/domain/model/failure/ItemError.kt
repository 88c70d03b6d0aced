package com.telteno.ucf.documents.domain.model.failure

/** Why a document item could not be loaded. */
sealed class ItemError {
    /** The item is not available now; its status says why. */
    object Unavailable : ItemError()

    object NotFound : ItemError()

    data class Unexpected(val error: Throwable) : ItemError()
}
