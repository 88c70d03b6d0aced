/*
 * Translates a token request failure into the error type for either the register or the unregister
 * operation. The two mappers mirror each other. Each keeps its own "expected" case as a plain
 * object and folds the opposite case into Unknown.
 */
package com.telteno.sdk.fssdk.internal.token

import com.telteno.sdk.fssdk.TokenRegisterError
import com.telteno.sdk.fssdk.TokenUnregisterError
import com.telteno.ucf.interfaces.TokenRequestError

/**
 * The `when` has no else, so every TokenRequestError subtype must be listed. NotRegistered is
 * unexpected during registration and becomes Unknown. Note that Unknown takes the cause first and
 * the message second, whereas ErrorResponse takes the message first.
 */
internal fun TokenRequestError.toTokenRegisterError(): TokenRegisterError =
    when (this) {
        is TokenRequestError.AlreadyRegistered -> TokenRegisterError.AlreadyRegistered
        is TokenRequestError.NotRegistered,
        is TokenRequestError.Unknown -> TokenRegisterError.Unknown(
            this.errorCause(),
            this.errorMessage()
        )
        is TokenRequestError.ErrorResponse -> TokenRegisterError.ErrorResponse(
            this.errorMessage(),
            this.statusCode(),
            this.errorCause()
        )
        is TokenRequestError.Configuration -> TokenRegisterError.Configuration(this.errorMessage())
    }

/**
 * This mirrors the register mapper: NotRegistered keeps its meaning, while AlreadyRegistered is
 * unexpected when unregistering and becomes Unknown with its cause and message.
 */
internal fun TokenRequestError.toTokenUnregisterError(): TokenUnregisterError =
    when (this) {
        is TokenRequestError.NotRegistered -> TokenUnregisterError.NotRegistered
        is TokenRequestError.AlreadyRegistered,
        is TokenRequestError.Unknown -> TokenUnregisterError.Unknown(
            this.errorCause(),
            this.errorMessage()
        )
        is TokenRequestError.ErrorResponse -> TokenUnregisterError.ErrorResponse(
            this.errorMessage(),
            this.statusCode(),
            this.errorCause()
        )
        is TokenRequestError.Configuration -> TokenUnregisterError.Configuration(this.errorMessage())
    }
