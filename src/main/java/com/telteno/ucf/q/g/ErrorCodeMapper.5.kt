package com.telteno.ucf.q.g

import com.telteno.ucf.vault.mapping.ErrorMapper
import com.telteno.ucf.vault.model.item.error.RequestError

// Maps SDK error codes to request errors; any other code keeps the throwable.
internal object ErrorCodeMapper : ErrorMapper {
    /**
     * Both "user_not_found" and "sign_up_required" map to AccountMissing; a null message falls to
     * Unexpected.
     */
    override suspend fun map(message: String?, throwable: Throwable) =
        when (message) {
            "user_not_found" -> RequestError.Auth.AccountMissing
            "network_offline" -> RequestError.Network.Offline
            "unauthorized" -> RequestError.Auth.Unauthorized
            "sign_up_required" -> RequestError.Auth.AccountMissing
            else -> RequestError.Unexpected(throwable)
        }
}
