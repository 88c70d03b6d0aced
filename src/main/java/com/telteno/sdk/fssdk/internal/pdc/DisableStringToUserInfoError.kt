/*
 * Turns an error message string into PersonalDataCleanupError.Unknown, typed as the user-info
 * error, keeping the message text exactly as given.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError

internal object DisableStringToUserInfoError : (String) -> PersonalDataCleanupUserInfoError {
  override fun invoke(message: String): PersonalDataCleanupUserInfoError =
    PersonalDataCleanupError.Unknown(errorMessage = message)
}
