/*
 * Wraps a message string in PersonalDataCleanupError.Unknown and returns it as the user-info error
 * type, without altering the message.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError

internal object DisabledStringToUserInfoError : (String) -> PersonalDataCleanupUserInfoError {
  override fun invoke(message: String): PersonalDataCleanupUserInfoError =
    PersonalDataCleanupError.Unknown(errorMessage = message)
}
