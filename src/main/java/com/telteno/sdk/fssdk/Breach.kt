package com.telteno.sdk.fssdk

import java.time.Instant

/**
 * Equality and hashing cover every field, including the internal refsInvolved list, so two
 * breaches with the same id but different refs are not equal.
 */
data class Breach(

    internal val refsInvolved: List<String>,

    val id: BreachID,
    val site: String,
    val severity: BreachSeverity,
    val dateOfBreach: Instant,
    val isCensored: Boolean,
    val isArchived: Boolean,
    val sourceType: BreachSourceType,
    val breachRecords: List<BreachRecord>,

)
