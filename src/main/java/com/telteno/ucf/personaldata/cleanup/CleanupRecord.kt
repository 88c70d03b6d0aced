/*
 * Holds one broker finding for the user: its status, when it was found and removed, what matched,
 * and the broker's URL.
 */
package com.telteno.ucf.personaldata.cleanup

import java.time.Instant

data class CleanupRecord(
    val recordId: String?,
    val status: Status,
    val foundOn: Instant?,
    val removedOn: Instant?,
    val dataMatches: DataMatches,
    val brokerUrl: String
) {

    /**
     * Nullable fields print as "null"; the label is PersonalDataCleanupRecord, not the class name.
     */
    override fun toString(): String =
        "PersonalDataCleanupRecord(recordId=$recordId, status=$status, foundOn=$foundOn, removedOn=$removedOn, dataMatches=$dataMatches, brokerUrl=$brokerUrl)"
}
