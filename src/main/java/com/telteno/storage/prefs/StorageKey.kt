package com.telteno.storage.prefs

/** A key of a [KeyValueStorage], identified by its stable id. */
typealias StorageKey = com.telteno.storage.keyvalue.StorageKey
