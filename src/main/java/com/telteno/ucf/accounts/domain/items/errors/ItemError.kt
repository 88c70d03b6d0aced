package com.telteno.ucf.accounts.domain.items.errors

/** Why monitored items could not be loaded. */
sealed class ItemError {
    /** Any failure, with its cause. */
    data class ErrorWrapper(val error: Throwable) : ItemError()
}
