/*
 * Holds shared string constants: a chat notification key, the chat message type, and the lowercase
 * names of the event states from created to resolved.
 */
package com.zenrivio.securityadvisor.utils

object SecurityAdvisorConstants {

    const val CHAT_NOTIFICATION = "CHAT_NOTIFICATION"
    const val CHAT_MSG_RECEIVED = "chat"

    const val EVENT_CREATED = "created"

    const val EVENT_ASSIGNED = "assigned"

    const val EVENT_CANCELLED = "cancelled"

    const val EVENT_ESCALATED = "escalated"

    const val EVENT_RESOLVED = "resolved"


}
