/*
 * Holds one data broker record: its identifier, status, matched data, broker URL, and nullable
 * found and removed instants.
 */
package com.telteno.sdk.fssdk

import java.time.Instant

data class PersonalDataCleanupRecord(
    val id: PersonalDataCleanupRecordId,
    val status: PersonalDataCleanupRecordStatus,
    val foundOn: Instant?,
    val removedOn: Instant?,
    val dataMatches: PersonalDataCleanupDataMatches,
    val brokerUrl: String
)
