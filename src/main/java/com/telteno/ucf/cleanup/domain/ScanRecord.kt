package com.telteno.ucf.cleanup.domain

import java.time.Instant

/** A record of the user found at a data broker, and where its removal stands. */
data class ScanRecord(
    val id: String,
    val brokerName: String,
    val brokerUrl: String?,
    val status: String,
    val foundOn: Instant?,
    val removedOn: Instant?
)
