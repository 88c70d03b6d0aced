/*
 * Maps the SDK's cleanup status onto the app-facing model, turning the scan start instant into
 * text through Utils and copying the five counts and flags unchanged.
 */
@file:JvmName("UAFPersonalDataCleanupStatusKt")

package com.pelvatix.uafids.dblr.model

import com.telteno.sdk.fssdk.PersonalDataCleanupStatus
import com.pelvatix.uafids.utils.Utils

/**
 * This method is used to convert the [PersonalDataCleanupStatus] to [UAFPersonalDataCleanupStatus]
 *
 * @return UAFPersonalDataCleanupStatus
 */
internal fun PersonalDataCleanupStatus.convertToUAFPersonalDataCleanupStatus():
        UAFPersonalDataCleanupStatus {
    // Named arguments keep the four Int fields from being swapped with each other.
    return UAFPersonalDataCleanupStatus(
        lastScanStartedDate =  Utils.instantToString(lastScanStartedDate) ,
        scanInProgress = scanInProgress,
        removalInProgress = removalInProgress,
        removed = removed,
        found = found,
        totalCount = totalCount
    )
}
