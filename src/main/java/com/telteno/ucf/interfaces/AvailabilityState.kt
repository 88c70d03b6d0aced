package com.telteno.ucf.interfaces

/** Whether a feature can be used: [AVAILABLE], [NOT_AVAILABLE] to this user, or not known yet. */
enum class AvailabilityState {
    UNKNOWN,
    AVAILABLE,
    NOT_AVAILABLE
}

/** The same states, under the name the scan statistics use. */
typealias Availability = AvailabilityState
