package com.telteno.ucf.q.g

import com.telteno.ucf.core.mapper.ErrorMapper
import com.telteno.ucf.core.model.data.error.OperationError

internal object ErrorCodeMapper : ErrorMapper {

    override suspend fun map(code: String?, error: Throwable): Any? {
        // Only these exact, case-sensitive codes get specific errors; a null or unknown code falls
        // through to Failure with the original throwable.
        return when (code) {
            "crypto_operation_failed" -> {
                OperationError.CryptoOperationFailed
            }

            "not_logged_in" -> {
                OperationError.Account.NotLoggedIn
            }

            "user_not_found" -> {
                OperationError.Account.UserNotFound
            }

            "network_offline" -> {
                OperationError.Connection.Offline
            }

            "parse_error" -> {
                OperationError.ParseError
            }

            "invalid_params" -> {
                OperationError.InvalidParams
            }

            else -> OperationError.Failure(error)
        }
    }
}
