package com.telteno.ucf.instantmessageprotection.domain.verdict

/**
 * An app for which message protection can be enabled.
 */
enum class Entry(val key: String) {
    WHATSAPP("whatsapp"),
    GOOGLE_MESSAGES("rcs_google_messages"),
    ;

    companion object {
        fun supportedEntries(): Set<Entry> = entries.toSet()
    }
}
