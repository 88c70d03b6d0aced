package com.telteno.ucf.q.g

import com.telteno.ucf.app.domain.protection.result.ProtectionError
import com.telteno.ucf.q.g.ErrorMapper

// Maps backend error codes to protection errors
internal class ErrorCodeMapper<E> : ErrorMapper {
    override suspend fun map(
        errorCode: String?,
        defaultValue: Throwable
    ): Any? {
        // A null or unrecognised code falls through to Unknown, wrapping the original throwable.
        return when (errorCode) {
            "network_offline" -> {
                ProtectionError.Network.Offline
            }

            "not_logged_in" -> {
                ProtectionError.User.NotLoggedIn
            }

            "user_not_found" -> {
                ProtectionError.User.NotFound
            }

            else -> {
                ProtectionError.Unknown(defaultValue)
            }
        }
    }

    companion object {
        /**
         * Shared instance; the type argument is unused by the mapping.
         */
        val instance = ErrorCodeMapper<Any>()
    }
}
