/*
 * Function object mapping a CleanupError to a PersonalDataCleanupUserInfoError, with all
 * conversion done by the toDisableUserInfoError extension.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.ucf.cleanup.error.CleanupError

internal object DisabledEnabledToUserInfoError : (CleanupError) -> PersonalDataCleanupUserInfoError {
  override fun invoke(error: CleanupError): PersonalDataCleanupUserInfoError = error.toDisableUserInfoError()
}
