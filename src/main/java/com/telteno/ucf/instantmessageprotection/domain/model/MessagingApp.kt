package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * The messaging apps whose messages can be protected.
 */
enum class MessagingApp(val key: String, val displayName: String) {
    WHATSAPP("whatsapp", "WhatsApp"),
    GOOGLE_MESSAGES("rcs_google_messages", "Messages"),
    ;

    companion object
}
