/*
 * Pairs a reputation class with an inspection id in a value-equal data class.
 */
package com.telteno.ucf.instantmessageprotection.api.model

public data class InstantMessageVerdict(
    val reputation: InstantMessageReputation,
    val inspectionId: String,
)
