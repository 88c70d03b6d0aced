package com.telteno.ucf.pedestal.interfaces.events

import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Outcome

/**
 * State of a permission request (the delete permission of the scan): the request failed with its
 * error, the permission is granted, or the answer is still pending.
 */
sealed class PermissionEvent {
    data class Failed(val error: Exception) : PermissionEvent()

    data object Granted : PermissionEvent()

    data object Pending : PermissionEvent()

    companion object {
        /** The event for the outcome a permission request use case posts. */
        @JvmStatic
        fun of(outcome: Outcome<*>): PermissionEvent = when (outcome) {
            is Outcome.Success -> Granted
            is Outcome.Error -> Failed(outcome.exception)
            Outcome.Loading -> Pending
        }
    }
}
