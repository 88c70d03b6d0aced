/*
 * Relays channel registrations as results: execute attaches the channel source's stream to the
 * inherited mediator, and the stored observer wraps each RegisteredChannels value it receives in
 * Success and posts it to mediator subscribers.
 */
package com.telteno.ucf.chrome.state

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.channel.ChannelSource
import com.telteno.ucf.interfaces.channel.RegisteredChannels
import com.telteno.ucf.pedestal.interfaces.result.Result.Success
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

class ChannelRegistration(private val source: ChannelSource) : MediatorUseCase<Unit, RegisteredChannels>() {

    private val observer: Observer<RegisteredChannels> = Observer { action(it) }

    override fun execute(o: Unit) = mediator.addSource(source.channels(), observer)

    private fun action(channels: RegisteredChannels) = mediator.postValue(Success(channels))

    companion object

}
