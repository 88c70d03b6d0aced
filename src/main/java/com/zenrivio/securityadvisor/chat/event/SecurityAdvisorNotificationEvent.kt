package com.zenrivio.securityadvisor.chat.event

import com.android.mcafee.eventsbus.Event
import com.zenrivio.securityadvisor.utils.SecurityAdvisorConstants

/**
 * Asks for the security advisor chat notification to be shown; carries "type" = CHAT_NOTIFICATION
 * and the notification's "id", "title" and "message".
 */
class SecurityAdvisorNotificationEvent() : Event() {
    constructor(id: Int, title: String, message: String) : this() {
        data["type"] = SecurityAdvisorConstants.CHAT_NOTIFICATION
        data["id"] = id
        data["title"] = title
        data["message"] = message
    }
}
