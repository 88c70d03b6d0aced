/*
 * Function object converting a CleanupError into a PersonalDataCleanupUserInfoError, relying
 * wholly on the error's toDisableUserInfoError extension.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.ucf.cleanup.error.CleanupError

internal object DisableRequestedEnabledToUserInfoError :
  (CleanupError) -> PersonalDataCleanupUserInfoError {
  override fun invoke(error: CleanupError): PersonalDataCleanupUserInfoError =
    error.toDisableUserInfoError()
}
