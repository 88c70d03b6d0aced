/*
 * Holds one detection as an immutable value tied to its Entry, with required stamp and tags and
 * optional details.
 */
package com.telteno.ucf.data.detection

import java.net.URL
import java.time.Instant

data class Detection(
    val name: String,
    val kind: Entry,
    val label: String,
    val summary: String,
    val description: String? = null,
    val link: URL? = null,
    val note: String? = null,
    val stamp: Instant,
    val tags: List<String>,
    val flag: Boolean? = null
)
