package com.telteno.ucf.accessibility.actions

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Connection state of the accessibility service as the global actions wait for it: it starts
 * waiting offline and either connects or times out after [disable] milliseconds.
 */
class OnDeviceAdminActionReceiver {

    private val connectionState = MutableStateFlow(ConnectionState.OFFLINE_WAIT)

    enum class ConnectionState {
        OFFLINE_WAIT,
        OFFLINE_TIMED_OUT,
        CONNECTED,
    }

    companion object {
        private const val CONNECTION_TIMEOUT_MILLIS = 10_000L

        /** How long a global action waits for the service to connect. */
        fun disable(): Long = CONNECTION_TIMEOUT_MILLIS

        /** The connection state of [receiver]. */
        fun onEnabled(receiver: OnDeviceAdminActionReceiver): MutableStateFlow<ConnectionState> =
            receiver.connectionState
    }
}
