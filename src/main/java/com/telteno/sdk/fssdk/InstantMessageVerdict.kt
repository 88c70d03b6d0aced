package com.telteno.sdk.fssdk

/**
 * Represents a reputation verdict for an instant message with its inspection ID.
 *
 * @property reputation The final conclusion regarding the reputation of the message.
 * @property inspectionID The inspection ID of the scan that produced the reputation result.
 */
public data class InstantMessageVerdict(
    val reputation: InstantMessageReputation,
    val inspectionID: InspectionID,
)
