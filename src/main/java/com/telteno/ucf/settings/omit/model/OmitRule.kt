package com.telteno.ucf.settings.omit.model

/**
 * A rule of the omit list that the backend's settings deliver: hosts matching one of [entries]
 * (by [type]: "domain-suffix", "domain-full", "ip-address" or "ip-range") get [verdict]
 * ("malicious", "pu", "clean", "undetected") without a reputation lookup.
 */
data class OmitRule(
    val type: String,
    val entries: List<String>,
    val verdict: String,
)
