package com.telteno.core.preferences

/** A key of a [PreferenceStore], identified by its stable id. */
typealias PreferenceKey = com.telteno.storage.keyvalue.StorageKey
