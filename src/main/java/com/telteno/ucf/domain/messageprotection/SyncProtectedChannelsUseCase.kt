/*
 * Keeps the protected channels store in step with which messaging channels the accessibility
 * service supports. execute feeds the repository's service events into the mediator result through
 * one observer. The first handler passed to handle updates the channels, and the other two do
 * nothing. updateChannels turns the service's checks into the list of supported channels and hands
 * the whole list to the store on each such event.
 */
package com.telteno.ucf.domain.messageprotection

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.telteno.ucf.domain.accessibility.AccessibilityServiceRepository
import com.telteno.ucf.instantmessageprotection.channels.model.ProtectedChannel
import com.telteno.ucf.instantmessageprotection.channels.store.ProtectedChannelsStore
import com.telteno.ucf.interfaces.accessibility.AccessibilityChecks
import com.telteno.ucf.interfaces.o.FsAccessibilityService
import com.telteno.ucf.interfaces.accessibility.MessagingChannel
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Event
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.handle
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

class SyncProtectedChannelsUseCase(
    private val repository: AccessibilityServiceRepository,
    private val channelSink: ProtectedChannelsStore
) : MediatorUseCase<Unit, Unit>() {

    private val channelObserver =
            Observer<Event<FsAccessibilityService>> { event ->
                handle(
                    event,
                    { service -> updateChannels(service?.checks()) },
                    { },
                    { }
                )
            }

    override fun execute(parameters: Unit) {
        result().addSource(repository.observe(Unit).asLiveData(), channelObserver)
    }

    /**
     * Organize channel state according to accessibility service readiness
     * @param accessibilityChecks State information of the accessibility service
     */
    private fun updateChannels(accessibilityChecks: AccessibilityChecks?) {
        // Null checks, including a null service, produce an empty list, so the store is updated
        // with no channels.
        val channelStates = accessibilityChecks
                ?.run { MessagingChannel.entries.filter { channel ->
                    when (channel) {
                        MessagingChannel.WHATSAPP -> supportsWhatsApp()
                        MessagingChannel.RCS -> supportsRcs()
                    }
                }.map { channel ->
                    when (channel) {
                        MessagingChannel.WHATSAPP -> ProtectedChannel.WhatsApp
                        MessagingChannel.RCS -> ProtectedChannel.Rcs
                    }
                } }
                ?: listOf()
        channelSink.update(channelStates)
    }

    companion object
}
