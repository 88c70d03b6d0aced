/*
 * Maps an error's action string to a RefreshError: three known codes become fixed network or
 * account cases, and anything else, null included, keeps the throwable in Other.
 */
package com.telteno.ucf.accounts.repository

import com.telteno.ucf.accounts.domain.items.errors.RefreshError
import com.telteno.ucf.accounts.error.ErrorHandler

internal object RefreshErrorMapper : ErrorHandler<RefreshError> {
    override suspend fun handle(action: String?, error: Throwable): RefreshError {
        return when (action) {
            "network_offline" -> RefreshError.Network.Offline
            "user_not_found" -> RefreshError.Account.UserNotFound
            "not_logged_in" -> RefreshError.Account.NotLoggedIn
            else -> RefreshError.Other(error)
        }
    }
}
