package com.telteno.ucf.removal.model

import java.time.Instant
import java.time.LocalDate

/** The user's name as it is sent to data brokers. */
data class PersonName(val firstName: String, val middleName: String?, val lastName: String)

/** The user's postal address. */
data class PostalAddress(val streetAddress: String, val city: String, val state: String, val zipCode: String)

/** The details of the user that data brokers are searched for. */
data class Profile(
    val birthday: LocalDate,
    val name: PersonName,
    val email: String,
    val address: PostalAddress,
    val phoneNumber: String?
)

/** Which details of the profile a broker's record matched. */
data class ProfileFieldFlags(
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

/** The last scan of the brokers and the counts of records found, being removed and removed. */
data class ScanStatus(
    val lastScanStarted: Instant?,
    val scanInProgress: Boolean,
    val removalInProgress: Int,
    val removed: Int,
    val found: Int
)

/** A record of the user at a data broker and where its removal stands. */
data class RemovalRecord(
    val recordId: String?,
    val status: Status,
    val foundOn: Instant?,
    val removedOn: Instant?,
    val dataMatches: ProfileFieldFlags,
    val brokerUrl: String
) {
    enum class Status { IN_PROGRESS, REMOVED }
}
