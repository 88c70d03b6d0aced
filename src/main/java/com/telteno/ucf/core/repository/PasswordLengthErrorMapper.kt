/*
 * Maps the two password length codes to their own PasswordGeneratorError cases. Every other code,
 * null included, becomes Other wrapping the throwable.
 */
package com.telteno.ucf.core.repository

import com.telteno.ucf.core.error.ErrorMapper
import com.telteno.ucf.core.model.params.failure.PasswordGeneratorError

internal object PasswordLengthErrorMapper : ErrorMapper {
  override suspend fun map(error: String?, throwable: Throwable): Any? =
    if (error == "password_length_too_short") PasswordGeneratorError.LengthTooShort
    else if (error == "password_length_too_long") PasswordGeneratorError.LengthTooLong
    else PasswordGeneratorError.Other(throwable)
}
