/*
 * Translates backend error codes into UI error states, and falls back to a Failure that carries
 * the throwable.
 */
package com.telteno.ucf.vault.manager

import com.telteno.ucf.vault.error.ErrorMapper
import com.telteno.ucf.vault.ui.model.state.ErrorStates

/** Maps backend error codes to UI error states. */
private object ErrorStateMapper : ErrorMapper<ErrorStates> {
    /**
     * Both user_not_found and sign_up_required map to UserNotFound; a null or unrecognised code
     * falls through to Failure.
     */
    override suspend fun map(code: String?, throwable: Throwable): ErrorStates = when (code) {
        "network_offline" -> ErrorStates.ConnectionError.NetworkOffline
        "user_not_found", "sign_up_required" -> ErrorStates.AccountError.UserNotFound
        "unauthorized" -> ErrorStates.AccountError.Unauthorized
        else -> ErrorStates.Failure(throwable)
    }
}
