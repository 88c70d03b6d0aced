package com.telteno.ucf.instantmessageprotection.data.converters

import com.telteno.ucf.instantmessageprotection.domain.verdict.Entry

/** The key under which the service knows the app. */
fun Entry.toRemoteEntry(): String = key

/** The name under which the app is stored on the device. */
fun Entry.toLocalEntry(): String = name

/** The value under which the app is kept in the stored settings. */
fun toStorageValue(entry: Entry): String = entry.toLocalEntry()
