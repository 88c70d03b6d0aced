/*
 * Wraps an error message string as PersonalDataCleanupError.Unknown, typed as the status error,
 * passing the message through unchanged.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError

internal object StringToStatusError : (String) -> PersonalDataCleanupStatusError {
  override fun invoke(message: String): PersonalDataCleanupStatusError =
    PersonalDataCleanupError.Unknown(errorMessage = message)
}
