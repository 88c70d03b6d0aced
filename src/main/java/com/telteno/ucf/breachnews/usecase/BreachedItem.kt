package com.telteno.ucf.breachnews.usecase

/** A monitored value and the breaches it was found in. */
data class BreachedItem(
    val value: String,
    val breachIds: List<String> = emptyList()
)
