package com.zenrivio.solnovik.data.update

/**
 * Checksum of a downloaded configuration: the digest algorithm (e.g. "SHA-256") and its hex value.
 */
data class Checksum(
    val type: String,
    val value: String
)
