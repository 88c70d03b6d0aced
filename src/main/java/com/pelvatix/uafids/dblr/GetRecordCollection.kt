/*
 * Fetches one cleanup record from its string ID. It deserializes the ID into the SDK type,
 * subscribes to the SDK's getRecord flow and passes each SDK result to a GetRecordCollector, which
 * re-emits it into this collector. The start time is taken before the ID conversion, so the logged
 * duration includes that conversion.
 */
package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordId
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupRecordError
import com.pelvatix.uafids.dblr.model.UAFPersonalDataCleanupRecord
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UnifiedIdentitySecureResult<UAFPersonalDataCleanupRecord, UAFPersonalDataCleanupRecordError>>.collectRecord(
    recordId: String,
) {
    val startTime = System.nanoTime() // Capture the start time in nanoseconds
    //converting string recordId to personalDataCleanupRecordId
    val personalDataCleanupRecordId =
        PersonalDataCleanupRecordId.deserializeFromEphemeralID(recordId)
    val recordsFlow = TelteNoSdk.personalDataCleanup.getRecord(personalDataCleanupRecordId)
    // collect suspends until the SDK flow completes, so this function returns only after every
    // result has been forwarded.
    recordsFlow.collect(
        GetRecordCollector(
            flowCollector = this@collectRecord,
            startTime = startTime,
            recordId = personalDataCleanupRecordId
        )
    )
}
