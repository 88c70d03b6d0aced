package com.telteno.ucf.cloud.data

import com.telteno.ucf.cloud.domain.model.result.FetchFailure
import com.telteno.ucf.cloud.errors.ErrorCodeMapper

// Translates store error codes into fetch failures; a missing or unrecognised code keeps the original error.
object ErrorMapper : ErrorCodeMapper {
    /**
     * A null code falls to the else branch, so the caller's throwable is wrapped in Other rather
     * than lost.
     */
    override suspend fun map(code: String?, error: Throwable): FetchFailure {
        // Both a missing document and a failed storage operation map to Unavailable, so callers
        // cannot tell them apart.
        return when (code) {
            "user_not_found" -> FetchFailure.Auth.UserNotFound
            "not_logged_in" -> FetchFailure.Auth.NotLoggedIn
            "network_offline" -> FetchFailure.Network.Offline
            "document_not_found" -> FetchFailure.Unavailable
            "storage_operation_failed" -> FetchFailure.Unavailable
            else -> FetchFailure.Other(error)
        }
    }
}
