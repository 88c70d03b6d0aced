package com.telteno.ucf.instantmessageprotection.domain.verdict

/**
 * The app that delivered a message to be checked.
 */
enum class MessageProvider(val providerName: String) {
    WHATSAPP("whatsapp"),
    GOOGLE_MESSAGES("rcs_google_messages"),
    OTHER("other"),
    ;

    companion object {
        /** Used when the provider of a message is not known. */
        @JvmField
        val DEFAULT = OTHER
    }
}
