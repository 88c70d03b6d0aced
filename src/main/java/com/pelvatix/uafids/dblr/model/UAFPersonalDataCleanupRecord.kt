/*
 * Mirrors the SDK's cleanup record, its match flags and its status in app-owned types, and
 * converts each SDK value into its mirror. The record converter copies plain fields, turns the id
 * and timestamps into strings, and hands the nested matches and status to the other two
 * converters.
 */
package com.pelvatix.uafids.dblr.model

import com.telteno.sdk.fssdk.PersonalDataCleanupDataMatches
import com.telteno.sdk.fssdk.PersonalDataCleanupRecord
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordStatus
import com.pelvatix.uafids.utils.Utils

/**
 * Timestamps hold whatever Utils.instantToString returns and may be null; id holds the SDK id's
 * toString form.
 */
data class UAFPersonalDataCleanupRecord(
    val brokerUrl: String,
    val dataMatches: UAFPersonalDataCleanupDataMatches,
    val foundOn: String?,
    val id: String,
    val removedOn: String?,
    val status: UAFPersonalDataCleanupRecordStatus,
)

@Suppress("Map")
internal fun PersonalDataCleanupRecord.convertToUAFPersonalDataCleanupRecord()
        : UAFPersonalDataCleanupRecord =
    UAFPersonalDataCleanupRecord(
        brokerUrl = this.brokerUrl,
        dataMatches = this.dataMatches.convertToUAFPersonalDataCleanupDataMatches(),
        foundOn = Utils.instantToString(this.foundOn),
        id = this.id.toString(),
        removedOn = Utils.instantToString(this.removedOn),
        status = this.status.convertToUAFPersonalDataCleanupRecordStatus()
    )

/**
 * Copies the nine flags one to one by name, so the two types' field orders need not agree.
 */
@Suppress("Map")
internal fun PersonalDataCleanupDataMatches.convertToUAFPersonalDataCleanupDataMatches()
        : UAFPersonalDataCleanupDataMatches =
    UAFPersonalDataCleanupDataMatches(
        firstName = this.firstName,
        lastName = this.lastName,
        middleName = this.middleName,
        phoneNumber = this.phoneNumber,
        dateOfBirth = this.dateOfBirth,
        city = this.city,
        state = this.state,
        streetAddress = this.streetAddress,
        zipCode = this.zipCode
    )

/**
 * With no else branch, this when must cover every SDK status to compile, so a status added to the
 * SDK needs a mapping here.
 */
internal fun PersonalDataCleanupRecordStatus.convertToUAFPersonalDataCleanupRecordStatus():
        UAFPersonalDataCleanupRecordStatus =
    when(this) {
        PersonalDataCleanupRecordStatus.InProgress -> UAFPersonalDataCleanupRecordStatus.InProgress
        PersonalDataCleanupRecordStatus.Removed -> UAFPersonalDataCleanupRecordStatus.Removed
    }
