package com.telteno.ucf.domain.messaging

import com.telteno.ucf.interfaces.ActivationStorage
import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.MessageChannel

/** Turns the message channel on or off; it only connects while the SDK is activated. */
class MessagingStatusInteractor(
    private val channel: MessageChannel,
    private val activation: ActivationStorage,
    private val reporter: EventReporter
) {
    fun isEnabled(): Boolean = channel.isEnabled()

    fun setEnabled(enabled: Boolean) {
        val on = enabled && activation.isActivated
        channel.setEnabled(on)
        if (on) channel.connect() else channel.disconnect()
        reporter.report("messaging_status", reporter.jsonOf("enabled", on), null, false)
    }
}
