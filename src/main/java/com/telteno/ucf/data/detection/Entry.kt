/*
 * Immutable record of an entry; its nullable fields have no defaults, so every constructor call
 * passes them.
 */
package com.telteno.ucf.data.detection

import java.net.URL
import java.time.Instant

data class Entry(
    val id: String,
    val code: String,
    val homepage: URL?,
    val icon: URL?,
    val updated: Instant?,
    val items: List<EntryItem>,
    val active: Boolean?
)
