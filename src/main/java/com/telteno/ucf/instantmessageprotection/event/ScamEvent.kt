package com.telteno.ucf.instantmessageprotection.event

/**
 * A message of a protected app that was found to be a scam.
 */
data class ScamEvent(
    val packageName: String,
    val sender: String,
    val message: String,
    val timestamp: Long,
    val inspectionId: String,
)
