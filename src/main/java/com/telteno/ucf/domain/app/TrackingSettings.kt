/*
 * Wraps the tracking service's allow flag in a DeviceAdminEvents result instead of letting its
 * exceptions escape.
 */
package com.telteno.ucf.domain.app

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.TrackingService
import com.telteno.ucf.pedestal.usecase.UseCase

/** Reads whether the user allows tracking. */
class TrackingSettings(private val tracking: TrackingService) : UseCase<Unit, DeviceAdminEvents<Boolean, Exception>>() {

    override fun execute(input: Unit): DeviceAdminEvents<Boolean, Exception> = try {
        DeviceAdminEvents.Success(tracking.isTrackingAllowed())
    } catch (e: Exception) {
        // Any Exception from the service becomes an Error result; a Throwable that is not an
        // Exception still propagates.
        DeviceAdminEvents.Error(e)
    }
}
