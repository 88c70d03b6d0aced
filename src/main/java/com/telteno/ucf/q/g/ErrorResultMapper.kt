/*
 * Converts thrown errors into failure results. The top-level map wraps any throwable in a
 * QueryFailure. The nested Account mapper turns an error code or exception into an ErrorResult. It
 * checks the code against four known strings first, then falls back to the exception's type, and
 * finally to Unexpected.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.feature.error.ErrorMapper
import com.telteno.ucf.feature.target.model.result.QueryFailure
import com.telteno.ucf.impl.error.ErrorResultMappers
import com.telteno.ucf.impl.model.result.types.ErrorResult
import com.telteno.ucf.impl.service.IdentityServiceErrors
import com.telteno.ucf.impl.service.NetworkErrors
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException

/**
 * An [ErrorMapper] that wraps the thrown exception in a [QueryFailure.Thrown].
 */
internal object ErrorResultMapper : ErrorMapper<QueryFailure> {

    /**
     * The identifier is ignored, and every throwable, whatever its type, becomes
     * QueryFailure.Thrown.
     */
    override suspend fun map(identifier: String?, throwable: Throwable): QueryFailure {
        return QueryFailure.Thrown(throwable)
    }

    /** The identity service's account error mapper of this shrunk name. */
    object Account : ErrorResultMappers {
        override suspend fun errorResultMap(errorCode: String?, error: Throwable): ErrorResult {
            // Code checks run before type checks, so a known code wins even when the error is,
            // say, an InvalidKeyException. A null code matches none of the strings.
            return when {
                errorCode == "not_logged_in" -> {
                    ErrorResult.Account.NotLoggedIn
                }

                errorCode == "user_not_found" -> {
                    ErrorResult.Account.UserNotFound
                }

                errorCode == "network_offline" -> {
                    ErrorResult.Connectivity.NetworkOffline
                }

                errorCode == "unauthorized" -> {
                    ErrorResult.Unauthorized
                }

                error is InvalidKeyException -> {
                    ErrorResult.InvalidKey
                }

                // This is tested before IdentityException, so a CodedException that is also an
                // IdentityException keeps its code in GeneralError.
                error is IdentityServiceErrors.CodedException -> {
                    ErrorResult.GeneralError(error.errorCode())
                }

                error is IdentityServiceErrors.IdentityException -> {
                    ErrorResult.IdentityServiceError
                }

                error is InvalidAlgorithmParameterException -> {
                    ErrorResult.InvalidAlgorithmParameter
                }

                error is NetworkErrors.NetworkException -> {
                    ErrorResult.NetworkError
                }

                else -> {
                    // Any error matching no earlier branch is kept inside Unexpected rather than
                    // dropped.
                    ErrorResult.Unexpected(error)
                }
            }
        }
    }
}
