package com.telteno.sdk.fssdk.internal.mapping

import com.telteno.sdk.fssdk.TokenRegisterError
import com.telteno.sdk.fssdk.TokenUnregisterError
import com.telteno.ucf.interfaces.AccountBehaviorAlertCategoryHackedAccountIncomingPost as TokenFailure

/**
 * Maps the failures of the push token requests to the SDK's token errors, the same way as the
 * token error mapping of the token package: only the case that matches the request gets a
 * dedicated error; the other registration state becomes Unknown.
 */
internal object TokenErrorMapper {

    fun toTokenRegisterError(error: TokenFailure): TokenRegisterError =
        when (error) {
            is TokenFailure.AlreadyRegisteredError -> TokenRegisterError.AlreadyRegistered
            is TokenFailure.NotRegistered,
            is TokenFailure.UnknownError -> TokenRegisterError.Unknown(error.transactionId, error.message)
            is TokenFailure.HttpResponse -> TokenRegisterError.ErrorResponse(error.message, error.httpCode, error.transactionId)
            is TokenFailure.ConfigurationError -> TokenRegisterError.Configuration(error.message)
        }

    fun toTokenUnregisterError(error: TokenFailure): TokenUnregisterError =
        when (error) {
            is TokenFailure.NotRegistered -> TokenUnregisterError.NotRegistered
            is TokenFailure.AlreadyRegisteredError,
            is TokenFailure.UnknownError -> TokenUnregisterError.Unknown(error.transactionId, error.message)
            is TokenFailure.HttpResponse -> TokenUnregisterError.ErrorResponse(error.message, error.httpCode, error.transactionId)
            is TokenFailure.ConfigurationError -> TokenUnregisterError.Configuration(error.message)
        }
}
