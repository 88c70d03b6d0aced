/*
 * Default update source, given by location, checksum and version, held as UpdateConfig's default.
 */
package com.zenrivio.solnovik.data.update

data class Fallback(
    val location: String,
    val checksum: Checksum,
    val version: String
)
