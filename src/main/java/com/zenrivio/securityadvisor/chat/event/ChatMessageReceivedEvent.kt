package com.zenrivio.securityadvisor.chat.event

import com.android.mcafee.eventsbus.Event
import com.zenrivio.securityadvisor.utils.SecurityAdvisorConstants

/** An agent message arrived in the advisor chat; carries "type" = "chat". */
class ChatMessageReceivedEvent : Event() {
    init {
        data["type"] = SecurityAdvisorConstants.CHAT_MSG_RECEIVED
    }
}
