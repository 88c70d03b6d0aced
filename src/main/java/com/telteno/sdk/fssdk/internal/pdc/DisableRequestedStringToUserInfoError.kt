/*
 * Wraps a plain error message as PersonalDataCleanupError.Unknown, returned as the user-info error
 * type, with the message passed through unchanged.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError

internal object DisableRequestedStringToUserInfoError :
  (String) -> PersonalDataCleanupUserInfoError {
  override fun invoke(message: String): PersonalDataCleanupUserInfoError =
    PersonalDataCleanupError.Unknown(errorMessage = message)
}
