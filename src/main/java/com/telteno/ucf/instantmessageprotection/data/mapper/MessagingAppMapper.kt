package com.telteno.ucf.instantmessageprotection.data.mapper

import com.telteno.ucf.instantmessageprotection.domain.model.MessagingApp

/**
 * Reads a messaging app from the key it is stored under.
 */
object MessagingAppMapper {
    @Suppress("UNUSED_PARAMETER")
    fun fromKey(companion: MessagingApp.Companion, key: String): MessagingApp? =
        MessagingApp.entries.firstOrNull { it.key == key }

    fun toKey(app: MessagingApp): String = app.key
}
