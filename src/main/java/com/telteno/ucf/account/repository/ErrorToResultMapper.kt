/*
 * Turns a status string and a throwable into an AccountError value for the ErrorMapper contract,
 * and PerformActionBlock passes it to toResultState. Known status codes are checked first, then
 * the throwable's type picks the error. A throwable matching no listed type is wrapped as
 * Unexpected with the original kept.
 */
package com.telteno.ucf.account.repository

import com.telteno.ucf.account.domain.model.error.AccountError
import com.telteno.ucf.account.mapper.ErrorMapper
import com.telteno.ucf.account.operation.RequestException
import com.telteno.ucf.account.operation.StateException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException

internal object ErrorToResultMapper : ErrorMapper {
    // A known status code takes precedence over the type of the throwable.
    override suspend fun map(status: String?, throwable: Throwable): Any? {
        // A null or unlisted status falls through to the type checks; for example, status
        // "timeout" with an InvalidKeyException gives InvalidKey.
        return when (status) {
            "not_logged_in" -> AccountError.Session.NotLoggedIn
            "user_not_found" -> AccountError.Session.UserNotFound
            "network_offline" -> AccountError.Network.Offline
            "unauthorized" -> AccountError.Unauthorized
            else ->
                when (throwable) {
                    is InvalidKeyException -> AccountError.InvalidKey
                    is RequestException.Failed -> AccountError.RequestFailed(
                        throwable.details()
                    )
                    is RequestException.Rejected -> AccountError.RequestRejected
                    is InvalidAlgorithmParameterException -> AccountError.InvalidAlgorithmParameter
                    is StateException.Invalid -> {
                        AccountError.InvalidState
                    }
                    else -> AccountError.Unexpected(throwable)
                }
        }
    }
}
