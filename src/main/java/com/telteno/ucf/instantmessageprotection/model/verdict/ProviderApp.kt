package com.telteno.ucf.instantmessageprotection.model.verdict

/** The messaging apps whose messages instant message protection can check. */
enum class ProviderApp {
    WhatsApp,
    GoogleMessages,
}
