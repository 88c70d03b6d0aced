package com.telteno.ucf.domain.messaging

import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.MessageChannel
import org.json.JSONObject

/** Sends messages on the channel while it is enabled; a message that cannot go out is reported. */
class MessagingInteractor(
    private val channel: MessageChannel,
    private val reporter: EventReporter
) {
    fun send(tag: String, value: JSONObject?): Boolean {
        if (!channel.isEnabled()) {
            reporter.report("message_not_sent", reporter.jsonOf("tag", tag), null, false)
            return false
        }
        channel.send(tag, value)
        return true
    }
}
