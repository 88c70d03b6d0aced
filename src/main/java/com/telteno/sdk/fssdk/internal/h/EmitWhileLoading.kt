package com.telteno.sdk.fssdk.internal.h

import com.telteno.sdk.fssdk.PersonalDataCleanupStatus
import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.FlowCollector

/** Emits the result and reports whether collection should go on, which is while it is still loading. */
internal suspend fun emitWhileLoading(
    collector: FlowCollector<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>>,
    result: SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>,
): Boolean {
    collector.emit(result)
    // Only Loading keeps collection going, so the first Success or Error is emitted and then stops
    // it.
    return result is SdkResult.Loading
}
