/*
 * Holds the Gson models of the cleanup service's JSON bodies, each with a mapper into a domain
 * type. Personal data and records are copied field by field, the status text becomes a
 * ScanStatus.State, and timestamp texts become Instants through one shared parser that gives null
 * where it cannot parse.
 */
package com.telteno.ucf.cleanup.data.model

import com.telteno.ucf.cleanup.domain.PersonalData
import com.telteno.ucf.cleanup.domain.ScanRecord
import com.telteno.ucf.cleanup.domain.ScanStatus
import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.format.DateTimeParseException

/** Wire form of the user's personal data. */
data class PersonalDataDto(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("middle_name") val middleName: String?,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("date_of_birth") val dateOfBirth: String?,
    @SerializedName("street_address") val streetAddress: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("zip_code") val zipCode: String?,
    @SerializedName("phone_number") val phoneNumber: String?
) {
    /**
     * Arguments are passed by position, and most of them are nullable Strings, so the order must
     * match PersonalData's constructor or fields would swap without a compile error.
     */
    fun toPersonalData(): PersonalData =
        PersonalData(firstName, middleName, lastName, dateOfBirth, streetAddress, city, state, zipCode, phoneNumber)
}

/** Wire form of the scan status. */
data class ScanStatusDto(
    @SerializedName("scan_id") val scanId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("last_scan_at") val lastScanAt: String?,
    @SerializedName("found") val found: Int = 0,
    @SerializedName("removal_pending") val removalPending: Int = 0,
    @SerializedName("removed") val removed: Int = 0
) {
    /**
     * The status is matched after lowercasing. "Running" becomes IN_PROGRESS, "DONE" becomes
     * COMPLETED, and null or any other text such as "queued" falls back to NOT_STARTED.
     */
    fun toScanStatus(): ScanStatus = ScanStatus(
        scanId,
        when (status?.lowercase()) {
            "in_progress", "running" -> ScanStatus.State.IN_PROGRESS
            "completed", "done" -> ScanStatus.State.COMPLETED
            "failed" -> ScanStatus.State.FAILED
            else -> ScanStatus.State.NOT_STARTED
        },
        parseTime(lastScanAt),
        found,
        removalPending,
        removed
    )
}

/** Wire form of the records a scan found. */
data class ScanRecordsDto(
    @SerializedName("records") val records: List<Record> = emptyList()
) {
    data class Record(
        @SerializedName("id") val id: String,
        @SerializedName("broker_name") val brokerName: String,
        @SerializedName("broker_url") val brokerUrl: String?,
        @SerializedName("status") val status: String,
        @SerializedName("found_on") val foundOn: String?,
        @SerializedName("removed_on") val removedOn: String?
    )

    /**
     * Each record keeps its status text as it is. Only the two time fields are parsed, and either
     * one may end up null.
     */
    fun toScanRecords(): List<ScanRecord> = records.map {
        ScanRecord(it.id, it.brokerName, it.brokerUrl, it.status, parseTime(it.foundOn), parseTime(it.removedOn))
    }
}

/**
 * Instant.parse expects ISO-8601 instant text. Null input or text it cannot parse gives null
 * instead of throwing, so one bad timestamp does not fail the whole mapping.
 */
private fun parseTime(value: String?): Instant? =
    try {
        value?.let { Instant.parse(it) }
    } catch (e: DateTimeParseException) {
        null
    }
