/*
 * Turns a CancellationException into a Failure event and writes it to the shared state flow,
 * replacing its current value. A null message is reported as "Canceled".
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CancellationException

internal class CancelHandler(
    private val flow: MutableStateFlow<DeviceAdminEvents.Failure<String>>
) : (CancellationException) -> Unit {
    override fun invoke(e: CancellationException) {
        flow.value = DeviceAdminEvents.Failure(e.message ?: "Canceled")
    }
}
