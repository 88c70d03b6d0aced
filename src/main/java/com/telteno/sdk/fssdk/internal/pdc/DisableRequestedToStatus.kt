/*
 * Function object turning an internal CleanupStatus into the public PersonalDataCleanupStatus by
 * delegating to the toStatus extension from the personaldatacleanup package.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupStatus
import com.telteno.sdk.fssdk.internal.personaldatacleanup.toStatus
import com.telteno.ucf.cleanup.model.CleanupStatus

internal object DisableRequestedToStatus : (CleanupStatus) -> PersonalDataCleanupStatus {
  override fun invoke(requested: CleanupStatus): PersonalDataCleanupStatus =
    requested.toStatus()
}
