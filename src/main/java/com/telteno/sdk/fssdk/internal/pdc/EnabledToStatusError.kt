/*
 * Function object mapping a CleanupError to the public status error type by delegating to the
 * toStatusError extension.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError
import com.telteno.ucf.cleanup.error.CleanupError

internal object EnabledToStatusError : (CleanupError) -> PersonalDataCleanupStatusError {
  override fun invoke(error: CleanupError): PersonalDataCleanupStatusError = error.toStatusError()
}
