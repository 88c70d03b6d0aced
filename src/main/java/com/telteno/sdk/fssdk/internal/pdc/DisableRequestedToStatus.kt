package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupStatus
import com.telteno.ucf.cleanup.status.CleanupStatus

/**
 * Converts a cleanup status into the public status through toStatus.
 */
internal object DisableRequestedToStatus : (CleanupStatus) -> PersonalDataCleanupStatus {
  override fun invoke(requested: CleanupStatus): PersonalDataCleanupStatus =
    requested.toStatus()
}
