package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * Which kind of app a notification came from.
 */
enum class VerdictType {
    MessagingApp,
    OtherApp,
}
