package com.telteno.ucf.cleanup.model

import java.time.Instant

/** Removal state of one data-broker record. */
sealed class RecordState {
    object InProgress : RecordState()

    object Removed : RecordState()
}

/** Which parts of the user's data the broker's record matched. */
data class RecordMatches(
    val firstName: Boolean,
    val middleName: Boolean,
    val lastName: Boolean,
    val dateOfBirth: Boolean,
    val phoneNumber: Boolean,
    val streetAddress: Boolean,
    val city: Boolean,
    val state: Boolean,
    val zipCode: Boolean,
)

/** A record of the user's data found on a data-broker site. */
data class RecordResponse(
    val id: String,
    val foundOn: Instant?,
    val removedOn: Instant?,
    val data: RecordMatches,
    val state: RecordState,
    val brokerUrl: String,
)

/** A data-broker record under the name the cleanup feature's flows use. */
typealias CleanupRecord = RecordResponse
