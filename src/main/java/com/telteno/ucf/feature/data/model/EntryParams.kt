package com.telteno.ucf.feature.data.model

/** The values of an entry that a request stores, queries or updates. */
data class EntryParams(val values: Map<String, String> = emptyMap())
