package com.telteno.ucf.chrome.usecase

import androidx.lifecycle.Observer
import com.telteno.ucf.interfaces.status.ServiceState
import com.telteno.ucf.interfaces.status.StatusRepository
import com.telteno.ucf.pedestal.interfaces.EventSource
import com.telteno.ucf.pedestal.interfaces.logging.Logger
import com.telteno.ucf.pedestal.usecase.MediatorUseCase

/**
 * [MediatorUseCase] that observes the [ServiceState] exposed by [StatusRepository].
 */
internal class ServiceStateDispatcher(
        private val receiver: StatusRepository,
        event: EventSource,
        requested: Logger
) : MediatorUseCase<Unit, Unit>() {

    /**
     * The observer only reacts to AUTHENTICATION_SERVICE and posts nothing, so result() never
     * receives a value from this use case.
     */
    private val observer = Observer<ServiceState> { service ->
        if (service == ServiceState.AUTHENTICATION_SERVICE) {
            // Only touches the companion of Logger.Level, nothing else is done here
            val level = Logger.Level
        }
    }

    override fun execute(o: Unit) {
        // Adding the same source again with this observer is rejected by MediatorLiveData, so
        // execute is meant to run once.
        result().addSource(receiver.serviceState(), observer)
    }

    companion object
}
