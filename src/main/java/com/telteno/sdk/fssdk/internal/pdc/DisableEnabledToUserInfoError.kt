/*
 * Function object that maps a CleanupError to the public user-info error by delegating entirely to
 * the toDisableUserInfoError extension.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.ucf.cleanup.error.CleanupError

internal object DisableEnabledToUserInfoError :
  (CleanupError) -> PersonalDataCleanupUserInfoError {
  override fun invoke(error: CleanupError): PersonalDataCleanupUserInfoError =
    error.toDisableUserInfoError()
}
