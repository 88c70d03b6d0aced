package com.telteno.ucf.broker.domain

import java.time.Instant

/** Where the removal of a broker record stands. */
sealed class RemovalStatus {
    object InProgress : RemovalStatus()
    object Removed : RemovalStatus()
}

/** Which of the user's details a broker record matched. */
data class DataMatches(
    val firstName: Boolean,
    val lastName: Boolean,
    val middleName: Boolean,
    val phoneNumber: Boolean,
    val dateOfBirth: Boolean,
    val city: Boolean,
    val state: Boolean,
    val streetAddress: Boolean,
    val zipCode: Boolean
)

/** A record of the user at a data broker and its removal. */
data class BrokerRemoval(
    val id: String?,
    val status: RemovalStatus,
    val foundOn: Instant?,
    val removedOn: Instant?,
    val dataMatches: DataMatches,
    val brokerUrl: String
)
