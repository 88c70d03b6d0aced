package com.telteno.ucf.domain.app

import com.telteno.ucf.pedestal.interfaces.TrackingService
import com.telteno.ucf.pedestal.usecase.UseCase

/** Stores whether the user allows tracking, and applies it. */
class TrackingWriter(private val tracking: TrackingService) : UseCase<TrackingValue, Unit>() {

    override fun execute(input: TrackingValue) {
        tracking.setTrackingAllowed(input.allowTracking())
    }
}

/** Whether tracking is allowed, as [TrackingWriter] takes it. */
typealias TrackingValue = TrackingAllowedParams
