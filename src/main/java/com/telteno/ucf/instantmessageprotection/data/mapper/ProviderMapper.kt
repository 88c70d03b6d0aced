package com.telteno.ucf.instantmessageprotection.data.mapper

import com.telteno.ucf.instantmessageprotection.domain.verdict.MessageProvider

/**
 * Reads a message provider from its name.
 */
object ProviderMapper {
    /** The provider with the given name (case ignored), or [default] when none has it. */
    fun fromName(default: MessageProvider, name: String): MessageProvider =
        MessageProvider.entries.firstOrNull {
            it.providerName.equals(name, ignoreCase = true) || it.name.equals(name, ignoreCase = true)
        } ?: default
}
