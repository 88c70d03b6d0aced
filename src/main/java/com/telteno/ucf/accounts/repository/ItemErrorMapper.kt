/*
 * Wraps every failure in ItemError.ErrorWrapper and ignores the action string, so item loading
 * reports a single error type.
 */
package com.telteno.ucf.accounts.repository

import com.telteno.ucf.accounts.domain.items.errors.ItemError
import com.telteno.ucf.accounts.error.ErrorHandler

internal object ItemErrorMapper : ErrorHandler<ItemError.ErrorWrapper> {
    override suspend fun handle(action: String?, error: Throwable): ItemError.ErrorWrapper {
        return ItemError.ErrorWrapper(error)
    }
}
